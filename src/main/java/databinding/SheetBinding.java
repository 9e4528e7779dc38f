/*
 * Binds the sheet layout: five children are looked up in a fixed order under a LinearLayout root
 * and passed together to the constructor, which stores them in public final fields. inflate and
 * bind are the entry points; the public constructor does no checks of its own. Lookup stops at the
 * first absent child, and the thrown NullPointerException names that child's resource.
 */
package databinding;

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

public final class SheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View primaryButton;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final View secondaryButton;

  public SheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView countdownText, @NonNull View primaryButton, @NonNull FrameLayout scaleLayer, @NonNull View secondaryButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.countdownText = countdownText;
    this.primaryButton = primaryButton;
    this.scaleLayer = scaleLayer;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToParent false so the view gets layout parameters from parent without
   * being added twice; if attachToParent is true, parent must not be null.
   */
  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup; if adContainer is found but countdownText is not, the break
    // leaves id at R.id.countdownText and that is the name reported.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      View primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires the sheet layout's root to be a LinearLayout.
      return new SheetBinding((LinearLayout) rootView, adContainer, countdownText, primaryButton, scaleLayer, secondaryButton);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
