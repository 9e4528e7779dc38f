/*
 * Binds the ad_fragment layout: a LinearLayout root holding a FrameLayout, a plain View and an
 * ImageView. inflate builds the tree and passes it to bind. bind resolves the three children in
 * that order and throws with the name of the first missing one, so a returned binding always has
 * all three set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Held as plain View, so the widget under cancelButton may be of any type.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final ImageView confirmImage;

  public AdFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View cancelButton, @NonNull ImageView confirmImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cancelButton = cancelButton;
    this.confirmImage = confirmImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmImage;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      // Runs only once all three children are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AdFragmentBinding((LinearLayout) rootView, adContainer, cancelButton, confirmImage);
    }
    // If cancelButton is missing, id still holds R.id.cancelButton from its assignment, so that is
    // the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
