/*
 * Ties the root of R.layout.prize_wheel_item to three children: boxImage, statusImage and
 * statusText. inflate creates the views and defers to bind. bind looks the children up one after
 * another inside a labeled block. The first child it cannot find ends the search, and the method
 * throws an exception carrying that child's resource name. A binding is returned only when every
 * lookup succeeds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class PrizeWheelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  public PrizeWheelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxImage, @NonNull ImageView statusImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.boxImage = boxImage;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params and is not attached here; attachToParent is honoured
    // by the separate addView call.
    View root = inflater.inflate(R.layout.prize_wheel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWheelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one overwrites id before it starts, so the id in hand
      // is always the one being searched for.
      id = R.id.boxImage;
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      // If boxImage is found but statusImage is not, id equals R.id.statusImage at the break, so
      // the message names statusImage and statusText is never looked up.
      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All three children are known to be non-null at this point. The root must be a
      // ConstraintLayout or the cast throws.
      return new PrizeWheelItemBinding((ConstraintLayout) rootView, boxImage, statusImage, statusText);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
