/*
 * Binds the activity_splash layout: a FrameLayout root with a FrameLayout ad_container, three
 * views typed only as View, a ProgressBar and a TextView. inflate builds the tree and bind fills
 * every field or throws with the name of the first id it cannot find. Unlike the other fields,
 * rootLayout is not looked up by id; it is the root itself, so it and rootView are one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the same root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adSlot;

  @NonNull
  public final View adLoading;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull View adSlot, @NonNull View adLoading, @NonNull View loadingView, @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.adSlot = adSlot;
    this.adLoading = adLoading;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present. No id check is made because this is
      // the root, not a child.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // adSlot, adLoading and loadingView are typed only as View, so any widget under these ids is
      // accepted without a cast failure.
      id = R.id.ad_slot;
      View adSlot = ViewBindings.findChildViewById(rootView, id);
      if (adSlot == null) {
        break missingId;
      }

      id = R.id.ad_loading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, rootLayout, adContainer, adSlot, adLoading, loadingView, progressBar, titleText);
    }
    // If ad_container and ad_slot are found but ad_loading is not, id holds R.id.ad_loading, and
    // the message ends with its package:id/ad_loading name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
