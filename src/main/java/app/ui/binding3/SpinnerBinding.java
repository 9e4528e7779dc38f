/*
 * Binds a layout that holds one Spinner and one Button. inflate builds the tree and passes the
 * root to bind, which finds the spinner and then the button. bind returns a binding only if both
 * exist and throws otherwise, with the name of the missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button button;

  public SpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner, @NonNull Button button) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the view is added to parent below only when asked, and parent must
    // be non-null then.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.spinner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves it on the missing view.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Both views found: the root is cast to LinearLayout, which throws if the layout uses
      // another root.
      return new SpinnerBinding((LinearLayout) rootView, spinner, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
