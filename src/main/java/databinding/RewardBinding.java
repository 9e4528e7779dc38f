/*
 * Ties the root of R.layout.reward to eleven children, ranging from a claimButton and
 * countdownText to a NumberTextView labelView, a ProgressBar and two FrameLayouts. inflate creates
 * the views and calls bind. bind checks each child in declaration order inside one labeled block.
 * It stops at the first missing child and throws an exception carrying that id's resource name.
 * When every lookup succeeds, the root is cast to LinearLayout and all views are passed to the
 * constructor in the same order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import anim.NumberTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * claimButton, hiddenView, overlayView and rotateView are plain Views, so bind only checks that
   * their ids exist, not their classes.
   */
  @NonNull
  public final View claimButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View hiddenView;

  /**
   * labelView must be an anim.NumberTextView in the layout, or its generic lookup will not match
   * the declared type.
   */
  @NonNull
  public final NumberTextView labelView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final TextView rewardText;

  /**
   * rootLayout and scaleView are FrameLayouts nested under the LinearLayout rootView; neither is
   * the root itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View rotateView;

  @NonNull
  public final FrameLayout scaleView;

  /**
   * Parameter order matters for callers. There are four View parameters and two TextView
   * parameters, and swapping same-typed arguments compiles but misassigns them.
   */
  public RewardBinding(@NonNull LinearLayout rootView, @NonNull View claimButton, @NonNull TextView countdownText, @NonNull View hiddenView, @NonNull NumberTextView labelView, @NonNull View overlayView, @NonNull ProgressBar progressView, @NonNull ImageView pulseIcon, @NonNull TextView rewardText, @NonNull FrameLayout rootLayout, @NonNull View rotateView, @NonNull FrameLayout scaleView) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.countdownText = countdownText;
    this.hiddenView = hiddenView;
    this.labelView = labelView;
    this.overlayView = overlayView;
    this.progressView = progressView;
    this.pulseIcon = pulseIcon;
    this.rewardText = rewardText;
    this.rootLayout = rootLayout;
    this.rotateView = rotateView;
    this.scaleView = scaleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only determines layout params here. attachToParent is carried out by the explicit
    // addView so the inflater never attaches the root itself.
    View root = inflater.inflate(R.layout.reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break always leaves it naming the child that was
      // not found.
      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.labelView;
      // findChildViewById infers its return type from this declaration, so the view with
      // R.id.labelView must be a NumberTextView or a subclass.
      NumberTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pulseIcon;
      // Example: if the six children before pulseIcon exist but pulseIcon does not, id is
      // R.id.pulseIcon at the break. The four lookups after it never run.
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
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

      id = R.id.rotateView;
      View rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.scaleView;
      FrameLayout scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order and the constructor's parameter list. The root
      // must be a LinearLayout or this cast throws.
      return new RewardBinding((LinearLayout) rootView, claimButton, countdownText, hiddenView, labelView, overlayView, progressView, pulseIcon, rewardText, rootLayout, rotateView, scaleView);
    }
    // Only a failed lookup reaches here. getResourceName supplies the package:type/entry name
    // appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
