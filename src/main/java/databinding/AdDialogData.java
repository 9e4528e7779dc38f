/*
 * Binds the ad_dialog_data layout: a FrameLayout root with an animation layer, cancel and confirm
 * views, coin, hand and spark images, and an inner rootLayout frame. The inflate overloads create
 * the root and call bind. bind resolves the seven children in a fixed order and builds the binding
 * only if all are present. Otherwise the first absent id ends up in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdDialogData implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout animLayer;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView handImage;

  /**
   * A FrameLayout found by id under the root, separate from rootView, which is the view the
   * binding was created from.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView sparkImage;

  /**
   * Takes the views in the same order bind resolves them and stores them as given; it does not
   * check for null.
   */
  public AdDialogData(@NonNull FrameLayout rootView, @NonNull FrameLayout animLayer, @NonNull View cancelButton, @NonNull ImageView coinImage, @NonNull View confirmButton, @NonNull ImageView handImage, @NonNull FrameLayout rootLayout, @NonNull ImageView sparkImage) {
    this.rootView = rootView;
    this.animLayer = animLayer;
    this.cancelButton = cancelButton;
    this.coinImage = coinImage;
    this.confirmButton = confirmButton;
    this.handImage = handImage;
    this.rootLayout = rootLayout;
    this.sparkImage = sparkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogData inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_dialog_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogData bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: animLayer, cancelButton, coinImage, confirmButton, handImage,
    // rootLayout, sparkImage. If coinImage and sparkImage were both missing, the break at
    // coinImage leaves id on coinImage, so only that name is reported.
    missingId: {
      id = R.id.animLayer;
      FrameLayout animLayer = ViewBindings.findChildViewById(rootView, id);
      if (animLayer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.handImage;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sparkImage;
      ImageView sparkImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AdDialogData((FrameLayout) rootView, animLayer, cancelButton, coinImage, confirmButton, handImage, rootLayout, sparkImage);
    }
    // Converts the failing numeric id into its resource name, so the message identifies the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
