/*
 * Binds the item_chat_summary layout, a ConstraintLayout root with an ImageView icon and TextViews
 * name and message. inflate creates and optionally attaches the root. bind searches for icon, name
 * and message in that order and returns a binding only if all three exist. Because name and
 * message share the TextView type, the constructor's argument order must match the lookups.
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

public final class ItemChatSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView message;

  public ItemChatSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated ConstraintLayout rather than the
    // parent; bind needs that root for its cast.
    View root = inflater.inflate(R.layout.item_chat_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSummaryBinding bind(@NonNull View rootView) {
    // If the layout lacks both name and message, only name is reported: the block breaks at the
    // first null and never looks up message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ItemChatSummaryBinding((ConstraintLayout) rootView, icon, name, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
