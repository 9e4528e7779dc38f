/*
 * Inflates dialog_splash_tip and wraps only its LinearLayout root, with no child views to look up.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class DialogSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogSplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false; addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_splash_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind has no missing-view path; its only check is the cast, which fails with a
   * ClassCastException when the root is not a LinearLayout.
   */
  @NonNull
  public static DialogSplashBinding bind(@NonNull View rootView) {
    return new DialogSplashBinding((LinearLayout) rootView);
  }
}
