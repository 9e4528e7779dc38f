/*
 * Ties the root of R.layout.option_item to its clickView child. inflate builds the views and hands
 * the root to bind. bind either returns a binding holding both views or throws an exception whose
 * message ends with the name of the id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clickView;

  public OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clickView) {
    this.rootView = rootView;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches the root itself.
    // Attaching is done by the addView below, so the same bind path runs whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last id tried, which the code after the labeled block reads when a lookup
      // fails.
      id = R.id.clickView;
      TextView clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // bind requires the root to be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new OptionItemBinding((ConstraintLayout) rootView, clickView);
    }
    // Only a failed lookup reaches this point. The resource name of the id that failed is appended
    // to the decoded prefix, so the message identifies which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
