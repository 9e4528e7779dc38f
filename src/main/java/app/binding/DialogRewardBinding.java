/*
 * View binding for the floating_reward layout: inflate creates the layout and hands its root to
 * bind, which looks up the progress bar and reward container and fails fast if either is absent.
 * The root must be a LinearLayout, or the cast in bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rewardView;

  public DialogRewardBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull FrameLayout rewardView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rewardView = rewardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets bind receive the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.floating_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewardView;
      FrameLayout rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      return new DialogRewardBinding((LinearLayout) rootView, progressBar, rewardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name, in package:type/entry form, ends the exception message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
