/*
 * Ties the root of R.layout.reward_ad to nine children, including a Lottie animationView, two
 * FrameLayouts (layer and rootLayout) and several text and image views. inflate creates the tree
 * and defers to bind. bind looks the children up in declaration order inside a labeled block.
 * Every child must exist. The first one missing ends the search and becomes the id named in the
 * thrown NullPointerException. A successful pass casts the root to LinearLayout and passes all
 * nine views to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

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
  public final LottieAnimationView animationView;

  /**
   * closeButton, imageView and waveView are typed as plain View, so only their ids, not their
   * classes, are checked by bind.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView handView;

  @NonNull
  public final View imageView;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final TextView rewardText;

  /**
   * rootLayout is a FrameLayout inside the LinearLayout root; it is separate from rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View waveView;

  /**
   * Several parameters share a type, such as two TextViews and two FrameLayouts. Argument order
   * must match this list exactly, because swapping same-typed views still compiles.
   */
  public RewardAdBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull View closeButton, @NonNull TextView countdownText, @NonNull ImageView handView, @NonNull View imageView, @NonNull FrameLayout layer, @NonNull TextView rewardText, @NonNull FrameLayout rootLayout, @NonNull View waveView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
    this.handView = handView;
    this.imageView = imageView;
    this.layer = layer;
    this.rewardText = rewardText;
    this.rootLayout = rootLayout;
    this.waveView = waveView;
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
    // parent provides layout params only. The root is attached afterwards by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the nine lookups, so at any break it names the lookup
      // that just failed.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.handView;
      ImageView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Because the target type here is View, any view class carrying R.id.imageView satisfies
      // this lookup.
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layer;
      // If every child before layer is found but layer is not, id is R.id.layer at the break.
      // rewardText, rootLayout and waveView are then never looked up.
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.waveView;
      View waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // All nine children are non-null here. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new RewardAdBinding((LinearLayout) rootView, animationView, closeButton, countdownText, handView, imageView, layer, rewardText, rootLayout, waveView);
    }
    // getResourceName converts the failed id to package:type/entry form, and that name is appended
    // to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
