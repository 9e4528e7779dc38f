package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View handImageView;

  @NonNull
  public final View lightImageView;

  @NonNull
  public final TextView gameTipText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final View countdownImageView;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final View progressView;

  @NonNull
  public final View covOvertime;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View hintView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout bannerContainer;

  public RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull View contentView, @NonNull View handImageView, @NonNull View lightImageView, @NonNull TextView gameTipText, @NonNull TextView hintText, @NonNull View cancelButton, @NonNull TextView continueButton, @NonNull View countdownImageView, @NonNull TextView coinNumText, @NonNull View progressView, @NonNull View covOvertime, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout, @NonNull TextView titleText, @NonNull View hintView, @NonNull View confirmView, @NonNull TextView actionButton, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.handImageView = handImageView;
    this.lightImageView = lightImageView;
    this.gameTipText = gameTipText;
    this.hintText = hintText;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.countdownImageView = countdownImageView;
    this.coinNumText = coinNumText;
    this.progressView = progressView;
    this.covOvertime = covOvertime;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.titleText = titleText;
    this.hintView = hintView;
    this.confirmView = confirmView;
    this.actionButton = actionButton;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.handImageView;
      View handImageView = ViewBindings.findChildViewById(rootView, id);
      if (handImageView == null) {
        break missingId;
      }

      id = R.id.lightImageView;
      View lightImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightImageView == null) {
        break missingId;
      }

      id = R.id.gameTipText;
      TextView gameTipText = ViewBindings.findChildViewById(rootView, id);
      if (gameTipText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countdownImageView;
      View countdownImageView = ViewBindings.findChildViewById(rootView, id);
      if (countdownImageView == null) {
        break missingId;
      }

      id = R.id.coinNumText;
      TextView coinNumText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.covOvertime;
      View covOvertime = ViewBindings.findChildViewById(rootView, id);
      if (covOvertime == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new RewardDialogBinding((LinearLayout) rootView, contentView, handImageView, lightImageView, gameTipText, hintText, cancelButton, continueButton, countdownImageView, coinNumText, progressView, covOvertime, adContainer, adLayout, titleText, hintView, confirmView, actionButton, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
