/*
 * Binds the novice_award_dialog layout, a ConstraintLayout root holding a ringView image and a
 * confirmButton text view. inflate builds the layout and delegates to bind, which looks up
 * ringView and then confirmButton. A missing child stops the lookups and raises a
 * NullPointerException ending in that id's resource name. Otherwise the root is cast to
 * ConstraintLayout and the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceAwardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ringView;

  /**
   * confirmButton is typed as TextView, so a TextView or any subclass of it under that id binds.
   */
  @NonNull
  public final TextView confirmButton;

  public NoviceAwardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ringView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.ringView = ringView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the root unattached, so parent only lends layout params; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.novice_award_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that returned null. A
    // missing confirmButton gives an error naming confirmButton even though ringView was found.
    missingId: {
      id = R.id.ringView;
      ImageView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new NoviceAwardDialogBinding((ConstraintLayout) rootView, ringView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
