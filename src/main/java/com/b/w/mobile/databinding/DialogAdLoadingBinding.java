/*
 * Binds the ad-loading dialog layout. inflate builds the view tree from com_dialog_ad_loading, and
 * bind resolves seven child views by id into final fields, with adContainer typed as a FrameLayout
 * and the rest as plain views. bind either returns a complete binding or throws, so no field is
 * ever null, and the root must be a LinearLayout.
 */
package com.b.w.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View bottomAlphaView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View openAlphaView;

  @NonNull
  public final View openPullView;

  @NonNull
  public final View progressView;

  public DialogAdLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View bottomAlphaView, @NonNull View bottomView, @NonNull View closeButton, @NonNull View openAlphaView, @NonNull View openPullView, @NonNull View progressView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomAlphaView = bottomAlphaView;
    this.bottomView = bottomView;
    this.closeButton = closeButton;
    this.openAlphaView = openAlphaView;
    this.openPullView = openPullView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned root is the inflated layout, not the parent. The
    // parent still supplies layout params, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.com_dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Because id is set before each search,
    // the break leaves it on the missing view: if both bottomView and closeButton were absent, the
    // error would name bottomView.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomAlphaView;
      View bottomAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlphaView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.openAlphaView;
      View openAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (openAlphaView == null) {
        break missingId;
      }

      id = R.id.openPullView;
      View openPullView = ViewBindings.findChildViewById(rootView, id);
      if (openPullView == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogAdLoadingBinding((LinearLayout) rootView, adContainer, bottomAlphaView, bottomView, closeButton, openAlphaView, openPullView, progressView);
    }
    // The numeric id becomes its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
