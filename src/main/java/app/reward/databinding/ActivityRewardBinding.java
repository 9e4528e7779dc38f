/*
 * Gives typed access to the eleven views of the activity_reward layout under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind fetches each child by id in a fixed order and
 * builds the binding only if every lookup succeeds. The first missing id ends the search and is
 * reported by resource name in a NullPointerException. The layout file and this class must
 * therefore keep the same ids and view types.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import anim.LoadingButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout doneLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final LoadingButton loadingView;

  /**
   * progress and progressBar are separate ProgressBar children with different ids.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  public ActivityRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout, @NonNull View closeButton, @NonNull FrameLayout confirmLayout, @NonNull TextView countText, @NonNull FrameLayout doneLayout, @NonNull TextView finishText, @NonNull LoadingButton loadingView, @NonNull ProgressBar progress, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.closeButton = closeButton;
    this.confirmLayout = confirmLayout;
    this.countText = countText;
    this.doneLayout = doneLayout;
    this.finishText = finishText;
    this.loadingView = loadingView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but unattached gives the root proper layout parameters. addView
    // then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, after a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      FrameLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.finishText;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      // A view with this id but of another class passes the null check, then fails at this
      // assignment with ClassCastException instead of the NullPointerException below.
      id = R.id.loadingView;
      LoadingButton loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // Reached only when all eleven lookups found a view. The root is cast to LinearLayout, which
      // throws if the layout root is another type.
      return new ActivityRewardBinding((LinearLayout) rootView, adContainer, adLayout, closeButton, confirmLayout, countText, doneLayout, finishText, loadingView, progress, progressBar, progressText);
    }
    // Example: if the layout drops finishText, the first six lookups pass and the seventh breaks,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
