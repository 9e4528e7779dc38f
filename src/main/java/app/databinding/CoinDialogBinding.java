/*
 * Binds the coin_dialog layout: a LinearLayout root holding an ad container, balance and hint
 * texts, close, reward and rule buttons, an inner container, a RecyclerView and a title. bind
 * looks up the nine children in a fixed order and either builds the binding with all of them or
 * throws, naming the first one missing. inflate only creates the tree and delegates to bind.
 * Nothing here fills the list or sets listeners; the fields are plain references for the caller to
 * use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class CoinDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hintView;

  /**
   * The RecyclerView is stored as found, with no adapter or layout manager set here. The caller
   * must supply both before any items can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final View ruleButton;

  @NonNull
  public final TextView title;

  public CoinDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView balanceText, @NonNull View closeButton, @NonNull FrameLayout container, @NonNull TextView hintView, @NonNull RecyclerView recyclerView, @NonNull View rewardButton, @NonNull View ruleButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.balanceText = balanceText;
    this.closeButton = closeButton;
    this.container = container;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.rewardButton = rewardButton;
    this.ruleButton = ruleButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to generate layout params and for the optional addView. Passing true with
   * a null parent throws a NullPointerException.
   */
  @NonNull
  public static CoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDialogBinding bind(@NonNull View rootView) {
    // After a break, id is the missing child's id. For example, if only recyclerView is absent,
    // the first five lookups pass and the message names recyclerView.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The element with id recyclerView must be a RecyclerView or a subclass; otherwise this
      // assignment throws a ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine children were found. The cast still throws a ClassCastException if coin_dialog's
      // root is not a LinearLayout.
      return new CoinDialogBinding((LinearLayout) rootView, adContainer, balanceText, closeButton, container, hintView, recyclerView, rewardButton, ruleButton, title);
    }
    // Reached only through a break. The resource name of the last id tried becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
