/*
 * Gives typed access to the flop_item layout: a ConstraintLayout root holding one ImageView with
 * id flopImage. Both inflate overloads end in bind, and bind builds the binding only when the
 * image is found under the root, throwing otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class FlopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView flopImage;

  public FlopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flopImage) {
    this.rootView = rootView;
    this.flopImage = flopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not the parent, which bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.flop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flopImage;
      ImageView flopImage = ViewBindings.findChildViewById(rootView, id);
      if (flopImage == null) {
        break missingId;
      }

      return new FlopItemBinding((ConstraintLayout) rootView, flopImage);
    }
    // Reached only by break; id names the missing view, and getResourceName turns it into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
