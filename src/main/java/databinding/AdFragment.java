/*
 * Binds the ad_loading_fragment layout: a LinearLayout root with an action button, ad container,
 * bottom view, bounce and pulse layers, count, countdown and title texts, and loading and success
 * Lottie animations. The inflate overloads produce the root and route it to bind. bind resolves
 * all eleven children in a fixed order and returns a binding only when every one exists. The first
 * missing id is reported through a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdFragment implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout bounceLayer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countdownText;

  /**
   * Shares its Lottie type with successLottie; the two are told apart only by their ids,
   * loadingLottie and successLottie.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final LottieAnimationView successLottie;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order matches bind's lookup order; the views are stored as given, with no checks.
   */
  public AdFragment(@NonNull LinearLayout rootView, @NonNull View actionButton, @NonNull FrameLayout adContainer, @NonNull View bottomView, @NonNull FrameLayout bounceLayer, @NonNull TextView countText, @NonNull TextView countdownText, @NonNull LottieAnimationView loadingLottie, @NonNull FrameLayout loadingView, @NonNull FrameLayout pulseLayer, @NonNull LottieAnimationView successLottie, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.bottomView = bottomView;
    this.bounceLayer = bounceLayer;
    this.countText = countText;
    this.countdownText = countdownText;
    this.loadingLottie = loadingLottie;
    this.loadingView = loadingView;
    this.pulseLayer = pulseLayer;
    this.successLottie = successLottie;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragment inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView does the attaching and fails
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.ad_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragment bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first child missing in
    // this order: actionButton, adContainer, bottomView, bounceLayer, countText, countdownText,
    // loadingLottie, loadingView, pulseLayer, successLottie, titleView. For example, with both
    // countText and titleView absent, the break comes at countText, the fifth check, and titleView
    // is never looked up.
    missingId: {
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bounceLayer;
      FrameLayout bounceLayer = ViewBindings.findChildViewById(rootView, id);
      if (bounceLayer == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pulseLayer;
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.successLottie;
      LottieAnimationView successLottie = ViewBindings.findChildViewById(rootView, id);
      if (successLottie == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new AdFragment((LinearLayout) rootView, actionButton, adContainer, bottomView, bounceLayer, countText, countdownText, loadingLottie, loadingView, pulseLayer, successLottie, titleView);
    }
    // The resource name of the failing id is appended to the decoded text to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
