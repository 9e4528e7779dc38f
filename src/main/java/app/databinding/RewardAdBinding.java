/*
 * Binds the app_reward_ad layout, exposing three FrameLayouts, a reward TextView and three plain
 * Views under a LinearLayout root. inflate creates the tree and passes its root to bind, which
 * resolves the seven children in field order. The first absent child stops binding, and its
 * resource name goes into the thrown NullPointerException.
 */
package app.databinding;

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

public final class RewardAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View fadeView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final View walletButton;

  @NonNull
  public final View watchAdButton;

  /**
   * Takes the views as given, with no checks; bind is the path that finds each one in a single
   * inflated tree before calling this.
   */
  public RewardAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adCard, @NonNull FrameLayout adContainer, @NonNull View fadeView, @NonNull TextView rewardText, @NonNull FrameLayout scaleLayer, @NonNull View walletButton, @NonNull View watchAdButton) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.adContainer = adContainer;
    this.fadeView = fadeView;
    this.rewardText = rewardText;
    this.scaleLayer = scaleLayer;
    this.walletButton = walletButton;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_reward_ad, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since this branch dereferences it
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adCard;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a root
      // carrying one of these ids would not satisfy its lookup.
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.walletButton;
      View walletButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      // Last lookup: if only watchAdButton is absent, every earlier view is found first and the
      // message names watchAdButton.
      if (watchAdButton == null) {
        break missingId;
      }

      return new RewardAdBinding((LinearLayout) rootView, adCard, adContainer, fadeView, rewardText, scaleLayer, walletButton, watchAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result with the full resource name from
    // getResourceName appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
