/*
 * Gathers the withdraw dialog's fourteen child views under its LinearLayout root, so callers use
 * them as fields instead of searching the tree. inflate builds the layout and passes it straight
 * to bind. bind looks each child up by id in a set order and either returns a binding with every
 * field filled or throws a NullPointerException naming the first missing view. Several children
 * are declared only as View, which limits callers to View methods on them.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bonusButton;

  @NonNull
  public final ImageView coinImage;

  /**
   * Declared as a plain View, so the layout may use any view class here; the same holds for
   * ruleButton, signInButton and tipView.
   */
  @NonNull
  public final View collectButton;

  @NonNull
  public final ImageView floatingIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View ruleButton;

  @NonNull
  public final View signInButton;

  @NonNull
  public final View tipView;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final TextView balanceText;

  /**
   * There are fifteen positional parameters, and many share the ImageView, TextView or View type,
   * so arguments passed in the wrong order still compile. bind passes them in declaration order.
   */
  public WithdrawDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bonusButton, @NonNull ImageView coinImage, @NonNull View collectButton, @NonNull ImageView floatingIcon, @NonNull TextView hintText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView ratioText, @NonNull RecyclerView recyclerView, @NonNull View ruleButton, @NonNull View signInButton, @NonNull View tipView, @NonNull ImageView withdrawButton, @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.bonusButton = bonusButton;
    this.coinImage = coinImage;
    this.collectButton = collectButton;
    this.floatingIcon = floatingIcon;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.ratioText = ratioText;
    this.recyclerView = recyclerView;
    this.ruleButton = ruleButton;
    this.signInButton = signInButton;
    this.tipView = tipView;
    this.withdrawButton = withdrawButton;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens separately so that bind always
    // receives the inflated root. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.withdraw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the field order, with balanceText checked last, and each must succeed
      // before the next runs.
      id = R.id.bonusButton;
      ImageView bonusButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusButton == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.collectButton;
      View collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.floatingIcon;
      ImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.ratioText;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      View signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tipView;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new WithdrawDialogBinding((LinearLayout) rootView, bonusButton, coinImage, collectButton, floatingIcon, hintText, progressBar, progressText, ratioText, recyclerView, ruleButton, signInButton, tipView, withdrawButton, balanceText);
    }
    // For example, if signInButton is missing, the ten earlier lookups pass and id equals
    // R.id.signInButton, so its resource name ends the message. Later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
