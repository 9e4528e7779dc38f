/*
 * Binds the item_wallet layout: a LinearLayout root with a container view and three TextViews. The
 * TextViews are cashText, unitText and flagText. Callers get an instance from inflate, or from
 * bind on a view they already have. bind fails with a NullPointerException naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ItemWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView flagText;

  /**
   * No checks are made here; an instance built outside bind may hold nulls despite the
   * annotations.
   */
  public ItemWalletBinding(@NonNull LinearLayout rootView, @NonNull View container, @NonNull TextView cashText, @NonNull TextView unitText, @NonNull TextView flagText) {
    this.rootView = rootView;
    this.container = container;
    this.cashText = cashText;
    this.unitText = unitText;
    this.flagText = flagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's XML layout params sized for that
    // parent, without adding it. Callers that add the view themselves later should pass
    // attachToParent false.
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is typed as plain View, so any view class under this id satisfies the lookup.
      // The three text lookups that follow require TextView or a subclass.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The lookups run in the order container, cashText, unitText, flagText, and the first null
      // ends the block with id pointing at it.
      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.flagText;
      TextView flagText = ViewBindings.findChildViewById(rootView, id);
      if (flagText == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast requires a LinearLayout root.
      return new ItemWalletBinding((LinearLayout) rootView, container, cashText, unitText, flagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a decoded prefix followed by the package:type/entry name of the
    // missing view.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
