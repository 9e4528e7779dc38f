/*
 * Holds direct references to the named child views of the wallet_dialog_reward_ad layout, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves every child by id and stops with a NullPointerException naming
 * the first id it cannot find. The finished object never changes its references. getRoot returns
 * the LinearLayout at the top of the tree, and that is the view a dialog or container should show.
 */
package app.databinding;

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

public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LoadingButton adPlaceholder;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView completeLabel;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View rewardButton;

  public DialogRewardAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull LoadingButton adPlaceholder, @NonNull View closeButton, @NonNull TextView completeLabel, @NonNull TextView countdownText, @NonNull TextView finishedText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull View rewardButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.closeButton = closeButton;
    this.completeLabel = completeLabel;
    this.countdownText = countdownText;
    this.finishedText = finishedText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardButton = rewardButton;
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
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params from it
    // without attaching, so the root keeps the layout_ attributes declared in XML.
    View root = inflater.inflate(R.layout.wallet_dialog_reward_ad, parent, false);
    // parent is dereferenced only in this branch, so the one-argument overload, which passes null
    // and false, never touches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried, so when the block is left early it identifies the
    // missing view for the message below.
    int id;
    // Every null lookup breaks out of this labelled block, and only reaching its end returns a
    // binding. Lookups run in field order, so if adPlaceholder and maxText are both absent, only
    // adPlaceholder is reported.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches the views below rootView rather than rootView itself, and the
      // generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adPlaceholder;
      LoadingButton adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.completeLabel;
      TextView completeLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeLabel == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.finishedText;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.maxText;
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

      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new DialogRewardAdBinding((LinearLayout) rootView, adContainer, adPlaceholder, closeButton, completeLabel, countdownText, finishedText, maxText, progressBar, progressText, rewardButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a decoded prefix followed by the resource name of the first view that
    // was not found.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
