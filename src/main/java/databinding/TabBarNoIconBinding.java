/*
 * Wraps the tab_bar_no_icon layout, which has no bound child views, so bind only casts the root to
 * FrameLayout and stores it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class TabBarNoIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TabBarNoIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tab_bar_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarNoIconBinding bind(@NonNull View rootView) {
    // No lookups happen, so nothing here can throw except the cast when the root is not a
    // FrameLayout.
    return new TabBarNoIconBinding((FrameLayout) rootView);
  }
}
