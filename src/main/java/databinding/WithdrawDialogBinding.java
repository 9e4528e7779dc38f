/*
 * Binds the views of the withdraw dialog layout to typed fields, so callers reach each child
 * without looking it up by id. inflate builds the tree from withdraw_dialog_list and hands its
 * root to bind. bind finds all eight children under that root and builds the binding only when
 * every one is present. A missing child ends bind with a NullPointerException naming that child's
 * resource, so a layout that loses an id fails at bind time, not on first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Stores the views as passed and checks nothing, so a caller that skips bind must supply
   * matching, non-null views itself.
   */
  public WithdrawDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView infoButton, @NonNull TextView recordButton, @NonNull TextView countText, @NonNull TextView hintText, @NonNull RecyclerView recyclerView, @NonNull ImageView adButton, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.recordButton = recordButton;
    this.countText = countText;
    this.hintText = hintText;
    this.recyclerView = recyclerView;
    this.adButton = adButton;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachToRoot stays
    // false, so inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.withdraw_dialog_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the first id not found; when
    // several are missing, the first in this order is reported.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adButton;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The layout root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new WithdrawDialogBinding((LinearLayout) rootView, closeButton, infoButton, recordButton, countText, hintText, recyclerView, adButton, adLayout);
    }
    // getResourceName gives the full package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
