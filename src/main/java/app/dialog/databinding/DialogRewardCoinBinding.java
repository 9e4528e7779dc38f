/*
 * Gives typed access to the views of the dialog_reward_coin layout under a FrameLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all nine are found. The first missing one stops the search and
 * is named in a NullPointerException. A layout edit that drops or renames an id therefore fails
 * here, when binding, rather than later on a null field.
 */
package app.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogRewardCoinBinding implements ViewBinding {
  /**
   * The inflated root. rootLayout is looked up among this root's children, so it is a separate
   * view from rootView.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed only as View, so any view class in the layout fits this id; callers get click handling
   * but nothing widget-specific.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView coinGlow;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final FrameLayout coinLayer;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView watchAdButton;

  public DialogRewardCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull View closeButton, @NonNull ImageView coinGlow, @NonNull ImageView coinIcon, @NonNull FrameLayout coinLayer, @NonNull TextView coinText, @NonNull ImageView doneIcon, @NonNull FrameLayout rootLayout, @NonNull ImageView watchAdButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.coinGlow = coinGlow;
    this.coinIcon = coinIcon;
    this.coinLayer = coinLayer;
    this.coinText = coinText;
    this.doneIcon = doneIcon;
    this.rootLayout = rootLayout;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied until the view is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout parameters without attaching it. addView
    // then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCoinBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinGlow;
      ImageView coinGlow = ViewBindings.findChildViewById(rootView, id);
      if (coinGlow == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinLayer;
      FrameLayout coinLayer = ViewBindings.findChildViewById(rootView, id);
      if (coinLayer == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      ImageView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a FrameLayout or the cast
      // throws.
      return new DialogRewardCoinBinding((FrameLayout) rootView, adContainer, closeButton, coinGlow, coinIcon, coinLayer, coinText, doneIcon, rootLayout, watchAdButton);
    }
    // getResourceName gives the failing id in package:type/name form, and it ends the message. The
    // exception type is NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
