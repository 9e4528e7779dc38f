/*
 * Binds the withdraw_binding layout: a LinearLayout root with amount and rate text views, withdraw
 * and close buttons, and a text link. bind searches for them in that order, stops at the first
 * absent one and throws a NullPointerException carrying its resource name; otherwise it returns a
 * binding with every field set. inflate builds the layout and always finishes through bind.
 */
package databinding;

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

public final class WithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView rateView;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView otherDialogLink;

  public WithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView amountView, @NonNull TextView rateView, @NonNull View withdrawButton, @NonNull View closeButton, @NonNull TextView otherDialogLink) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.rateView = rateView;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
    this.otherDialogLink = otherDialogLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater leaves attaching to addView; a null parent with attachToParent
   * true fails there.
   */
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the missing child; for
    // example, a layout without otherDialogLink reports R.id.otherDialogLink after the other four
    // succeed.
    int id;
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.rateView;
      TextView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.otherDialogLink;
      TextView otherDialogLink = ViewBindings.findChildViewById(rootView, id);
      if (otherDialogLink == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException
      // rather than the missing-id error.
      return new WithdrawBinding((LinearLayout) rootView, amountView, rateView, withdrawButton, closeButton, otherDialogLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the int id into its full resource name before it is appended to the
    // decoded prefix.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
