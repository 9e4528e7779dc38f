/*
 * Wraps constraint_popup_layout2 with no child fields. Only the LinearLayout root is kept, and no
 * ids are checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ConstraintPopupLayoutBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ConstraintPopupLayoutBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintPopupLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintPopupLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false, so the binding wraps this root whether or not
    // it is then added to parent.
    View root = inflater.inflate(R.layout.constraint_popup_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can never fail for a missing child. Its only failure is a ClassCastException when the
   * root is not a LinearLayout.
   */
  @NonNull
  public static ConstraintPopupLayoutBinding2 bind(@NonNull View rootView) {
    return new ConstraintPopupLayoutBinding2((LinearLayout) rootView);
  }
}
