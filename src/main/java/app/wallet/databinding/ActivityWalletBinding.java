/*
 * Holds the wallet activity layout's root LinearLayout and its seven child views, found once so
 * that callers skip repeated lookups. inflate builds the view tree and always hands it to bind,
 * which checks every child in a fixed order inside a labelled block. The first child not found
 * breaks out of the block while id still names it, and the method throws a NullPointerException
 * whose message ends in that view's resource name. No partial binding is ever returned.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView widgetButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView widgetButton, @NonNull TextView balanceText, @NonNull TextView hintView, @NonNull ImageView actionImage, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.widgetButton = widgetButton;
    this.balanceText = balanceText;
    this.hintView = hintView;
    this.actionImage = actionImage;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params. Attaching is done by hand so that
    // the inflated root, not the parent, reaches bind. A true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.widgetButton;
      TextView widgetButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityWalletBinding((LinearLayout) rootView, backButton, widgetButton, balanceText, hintView, actionImage, recyclerView, adContainer);
    }
    // For example, a missing back button yields a name ending in id/backButton, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
