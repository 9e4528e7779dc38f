/*
 * View binding for the ad countdown layout. inflate inflates the layout, optionally attaches it,
 * and hands the root to bind. bind looks up each required child by id in declaration order and
 * builds the binding. It throws a NullPointerException naming the first id it cannot find, so a
 * layout edit that drops or renames a view fails at bind time rather than later.
 */
package ad.dialog.databinding;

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

import anim.NumberTextView;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final NumberTextView countdownLabel;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout layer;

  public AdCountdownBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View closeButton, @NonNull TextView contentView, @NonNull NumberTextView countdownLabel, @NonNull TextView countdownText, @NonNull FrameLayout layer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.countdownLabel = countdownLabel;
    this.countdownText = countdownText;
    this.layer = layer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind sees the same root either
    // way. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.ad_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCountdownBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the missing view and breaks out to the error below. A
    // complete set returns from inside the block.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.countdownLabel;
      NumberTextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdCountdownBinding((LinearLayout) rootView, adContainer, closeButton, contentView, countdownLabel, countdownText, layer);
    }
    // Turns the missing id into its resource name for the message, such as a name ending in
    // id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
