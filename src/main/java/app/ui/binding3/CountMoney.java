/*
 * Binds the vehicle_list_activity layout under the class name CountMoney, exposing its
 * LinearLayout root, a close ImageView, an add Button and a RecyclerView. Callers get the views
 * only through inflate or bind, and bind refuses to construct unless all three children are found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class CountMoney implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button addButton;

  /**
   * recyclerView is bound with no adapter or layout manager; setting those is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public CountMoney(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Button addButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountMoney inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountMoney inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is vehicle_list_activity, and the parent, if given, only shapes layout
    // params because attaching is deferred to the addView below.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.vehicle_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountMoney bind(@NonNull View rootView) {
    int id;
    // Children are looked up as close_button, add_button, recycler_view; when one is null control
    // leaves the block with id still set to it, and getResourceName below turns that id into a
    // name for the exception.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CountMoney((LinearLayout) rootView, closeButton, addButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
