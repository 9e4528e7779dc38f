/*
 * Maps the confirm_progress layout onto typed fields: a percent label, a progress bar, and confirm
 * and close text views under a ConstraintLayout root. Either inflate overload creates the tree and
 * passes it to bind, which resolves the four children by id in a fixed order and throws on the
 * first one that is absent. An instance only stores these references and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ConfirmProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  public ConfirmProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView percentText, @NonNull ProgressBar progressBar, @NonNull TextView confirmButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. Attachment happens only through
    // the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break reports the right view. For example, if
    // percentText exists but progressBar does not, the exception names the progressBar id, and
    // confirmButton and closeButton are never searched.
    missingId: {
      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class raises
      // ClassCastException here instead of the missing-id error.
      return new ConfirmProgressBinding((ConstraintLayout) rootView, percentText, progressBar, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the decoded prefix to form the message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
