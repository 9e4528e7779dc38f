/*
 * Binds the message layout, a ConstraintLayout root with a back control, a title and a
 * RecyclerView, into final fields. inflate creates the tree and then calls bind, which looks up
 * the three children in order. bind throws a NullPointerException naming the first child it cannot
 * find. The binding is constructed only after all lookups succeed, so one obtained from bind or
 * inflate never carries a null view.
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

public final class MessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The back control is typed as TextView, not Button, so a TextView or any subclass of it placed
   * under backButton binds.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    // If titleView is missing, id stays R.id.titleView at the break, recyclerView is never
    // searched, and the exception message names titleView.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three children were found.
      return new MessageBinding((ConstraintLayout) rootView, backButton, titleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
