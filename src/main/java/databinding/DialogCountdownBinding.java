/*
 * Binds the dialog_countdown layout: a countdown label and a confirm text view under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up both
 * children by id. If either is missing, bind throws with its resource name.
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

public final class DialogCountdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView confirmButton;

  public DialogCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching; addView attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run. If countdownText is missing, confirmButton is never searched, and the
    // message names countdownText.
    missingId: {
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a LinearLayout root, for example, would
      // raise ClassCastException.
      return new DialogCountdownBinding((ConstraintLayout) rootView, countdownText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the remaining id into its name, which follows the decoded prefix in
    // the exception message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
