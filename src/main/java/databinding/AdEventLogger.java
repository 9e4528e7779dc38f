/*
 * Binds the activity_fragment_host layout, which has no children this binding needs, so bind only
 * casts the root to ConstraintLayout. The inflate overloads create the view, optionally attach it,
 * and return the wrapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdEventLogger implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AdEventLogger(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdEventLogger inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdEventLogger inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching stays under addView's control, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdEventLogger bind(@NonNull View rootView) {
    // No lookups are done, so this never throws NullPointerException for a missing view; a root
    // that is not a ConstraintLayout throws ClassCastException.
    return new AdEventLogger((ConstraintLayout) rootView);
  }
}
