/*
 * Binds the cash_success layout, a LinearLayout root holding an amount text, a badge view and a
 * confirm button, all kept in public fields. inflate builds the tree and passes it to bind, which
 * either returns the complete binding or throws a NullPointerException naming the first child it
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

public final class CashSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View badge;

  @NonNull
  public final View confirmButton;

  public CashSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull View badge, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.badge = badge;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The next step attaches only on request, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.cash_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashSuccessBinding bind(@NonNull View rootView) {
    // Lookups run in the order amountText, badge, confirmButton. If badge and confirmButton are
    // both missing, the message names badge.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if cash_success has a root of another type.
      return new CashSuccessBinding((LinearLayout) rootView, amountText, badge, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
