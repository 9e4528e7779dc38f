/*
 * Binds the activity_splash_menu layout: a TitleBar, four TextViews and a FrameLayout, all under a
 * ConstraintLayout root. The constructor is private, so bind is the only way to create an
 * instance, and every instance has passed the full set of lookups. inflate builds the tree and
 * delegates to bind, which throws with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.TitleBar;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivitySplashMenuBinding implements ViewBinding {
  /**
   * Private, unlike the child views, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar statusBar;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private, so callers cannot assemble a binding from arbitrary views and must go through bind or
   * inflate.
   */
  private ActivitySplashMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar statusBar,
      @NonNull TextView btnClose, @NonNull TextView btnSettings, @NonNull TextView btnAbout,
      @NonNull TextView btnFeedback, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.btnClose = btnClose;
    this.btnSettings = btnSettings;
    this.btnAbout = btnAbout;
    this.btnFeedback = btnFeedback;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar;
      // The view under status_bar must be a TitleBar or a subclass of it; otherwise this
      // assignment throws ClassCastException.
      TitleBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_about;
      TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      // Last lookup: a missing ad_container is reported only after the status bar and all four
      // buttons have been found, since searching stops at the first failure.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivitySplashMenuBinding((ConstraintLayout) rootView, statusBar, btnClose,
          btnSettings, btnAbout, btnFeedback, adContainer);
    }
    // The message appends the full resource name of whichever id was assigned last. For example,
    // if btn_about is the first view absent, the message ends with the btn_about entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
