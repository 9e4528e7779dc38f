/*
 * Binds the ad_loading_dialog layout: a LinearLayout root holding close and continue views,
 * countdown and number texts, a layer frame, a loading icon and an inner rootLayout frame. The
 * inflate overloads create the root and pass it to bind. bind finds the seven children in a fixed
 * order and constructs the binding only if none is missing. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View continueButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout layerView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView numberText;

  /**
   * A FrameLayout found by id under the root, distinct from rootView, which is the LinearLayout
   * the binding wraps.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Stores each view as passed, with no null checks; the argument order follows bind's lookup
   * order.
   */
  public AdLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View continueButton, @NonNull TextView countdownText, @NonNull FrameLayout layerView, @NonNull ImageView loadingIcon, @NonNull TextView numberText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.countdownText = countdownText;
    this.layerView = layerView;
    this.loadingIcon = loadingIcon;
    this.numberText = numberText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton, continueButton, countdownText, layerView, loadingIcon, numberText,
    // rootLayout, and the break happens at the first null. If only numberText is missing, the
    // first five lookups succeed and id is left on numberText.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.layerView;
      FrameLayout layerView = ViewBindings.findChildViewById(rootView, id);
      if (layerView == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AdLoadingDialogBinding((LinearLayout) rootView, closeButton, continueButton, countdownText, layerView, loadingIcon, numberText, rootLayout);
    }
    // The failing id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
