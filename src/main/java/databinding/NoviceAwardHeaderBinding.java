/*
 * Binds the novice_award_header layout, a ConstraintLayout root with a headerTitle text view, a
 * plain divider View and a taskList RecyclerView. inflate builds the layout and passes its root to
 * bind, which looks up the three children in that order. If one is missing, bind throws a
 * NullPointerException whose message ends with its resource name. Otherwise it casts the root and
 * returns a binding with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceAwardHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * divider is typed as plain View, so any view class at that id binds without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView taskList;

  public NoviceAwardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTitle, @NonNull View divider, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.divider = divider;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.novice_award_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout lacking taskList passes the first two lookups, breaks with id as
    // R.id.taskList, and the exception names taskList.
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      return new NoviceAwardHeaderBinding((ConstraintLayout) rootView, headerTitle, divider, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
