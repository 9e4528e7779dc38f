/*
 * Ties the root of R.layout.reward_ad_dialog to seven children. These are an adContainer
 * FrameLayout, a progressBar, a closeButton and several text views such as claimButton, hintText,
 * maxText and progressText. inflate builds the view tree and hands its root to bind. bind looks
 * each child up in a fixed order. If any is absent, it throws a NullPointerException naming the
 * first missing id. Otherwise it casts the root to LinearLayout and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RewardAdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * claimButton is typed as TextView, so the layout element with this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView claimButton;

  /**
   * Typed as plain View, so any view class works for this id.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Four parameters are TextView. Callers must keep the order claimButton, hintText, maxText,
   * progressText, because a swap among them compiles without complaint.
   */
  public RewardAdDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView claimButton, @NonNull View closeButton, @NonNull TextView hintText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.claimButton = claimButton;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params; attaching is left to
    // the following addView.
    View root = inflater.inflate(R.layout.reward_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first, so the code after the labeled block always reports the
      // child whose lookup failed.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.claimButton;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.maxText;
      // Example: if adContainer through hintText are found but maxText is missing, id equals
      // R.id.maxText at the break. progressBar and progressText are then never searched.
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all seven children were found. A root that is not a LinearLayout makes
      // the cast throw.
      return new RewardAdDialogBinding((LinearLayout) rootView, adContainer, claimButton, closeButton, hintText, maxText, progressBar, progressText);
    }
    // The failed id's package:type/entry name is appended to the decoded prefix as the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
