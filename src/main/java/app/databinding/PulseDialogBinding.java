/*
 * Gives typed access to the seven child views of the pulse_dialog layout and its ConstraintLayout
 * root. The inflate overloads build the layout and pass its root to bind. A caller that already
 * holds an inflated root can call bind directly. bind looks up each child by id in a fixed order
 * and either returns a holder of final references or throws, naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class PulseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView pulseImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView closeButton;

  public PulseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull ImageView pulseImage, @NonNull TextView countText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView cancelButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.content = content;
    this.pulseImage = pulseImage;
    this.countText = countText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pulse_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a lookup yields null and break leaves this
    // block, id still holds the missing view's id for the message below.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pulseImage;
      ImageView pulseImage = ViewBindings.findChildViewById(rootView, id);
      if (pulseImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new PulseDialogBinding((ConstraintLayout) rootView, content, pulseImage, countText, maxText, progressBar, cancelButton, closeButton);
    }
    // Only the first absence in lookup order is reported: if countText and closeButton are both
    // missing, the break happens at countText, so only its resource name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
