/*
 * Binds the dialog_fade_in layout, whose name differs from the class name, to a LinearLayout root
 * holding a close control, a content view, a NumberTextView label and a FrameLayout layer. inflate
 * creates the tree and delegates to bind, which resolves the four children by id in that order. If
 * any child is missing, bind throws with that child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import anim.NumberTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final NumberTextView label;

  @NonNull
  public final FrameLayout layer;

  public DialogBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View contentView, @NonNull NumberTextView label, @NonNull FrameLayout layer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.label = label;
    this.layer = layer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout used here is dialog_fade_in; renaming the layout means updating this reference.
    View root = inflater.inflate(R.layout.dialog_fade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it; the first null ends the
    // block and skips all later lookups.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.label;
      // The result is assigned to a NumberTextView, so a view of another class under R.id.label
      // throws ClassCastException here instead of taking the missing-id path.
      NumberTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, since rootView is cast without a check.
      return new DialogBinding((LinearLayout) rootView, closeButton, contentView, label, layer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
