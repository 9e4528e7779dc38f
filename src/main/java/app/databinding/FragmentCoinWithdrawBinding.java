/*
 * Resolves and holds the fifteen named views of the fragment_coin_withdraw layout under a
 * LinearLayout root. The views include text fields, buttons, a RecyclerView, a ProgressBar and two
 * FrameLayouts. A caller either inflates the layout through one of the inflate overloads, which
 * then call bind, or passes an existing tree to bind directly. bind looks each view up in a fixed
 * order and gives up at the first missing id, throwing a NullPointerException that names it. After
 * construction the binding only hands out the same references, with getRoot giving the top-level
 * view to attach or return from a fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentCoinWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View helpButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final View recordButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View signInButton;

  @NonNull
  public final TextView signInDaysText;

  @NonNull
  public final FrameLayout signInLayout;

  @NonNull
  public final ProgressBar signInProgress;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final TextView countText;

  /**
   * The constructor is public and unchecked: it stores whatever it receives, so only objects built
   * through bind are known to carry non-null views.
   */
  public FragmentCoinWithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull View closeButton, @NonNull View helpButton, @NonNull FrameLayout progressLayout, @NonNull View recordButton, @NonNull RecyclerView recycler, @NonNull View signInButton, @NonNull TextView signInDaysText, @NonNull FrameLayout signInLayout, @NonNull ProgressBar signInProgress, @NonNull ImageView statusIcon, @NonNull ImageView withdrawButton, @NonNull TextView countText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.recordButton = recordButton;
    this.recycler = recycler;
    this.signInButton = signInButton;
    this.signInDaysText = signInDaysText;
    this.signInLayout = signInLayout;
    this.signInProgress = signInProgress;
    this.statusIcon = statusIcon;
    this.withdrawButton = withdrawButton;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to work out layout params here. The view is added to it on
    // the next lines, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin_withdraw, parent, false);
    // parent is dereferenced only when attachToParent is true. The single-argument overload passes
    // null and false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinWithdrawBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early break it still holds the id that
    // failed.
    int id;
    // The lookup order below decides which id is reported. If amountText and countText are both
    // absent, the message names amountText, because the block stops at the first null.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches beneath rootView and returns the match cast to the declared
      // type. A view of an unexpected class under this id throws ClassCastException instead of
      // returning null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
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

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.signInButton;
      View signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInDaysText;
      TextView signInDaysText = ViewBindings.findChildViewById(rootView, id);
      if (signInDaysText == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      FrameLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.signInProgress;
      ProgressBar signInProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInProgress == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      // withdrawButton is typed ImageView, so the view under this id must be an ImageView or a
      // subclass of it.
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The cast requires the layout
      // root to be a LinearLayout.
      return new FragmentCoinWithdrawBinding((LinearLayout) rootView, adContainer, amountText, balanceText, closeButton, helpButton, progressLayout, recordButton, recycler, signInButton, signInDaysText, signInLayout, signInProgress, statusIcon, withdrawButton, countText);
    }
    // Control reaches here only through a break, with id naming the view that was not found;
    // getResourceName converts it to the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is a decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
