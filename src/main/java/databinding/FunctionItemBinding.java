/*
 * Maps the function_item layout onto a LinearLayout root with an ImageView icon and a TextView
 * title. bind looks up icon and then title under the root, and throws, naming the first id
 * missing, if either is absent. The root itself is also exposed as itemContainer, so there is no
 * separate container lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind this is the same object as rootView, so changes through either field affect
   * the same view.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public FunctionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice and passed for both rootView and itemContainer; a root that is not
      // a LinearLayout fails at the first cast.
      return new FunctionItemBinding((LinearLayout) rootView, (LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
