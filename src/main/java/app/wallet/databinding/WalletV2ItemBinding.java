/*
 * Binds the wallet_v2_card layout's LinearLayout root and its card, label and amount views. bind
 * checks those three ids in order and throws a NullPointerException naming the first missing one,
 * so a successful return always carries all three.
 */
package app.wallet.databinding;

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

public final class WalletV2ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so the card's concrete class is not exposed to callers.
   */
  @NonNull
  public final View card;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView amount;

  public WalletV2ItemBinding(@NonNull LinearLayout rootView, @NonNull View card, @NonNull TextView label, @NonNull TextView amount) {
    this.rootView = rootView;
    this.card = card;
    this.label = label;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource read here is wallet_v2_card, not a layout named after this class; its root must
    // be a LinearLayout for bind's cast.
    View root = inflater.inflate(R.layout.wallet_v2_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletV2ItemBinding bind(@NonNull View rootView) {
    int id;
    // If amount is absent while card and label exist, the block is left with id equal to
    // R.id.amount, and that name ends the exception message.
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      return new WalletV2ItemBinding((LinearLayout) rootView, card, label, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
