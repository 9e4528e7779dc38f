/*
 * View binding for fragment_ad_dialog: inflate creates the layout unattached, adds it to the
 * parent only when asked, and passes the root to bind. bind resolves seven child views in field
 * order and throws on the first one it cannot find, so a partly built binding never escapes. The
 * root is cast to LinearLayout, and both buttons are held as plain View so any widget type can
 * stand there.
 */
package app.binding;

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

public final class FragmentAdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final View openButton;

  @NonNull
  public final TextView priceText;

  /**
   * Takes views that are already found; nothing here checks them, which bind does for
   * layout-inflated ones.
   */
  public FragmentAdDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adCard, @NonNull FrameLayout adLayout, @NonNull View closeButton, @NonNull TextView dateText, @NonNull FrameLayout layer, @NonNull View openButton, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.adLayout = adLayout;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.layer = layer;
    this.openButton = openButton;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id ahead of each check means the code after a break knows which view was absent.
    missingId: {
      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Fetched as plain View, so a button, image or layout of any type satisfies it.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.openButton;
      View openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new FragmentAdDialogBinding((LinearLayout) rootView, adCard, adLayout, closeButton, dateText, layer, openButton, priceText);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/priceText, that
    // closes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
