/*
 * Inflates map_item and binds a FrameLayout root, an inner LinearLayout container and three
 * TextViews for name, duration and distance. bind checks the container first, then the three
 * texts, and constructs the binding only when all four are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class MapItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * container is found by id below the root like the text views, not taken from the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView distance;

  public MapItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView name, @NonNull TextView duration, @NonNull TextView distance) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.duration = duration;
    this.distance = distance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params but is not attached to by the inflater;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are searched in the fixed order container, name, duration, distance; if both name
      // and distance were absent, the message would name name because it is checked first.
      id = neo.android.ctscroge.tjb.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      return new MapItemBinding((FrameLayout) rootView, container, name, duration, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
