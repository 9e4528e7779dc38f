/*
 * Binds the maintenance record form: a back button, three EditText fields and a save button.
 * inflate builds the layout and passes its root to bind, which finds the five children by id in
 * order. The result always has every field set; otherwise bind throws with the name of the first
 * id it could not find. Screens read the three fields and handle the save click through these
 * references.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class MaintenanceRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final EditText numberField;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final Button saveButton;

  public MaintenanceRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText nameField, @NonNull EditText numberField, @NonNull EditText dateField, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameField = nameField;
    this.numberField = numberField;
    this.dateField = dateField;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach flag is false and attaching is done
    // by hand in the next step.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.maintenance_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed, and
    // the error names that view.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.name_field;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.number_field;
      EditText numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.date_field;
      EditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Everything found: the root must be a LinearLayout, or this cast throws.
      return new MaintenanceRecordBinding((LinearLayout) rootView, backButton, nameField, numberField, dateField, saveButton);
    }
    // Maps the failing id to its resource name for the exception message; the prefix is
    // concatenated in front of it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
