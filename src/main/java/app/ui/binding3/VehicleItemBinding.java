/*
 * Binds one vehicle row: name, number and days text, and two buttons. inflate builds the row and
 * passes its root to bind, which finds the five children by id in order. Rows are bound either
 * complete or not at all: a missing view throws a NullPointerException with that id's resource
 * name. A list adapter would fill the texts and set click handlers on the two buttons through
 * these fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class VehicleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final Button currentButton;

  @NonNull
  public final Button detailButton;

  public VehicleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull TextView numberView, @NonNull TextView daysView, @NonNull Button currentButton, @NonNull Button detailButton) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.numberView = numberView;
    this.daysView = daysView;
    this.currentButton = currentButton;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, since attach is false here; a true attachToParent adds
    // the row afterwards, and parent must then be non-null.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id always tracks the current one. The first null breaks
    // out with id still set to that view, so only the first missing view is reported.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.days_view;
      TextView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.current_button;
      Button currentButton = ViewBindings.findChildViewById(rootView, id);
      if (currentButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.detail_button;
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new VehicleItemBinding((LinearLayout) rootView, nameView, numberView, daysView, currentButton, detailButton);
    }
    // Turns the failing id into its resource name and adds it to the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
