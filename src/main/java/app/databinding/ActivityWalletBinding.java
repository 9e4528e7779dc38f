/*
 * Binds the reward_activity_wallet layout to thirteen child views under a ConstraintLayout root.
 * These are custom WalletToolbar, CoinNumberView and MessageListView instances, an
 * AdapterViewFlipper, a RecyclerView, TextView and ImageView widgets, plain Views and a
 * FrameLayout. inflate builds the tree from that layout and hands it to bind. bind resolves each
 * id in declaration order and throws, naming the first missing id, rather than returning a binding
 * with gaps. The constructor only stores references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.wallet.CoinNumberView;
import app.wallet.MessageListView;
import app.wallet.WalletToolbar;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WalletToolbar toolbar;

  @NonNull
  public final View historyButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final TextView balanceText;

  /**
   * Typed as the custom CoinNumberView, so the layout must place that class, or a subclass, under
   * coinText, or bind throws ClassCastException.
   */
  @NonNull
  public final CoinNumberView coinText;

  @NonNull
  public final MessageListView messageListView;

  @NonNull
  public final AdapterViewFlipper messageFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView withdrawIcon;

  /**
   * fadeView and translateView are held only as View, so bind places no type requirement on them.
   */
  @NonNull
  public final View fadeView;

  @NonNull
  public final View translateView;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull WalletToolbar toolbar, @NonNull View historyButton, @NonNull View recordButton, @NonNull TextView balanceText, @NonNull CoinNumberView coinText, @NonNull MessageListView messageListView, @NonNull AdapterViewFlipper messageFlipper, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshButton, @NonNull ImageView withdrawIcon, @NonNull View fadeView, @NonNull View translateView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.historyButton = historyButton;
    this.recordButton = recordButton;
    this.balanceText = balanceText;
    this.coinText = coinText;
    this.messageListView = messageListView;
    this.messageFlipper = messageFlipper;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.withdrawIcon = withdrawIcon;
    this.fadeView = fadeView;
    this.translateView = translateView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is reward_activity_wallet, not a name matching this class, and that
    // resource is what ties the binding to its XML.
    View root = inflater.inflate(R.layout.reward_activity_wallet, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. Only the
    // one-argument overload guarantees null is paired with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so on the break it names the view that failed. The
    // checks run from toolbar to adContainer in that order.
    missingId: {
      id = R.id.toolbar;
      WalletToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.historyButton;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.coinText;
      CoinNumberView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.messageListView;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.messageFlipper;
      AdapterViewFlipper messageFlipper = ViewBindings.findChildViewById(rootView, id);
      if (messageFlipper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.withdrawIcon;
      ImageView withdrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (withdrawIcon == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.translateView;
      View translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen children are found; the root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, toolbar, historyButton, recordButton, balanceText, coinText, messageListView, messageFlipper, recyclerView, refreshButton, withdrawIcon, fadeView, translateView, adContainer);
    }
    // Example: if toolbar through messageListView are present but messageFlipper is missing, id
    // holds R.id.messageFlipper. The message then ends with its package:id/messageFlipper name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
