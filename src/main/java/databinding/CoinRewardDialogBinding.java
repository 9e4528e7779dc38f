/*
 * Binds the coin_reward_dialog layout: a LinearLayout root with an ad card frame, a close view, a
 * coin count text, a coin icon, a dialog content frame and a reward text. The inflate overloads
 * create the root and pass it to bind. bind finds the six children in a fixed order and builds the
 * binding only when all exist. The first missing one is reported through a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class CoinRewardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final TextView rewardText;

  /**
   * Stores each view as passed, with no null checks; the argument order follows bind's lookup
   * order.
   */
  public CoinRewardDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adCard, @NonNull View closeButton, @NonNull TextView coinCountText, @NonNull ImageView coinIcon, @NonNull FrameLayout dialogContent, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.closeButton = closeButton;
    this.coinCountText = coinCountText;
    this.coinIcon = coinIcon;
    this.dialogContent = dialogContent;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView performs the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coin_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go adCard, closeButton, coinCountText, coinIcon, dialogContent, rewardText, and the
    // first null breaks out with id still set. For example, if coinIcon and rewardText are both
    // absent, coinIcon is the fourth check and is the one named.
    missingId: {
      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CoinRewardDialogBinding((LinearLayout) rootView, adCard, closeButton, coinCountText, coinIcon, dialogContent, rewardText);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
