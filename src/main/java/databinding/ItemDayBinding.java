/*
 * Binds the item_day layout: a ConstraintLayout root, an ImageView dayView and a TextView
 * dayLabel. bind finds dayView and then dayLabel under the root. The first one missing ends the
 * labeled block, and its id is turned into a resource name for the exception. Both inflate
 * overloads end in bind.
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

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dayView;

  @NonNull
  public final TextView dayLabel;

  public ItemDayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dayView, @NonNull TextView dayLabel) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.dayLabel = dayLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayView;
      ImageView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      // Searched only after dayView was found, so a layout missing both reports dayView.
      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      // The cast requires item_day's root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the NullPointerException below.
      return new ItemDayBinding((ConstraintLayout) rootView, dayView, dayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
