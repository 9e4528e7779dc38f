/*
 * Inflates the item_option row layout and binds its LinearLayout root plus three TextViews for a
 * name, an address and a distance. Callers either inflate a fresh row or pass an existing view to
 * bind, which checks all three children before building the binding.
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

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  public ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView distanceText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it supplies layout params only; attaching happens separately below, so
    // the returned root is always the row, never the parent.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every missing child into one exit path: lookups run in name,
    // address, distance order and the first null breaks out with id still holding that child's id.
    missingId: {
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

      return new ItemOptionBinding((LinearLayout) rootView, nameText, addressText, distanceText);
    }
    // getResourceName turns the numeric id into its resource name, so a missing address_text is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
