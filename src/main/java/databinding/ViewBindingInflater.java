/*
 * Wraps the view_binding_inflater layout, whose FrameLayout root has no bound children; bind only
 * casts and stores it, so binding never fails for a missing child, only for a root of another
 * type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ViewBindingInflater implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewBindingInflater(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindingInflater inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindingInflater inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_binding_inflater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingInflater bind(@NonNull View rootView) {
    // The cast is the only check; a root that is not a FrameLayout throws ClassCastException.
    return new ViewBindingInflater((FrameLayout) rootView);
  }
}
