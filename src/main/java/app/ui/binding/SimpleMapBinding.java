/*
 * Wraps the root of a layout that exposes no child views, so binding only checks the root and
 * casts it to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ads.mobile.ui.map.R;

import strings.Strings.StringDecoder;

public final class SimpleMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SimpleMapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent afterwards only when attachToParent is
    // true. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.A266Aq6qqqq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMapBinding bind(@NonNull View rootView) {
    // The explicit null check runs despite the annotation, so a null root fails here with a
    // decoded message instead of failing later.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("",
      ""));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new SimpleMapBinding((ConstraintLayout) rootView);
  }
}
