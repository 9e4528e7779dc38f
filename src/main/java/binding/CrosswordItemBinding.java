/*
 * Binds the crossword_item layout, rooted in a ConstraintLayout, to its icon, number, lockText and
 * rewardIcon views. inflate feeds the new view tree to bind, which looks up the four views in that
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package binding;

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

public final class CrosswordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final ImageView rewardIcon;

  public CrosswordItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView number, @NonNull TextView lockText, @NonNull ImageView rewardIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.number = number;
    this.lockText = lockText;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so bind always sees the item
    // root. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.crossword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.lockText;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new CrosswordItemBinding((ConstraintLayout) rootView, icon, number, lockText, rewardIcon);
    }
    // Say rewardIcon alone is missing: id is R.id.rewardIcon here, and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
