/*
 * Binds the score_item layout, a ConstraintLayout holding two ImageViews and an amount TextView.
 * Callers inflate through either overload or bind an existing root. bind resolves statusIcon,
 * amountText and selectionIcon in that order and throws for the first one that is absent.
 */
package app.databinding;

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

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView selectionIcon;

  public ScoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView amountText, @NonNull ImageView selectionIcon) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.amountText = amountText;
    this.selectionIcon = selectionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no layout params
    // come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If statusIcon is present but amountText and selectionIcon are missing, the break happens
      // at amountText, and selectionIcon is never searched for.
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.selectionIcon;
      ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the root passed to bind to be one; a root of another
      // class fails here with ClassCastException.
      return new ScoreItemBinding((ConstraintLayout) rootView, statusIcon, amountText, selectionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
