/*
 * Binds the dialog_cash_out layout: a LinearLayout root with a confirm view, a content
 * FrameLayout, outer-circle and pulse views, and nickname, time and tip texts. bind looks up the
 * seven ids in that order and returns the binding only when all are found; otherwise it throws,
 * naming the first one absent. The class does not animate or fill anything; it only hands the
 * references to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogCashOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * outerCircle and pulseView are typed as plain View, so any view class in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View outerCircle;

  @NonNull
  public final View pulseView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  public DialogCashOutBinding(@NonNull LinearLayout rootView, @NonNull View btnConfirm, @NonNull FrameLayout layoutContent, @NonNull View outerCircle, @NonNull View pulseView, @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutContent = layoutContent;
    this.outerCircle = outerCircle;
    this.pulseView = pulseView;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the binding always wraps the dialog_cash_out root;
    // attaching to parent is a separate optional step.
    View root = inflater.inflate(R.layout.dialog_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashOutBinding bind(@NonNull View rootView) {
    // Example: if only tvTime is missing, the lookups from btnConfirm through tvNickname pass, the
    // block breaks with id set to R.id.tvTime, the message names tvTime, and tvTip is never looked
    // up.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.outerCircle;
      View outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new DialogCashOutBinding((LinearLayout) rootView, btnConfirm, layoutContent, outerCircle, pulseView, tvNickname, tvTime, tvTip);
    }
    // Reached only after a break. The failing id's full resource name is appended to the decoded
    // prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
