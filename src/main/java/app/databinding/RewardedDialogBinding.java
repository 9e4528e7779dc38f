/*
 * Binds the rewarded_dialog layout: two FrameLayout containers, two ImageViews, two TextViews and
 * two plain Views under a LinearLayout root. bind looks up the eight children by id in
 * alphabetical order of their names. It returns a holder only when all eight exist and otherwise
 * throws with the first missing id's resource name. The inflate overloads differ only in whether a
 * parent supplies layout params and receives the root.
 */
package app.databinding;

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

public final class RewardedDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView handEnd;

  @NonNull
  public final ImageView handStart;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View watchButton;

  /**
   * Assigns the nine references directly. The NonNull annotations are only declarations, and this
   * constructor performs no null or type checks of its own.
   */
  public RewardedDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerContainer, @NonNull View closeButton, @NonNull ImageView handEnd, @NonNull ImageView handStart, @NonNull TextView percentText, @NonNull TextView progressText, @NonNull View watchButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.handEnd = handEnd;
    this.handStart = handStart;
    this.percentText = percentText;
    this.progressText = progressText;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rewarded_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early is the only way to reach the throw below; the return inside it ends
    // every successful call.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.handEnd;
      ImageView handEnd = ViewBindings.findChildViewById(rootView, id);
      if (handEnd == null) {
        break missingId;
      }

      // handStart is searched after handEnd, so if both are missing only handEnd is reported.
      id = R.id.handStart;
      ImageView handStart = ViewBindings.findChildViewById(rootView, id);
      if (handStart == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // If only watchButton is missing, seven lookups succeed before this one fails, and the
      // message names watchButton.
      id = R.id.watchButton;
      View watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new RewardedDialogBinding((LinearLayout) rootView, adContainer, bannerContainer, closeButton, handEnd, handStart, percentText, progressText, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
