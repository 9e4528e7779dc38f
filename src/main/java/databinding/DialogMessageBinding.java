/*
 * Binds the dialog_message layout: a message label and cancel and confirm controls inside a
 * LinearLayout root. Either inflate overload creates the tree and hands it to bind, which resolves
 * the three children in order. If one is missing, bind throws an exception naming its resource.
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

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * The cancel and confirm controls are plain View fields here, so a caller needing text must cast
   * them itself.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  public DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull View cancelButton, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; attaching goes through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    // The order is messageText, cancelButton, confirmButton. A null at any step skips the rest,
    // and the message names the id that failed, for example cancelButton when only messageText is
    // found.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // All three views are present here; the cast requires the layout root to be a LinearLayout.
      return new DialogMessageBinding((LinearLayout) rootView, messageText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the decoded prefix with the missing resource's name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
