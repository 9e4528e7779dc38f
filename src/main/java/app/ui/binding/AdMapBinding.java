/*
 * Binds the ad map layout: a ConstraintLayout root with an ad container, title, close icon, ad
 * label, name, address and distance texts, and a permission button. inflate creates the layout,
 * attaches it to parent only on request, and passes its root to bind. bind looks up the eight
 * views in a fixed order and builds the binding only when every lookup succeeds. The first failure
 * ends the search and throws a NullPointerException naming that view's resource. Field types must
 * match the layout's view classes, since each lookup result is taken as the declared type and a
 * mismatch throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class AdMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final Button permissionButton;

  public AdMapBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adContainer, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull TextView adLabel, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView distanceText, @NonNull Button permissionButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.adLabel = adLabel;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.permissionButton = permissionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the returned View is
    // the layout root. The addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.ad_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMapBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails the error path names that view.
    // For example, a layout without distance_text reports distance_text after the first six
    // lookups succeed.
    int id;
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      // permission_button is looked up last. If only it is missing, the other seven lookups have
      // already run and their results are dropped.
      id = neo.android.ctscroge.tjb.R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new AdMapBinding((ConstraintLayout) rootView, adContainer, titleText, closeButton, adLabel, nameText, addressText, distanceText, permissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
