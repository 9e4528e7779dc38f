/*
 * Binds the promo dialog layout: an animation layer, an icon and two dismiss TextViews. inflate
 * builds the tree and passes its root to bind, which finds the four children by id in order. The
 * binding is returned with all of them set, or a NullPointerException names the first id that is
 * missing. animationLayer is a LinearLayout, so code that adds views to it works inside a linear
 * arrangement.
 */
package app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout animationLayer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView trackedDismissButton;

  @NonNull
  public final TextView dismissButton;

  public DialogPromoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout animationLayer, @NonNull ImageView iconImage, @NonNull TextView trackedDismissButton, @NonNull TextView dismissButton) {
    this.rootView = rootView;
    this.animationLayer = animationLayer;
    this.iconImage = iconImage;
    this.trackedDismissButton = trackedDismissButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, so the parent gives layout params only; attaching
    // is done by hand, and a null parent must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that could not be found.
    missingId: {
      id = R.id.animationLayer;
      LinearLayout animationLayer = ViewBindings.findChildViewById(rootView, id);
      if (animationLayer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.trackedDismissButton;
      TextView trackedDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (trackedDismissButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // All four found; the root must itself be a LinearLayout for the cast to pass.
      return new DialogPromoBinding((LinearLayout) rootView, animationLayer, iconImage, trackedDismissButton, dismissButton);
    }
    // The missing id's resource name is added to the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
