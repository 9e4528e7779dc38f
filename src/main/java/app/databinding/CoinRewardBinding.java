/*
 * Binds the coin_reward layout, a LinearLayout root with twenty-four named descendants. These
 * include ad containers, balance, hint and count texts, close, reward, rule and ad-watch buttons,
 * two hand images, two progress bars with texts, several FrameLayout containers and a
 * RecyclerView. bind checks each id in the same order the constructor takes them, and either
 * returns a complete binding or throws, naming the first missing child. No partial binding is ever
 * returned. inflate always goes through bind, so both entry points enforce the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class CoinRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View closeButton;

  /**
   * This container is separate from adContainer; each has its own id, and bind requires both.
   */
  @NonNull
  public final FrameLayout coinAdContainer;

  @NonNull
  public final View coinAdWatchButton;

  @NonNull
  public final FrameLayout coinContentLayout;

  @NonNull
  public final FrameLayout coinDialogContainer;

  /**
   * Both hand fields are typed ImageView, so their layout elements must be ImageView or a
   * subclass, or the lookup throws a ClassCastException.
   */
  @NonNull
  public final ImageView coinHandLeft;

  @NonNull
  public final ImageView coinHandRight;

  /**
   * This bar and progressBar are two different lookups under two ids, each required.
   */
  @NonNull
  public final ProgressBar coinRewardProgress;

  @NonNull
  public final TextView coinRewardProgressText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView dialogCoinAdHint;

  @NonNull
  public final View dialogCoinClose;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final View ruleButton;

  @NonNull
  public final TextView title;

  /**
   * rootLayout is a descendant FrameLayout, not the root. getRoot returns the LinearLayout
   * rootView, never this view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView amountText;

  /**
   * Takes twenty-five arguments in a fixed order, and several share a type. adContainer,
   * coinAdContainer, coinContentLayout, coinDialogContainer, container and rootLayout are all
   * FrameLayout, so swapping two of them still compiles but binds views to the wrong fields.
   */
  public CoinRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView balanceText, @NonNull View closeButton, @NonNull FrameLayout coinAdContainer, @NonNull View coinAdWatchButton, @NonNull FrameLayout coinContentLayout, @NonNull FrameLayout coinDialogContainer, @NonNull ImageView coinHandLeft, @NonNull ImageView coinHandRight, @NonNull ProgressBar coinRewardProgress, @NonNull TextView coinRewardProgressText, @NonNull FrameLayout container, @NonNull TextView dialogCoinAdHint, @NonNull View dialogCoinClose, @NonNull TextView hintView, @NonNull RecyclerView recyclerView, @NonNull View rewardButton, @NonNull View ruleButton, @NonNull TextView title, @NonNull FrameLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull TextView countText, @NonNull TextView hintText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.balanceText = balanceText;
    this.closeButton = closeButton;
    this.coinAdContainer = coinAdContainer;
    this.coinAdWatchButton = coinAdWatchButton;
    this.coinContentLayout = coinContentLayout;
    this.coinDialogContainer = coinDialogContainer;
    this.coinHandLeft = coinHandLeft;
    this.coinHandRight = coinHandRight;
    this.coinRewardProgress = coinRewardProgress;
    this.coinRewardProgressText = coinRewardProgressText;
    this.container = container;
    this.dialogCoinAdHint = dialogCoinAdHint;
    this.dialogCoinClose = dialogCoinClose;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.rewardButton = rewardButton;
    this.ruleButton = ruleButton;
    this.title = title;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.countText = countText;
    this.hintText = hintText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done separately below, so the
    // binding always wraps the coin_reward root.
    View root = inflater.inflate(R.layout.coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    // Because id is updated before every lookup, the message names the first failure. For example,
    // if hintText and amountText are both missing, the first twenty-two lookups succeed, the block
    // breaks at hintText with id set to R.id.hintText, and amountText is never checked.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinAdContainer;
      FrameLayout coinAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinAdContainer == null) {
        break missingId;
      }

      id = R.id.coinAdWatchButton;
      View coinAdWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (coinAdWatchButton == null) {
        break missingId;
      }

      id = R.id.coinContentLayout;
      FrameLayout coinContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinContentLayout == null) {
        break missingId;
      }

      id = R.id.coinDialogContainer;
      FrameLayout coinDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinDialogContainer == null) {
        break missingId;
      }

      id = R.id.coinHandLeft;
      ImageView coinHandLeft = ViewBindings.findChildViewById(rootView, id);
      if (coinHandLeft == null) {
        break missingId;
      }

      id = R.id.coinHandRight;
      ImageView coinHandRight = ViewBindings.findChildViewById(rootView, id);
      if (coinHandRight == null) {
        break missingId;
      }

      id = R.id.coinRewardProgress;
      ProgressBar coinRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardProgress == null) {
        break missingId;
      }

      id = R.id.coinRewardProgressText;
      TextView coinRewardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardProgressText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialogCoinAdHint;
      TextView dialogCoinAdHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogCoinAdHint == null) {
        break missingId;
      }

      id = R.id.dialogCoinClose;
      View dialogCoinClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCoinClose == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The recyclerView element must be a RecyclerView or a subclass, or the assignment throws a
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // The lookup searches only below rootView, so it cannot match the root itself even if the
      // root carried this id.
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded. The cast throws a ClassCastException only if
      // coin_reward's root is not a LinearLayout.
      return new CoinRewardBinding((LinearLayout) rootView, adContainer, balanceText, closeButton, coinAdContainer, coinAdWatchButton, coinContentLayout, coinDialogContainer, coinHandLeft, coinHandRight, coinRewardProgress, coinRewardProgressText, container, dialogCoinAdHint, dialogCoinClose, hintView, recyclerView, rewardButton, ruleButton, title, rootLayout, progressBar, countText, hintText, amountText);
    }
    // Reached only by a break from the block above. getResourceName expands the failing id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
