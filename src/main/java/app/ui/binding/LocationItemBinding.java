/*
 * Inflates location_item and binds its LinearLayout root with name, address and distance
 * TextViews, in the same shape as the item_option binding but with different ids and field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three text fields are final and non-null once bind succeeds, because bind only calls the
   * constructor after every lookup has returned a view.
   */
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView distanceView;

  public LocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull TextView addressView, @NonNull TextView distanceView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.addressView = addressView;
    this.distanceView = distanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup control jumps past the return to the exception below; only the first
    // missing id is reported even if later ones are missing too.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.address_view;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.distance_view;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      return new LocationItemBinding((LinearLayout) rootView, nameView, addressView, distanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is the decoded prefix joined with the resource name of the
    // missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
