/*
 * Gives typed access to the ad_prompt_layout views under a LinearLayout root. inflate creates the
 * tree, and bind looks up all five children in order, returning a binding only when each one is
 * present. A missing id aborts at the first gap with a NullPointerException naming that id, so the
 * layout and this class must change together.
 */
package app.layout;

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

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View backButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView countText;

  public LayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull View backButton, @NonNull FrameLayout bannerContainer, @NonNull View closeButton, @NonNull TextView countText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is ad_prompt_layout, whose name does not match the class name.
    View root = inflater.inflate(R.layout.ad_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LayoutBinding((LinearLayout) rootView, adLayout, backButton, bannerContainer, closeButton, countText);
    }
    // For example, a layout without countText passes four lookups and breaks on the fifth, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
