/*
 * Binds the ad_loading layout to fourteen child views under a LinearLayout root: a plain View,
 * three FrameLayouts, five ImageViews, two LottieAnimationViews and three TextViews. inflate
 * builds the tree and delegates to bind. bind looks each id up in declaration order and throws,
 * naming the first id not found, so a returned binding always has every field set. The constructor
 * stores references without checks.
 */
package app.databinding;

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

public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btnAction;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Despite the iv prefix, this field is a LottieAnimationView, not an ImageView, so the layout
   * must put a Lottie view under ivLoader.
   */
  @NonNull
  public final LottieAnimationView ivLoader;

  @NonNull
  public final ImageView ivPulse;

  @NonNull
  public final ImageView ivSpinner;

  @NonNull
  public final ImageView ivStar;

  /**
   * Bound from the id named layout; it is a FrameLayout separate from contentLayout and
   * contentRoot.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTimer;

  public AdLoadingBinding(@NonNull LinearLayout rootView, @NonNull View btnAction, @NonNull FrameLayout contentLayout, @NonNull FrameLayout contentRoot, @NonNull ImageView ivBg, @NonNull ImageView ivCheck, @NonNull LottieAnimationView ivLoader, @NonNull ImageView ivPulse, @NonNull ImageView ivSpinner, @NonNull ImageView ivStar, @NonNull FrameLayout layout, @NonNull LottieAnimationView lottieView, @NonNull TextView tvCounter, @NonNull TextView tvRatio, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.contentLayout = contentLayout;
    this.contentRoot = contentRoot;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.ivLoader = ivLoader;
    this.ivPulse = ivPulse;
    this.ivSpinner = ivSpinner;
    this.ivStar = ivStar;
    this.layout = layout;
    this.lottieView = lottieView;
    this.tvCounter = tvCounter;
    this.tvRatio = tvRatio;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the parent must be non-null
    // and receives the root through addView below.
    View root = inflater.inflate(R.layout.ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so the code after this block can report the failing
    // view. For example, a missing ivSpinner is detected only after btnAction through ivPulse are
    // found, and its id is what remains set.
    missingId: {
      id = R.id.btnAction;
      View btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLoader;
      // The lookup's type comes from this assignment, so an ImageView placed under ivLoader throws
      // ClassCastException here rather than reaching the missing-id path.
      LottieAnimationView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.ivPulse;
      ImageView ivPulse = ViewBindings.findChildViewById(rootView, id);
      if (ivPulse == null) {
        break missingId;
      }

      id = R.id.ivSpinner;
      ImageView ivSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinner == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AdLoadingBinding((LinearLayout) rootView, btnAction, contentLayout, contentRoot, ivBg, ivCheck, ivLoader, ivPulse, ivSpinner, ivStar, layout, lottieView, tvCounter, tvRatio, tvTimer);
    }
    // getResourceName returns the package:id/name form, so if the last lookup, tvTimer, is the one
    // that fails, the message ends with the tvTimer entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
