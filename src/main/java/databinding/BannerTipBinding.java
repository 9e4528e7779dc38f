/*
 * Binds the banner_tip layout, where the root LinearLayout is itself the tip layout. No child
 * lookups are done, so bind only casts the root and the constructor exposes it under two field
 * names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class BannerTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tipLayout;

  public BannerTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // tipLayout refers to the same object as rootView, so changes made through either field affect
    // the same view.
    this.tipLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; addView attaches the view and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.banner_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTipBinding bind(@NonNull View rootView) {
    // Never fails on a missing view, since nothing is looked up; a root that is not a LinearLayout
    // throws ClassCastException.
    return new BannerTipBinding((LinearLayout) rootView);
  }
}
