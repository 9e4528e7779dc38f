/*
 * Binds the dialog_reward_ad layout, the largest here, to thirteen typed child fields under a
 * LinearLayout root: ad containers and a logo, several controls, coin and remaining-amount labels,
 * a content card and view, and two placeholder views. inflate creates the tree and passes it to
 * bind, which resolves every child by id in a fixed order. The first missing child aborts binding
 * with an exception naming its resource. An instance only holds the references it was given.
 */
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

public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * adContainer and adFrame are separate FrameLayouts under different ids, and both must exist for
   * binding to succeed.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final TextView adLogo;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final FrameLayout contentCard;

  /**
   * contentView is a TextView here, unlike the plain View of the same name in DialogBinding; each
   * binding follows its own layout's types.
   */
  @NonNull
  public final TextView contentView;

  @NonNull
  public final View goHomeButton;

  @NonNull
  public final View placeholder;

  /**
   * Named placeholdertransition as it stands, and its id is R.id.placeholdertransition; renaming
   * either side breaks the lookup.
   */
  @NonNull
  public final View placeholdertransition;

  @NonNull
  public final TextView remainingAmount;

  @NonNull
  public final View watchAdButton;

  /**
   * The fourteen parameters are positional and match the order bind looks the views up; reordering
   * them without changing the call at the end of bind would silently swap views of the same type.
   */
  public DialogRewardAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout adFrame, @NonNull TextView adLogo, @NonNull View closeButton, @NonNull TextView coinCount, @NonNull View confirmButton, @NonNull FrameLayout contentCard, @NonNull TextView contentView, @NonNull View goHomeButton, @NonNull View placeholder, @NonNull View placeholdertransition, @NonNull TextView remainingAmount, @NonNull View watchAdButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFrame = adFrame;
    this.adLogo = adLogo;
    this.closeButton = closeButton;
    this.coinCount = coinCount;
    this.confirmButton = confirmButton;
    this.contentCard = contentCard;
    this.contentView = contentView;
    this.goHomeButton = goHomeButton;
    this.placeholder = placeholder;
    this.placeholdertransition = placeholdertransition;
    this.remainingAmount = remainingAmount;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but not attached; the manual addView handles attachment
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the thirteen lookups. If adContainer and adFrame are found
    // but adLogo is missing, the break leaves id at R.id.adLogo, the remaining ten lookups never
    // run, and the message names adLogo.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adLogo;
      TextView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinCount;
      // coinCount and remainingAmount are both TextViews; a different view class under either id
      // throws ClassCastException on assignment instead of reaching the missing-id path.
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentCard;
      FrameLayout contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.goHomeButton;
      View goHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (goHomeButton == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholdertransition;
      View placeholdertransition = ViewBindings.findChildViewById(rootView, id);
      if (placeholdertransition == null) {
        break missingId;
      }

      id = R.id.remainingAmount;
      TextView remainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (remainingAmount == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // Every argument is non-null here, since any null left the block earlier; the cast requires
      // a LinearLayout root.
      return new DialogRewardAdBinding((LinearLayout) rootView, adContainer, adFrame, adLogo, closeButton, coinCount, confirmButton, contentCard, contentView, goHomeButton, placeholder, placeholdertransition, remainingAmount, watchAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of the first missing view.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
