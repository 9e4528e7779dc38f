/*
 * Binds the wallet dialog layout, whose root is a FrameLayout, to its eight child views. inflate
 * always routes through bind, which fetches the children one at a time in a fixed order and stops
 * at the first one that is absent. The only outcomes are a complete binding or a
 * NullPointerException naming the missing id. bounceView is typed as a plain View, so callers get
 * only View methods on it without casting.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class WalletDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bounceView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView glowOne;

  @NonNull
  public final ImageView glowThree;

  @NonNull
  public final ImageView glowTwo;

  @NonNull
  public final ImageView spinner;

  /**
   * glowThree comes before glowTwo in this parameter list, matching the lookup order in bind. Both
   * are ImageView, so swapping them at a call site would still compile.
   */
  public WalletDialogBinding(@NonNull FrameLayout rootView, @NonNull View bounceView, @NonNull TextView closeButton, @NonNull TextView confirmButton, @NonNull FrameLayout container, @NonNull ImageView glowOne, @NonNull ImageView glowThree, @NonNull ImageView glowTwo, @NonNull ImageView spinner) {
    this.rootView = rootView;
    this.bounceView = bounceView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.glowOne = glowOne;
    this.glowThree = glowThree;
    this.glowTwo = glowTwo;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, since no layout params can be
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned for binding. When attachToParent is
    // true the root is added afterwards, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.wallet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block and skips the return, landing on the exception path below with
    // id set to the view that failed.
    missingId: {
      id = R.id.bounceView;
      View bounceView = ViewBindings.findChildViewById(rootView, id);
      if (bounceView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.glowOne;
      ImageView glowOne = ViewBindings.findChildViewById(rootView, id);
      if (glowOne == null) {
        break missingId;
      }

      id = R.id.glowThree;
      ImageView glowThree = ViewBindings.findChildViewById(rootView, id);
      if (glowThree == null) {
        break missingId;
      }

      id = R.id.glowTwo;
      ImageView glowTwo = ViewBindings.findChildViewById(rootView, id);
      if (glowTwo == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new WalletDialogBinding((FrameLayout) rootView, bounceView, closeButton, confirmButton, container, glowOne, glowThree, glowTwo, spinner);
    }
    // getResourceName converts the numeric id into its package-qualified name, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
