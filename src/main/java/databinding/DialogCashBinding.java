/*
 * Binds the dialog_cash layout to typed fields under a LinearLayout root: two text views for the
 * amount, cancel and confirm controls, and two plain views named fadeView and pulseView. inflate
 * creates the view tree and passes it to bind, which resolves the six children in declaration
 * order. A missing child stops the binding with an exception that names its resource.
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

public final class DialogCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountView;

  /**
   * The cancel and confirm controls are held as plain View, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View pulseView;

  /**
   * Takes the views positionally in the order bind finds them; changing this signature means
   * updating the call at the end of bind.
   */
  public DialogCashBinding(@NonNull LinearLayout rootView, @NonNull TextView amountLabel, @NonNull TextView amountView, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull View fadeView, @NonNull View pulseView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountView = amountView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.fadeView = fadeView;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment happens only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the error path names the failing one. For example, if
    // amountLabel and amountView exist but cancelButton is missing, the remaining three lookups
    // never run and the message names cancelButton.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // Reaching here means all six views were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogCashBinding((LinearLayout) rootView, amountLabel, amountView, cancelButton, confirmButton, fadeView, pulseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the last id tried is appended to the decoded prefix.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
