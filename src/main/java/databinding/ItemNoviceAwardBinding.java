/*
 * Binds the item_novice_award layout, a ConstraintLayout root holding three TextViews: title, hint
 * and actionView. inflate builds the hierarchy and hands its root to bind, which finds the three
 * views by id in that order and builds the binding only when all are present. Since all three
 * fields are TextView, the constructor order decides which view lands in which field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ItemNoviceAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView actionView;

  public ItemNoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView hint, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.title = title;
    this.hint = hint;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated layout; passing true here would return the
    // parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.item_novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.actionView;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new ItemNoviceAwardBinding((ConstraintLayout) rootView, title, hint, actionView);
    }
    // Reached only by break; id holds the first of title, hint or actionView not found under the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
