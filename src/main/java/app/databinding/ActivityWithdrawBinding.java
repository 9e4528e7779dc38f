/*
 * Binds the activity_withdraw layout to eight child views under a LinearLayout root: four plain
 * Views, two TextViews, a RecyclerView and a FrameLayout. inflate builds the tree and bind
 * resolves the children in order, throwing with the resource name of the first one missing. The
 * constructor only stores what it is given.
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

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ivClose, btnShowDialog, btnWithdrawal and btnWatchAd are held as plain View, so any widget
   * type may sit under those ids. Only the text, list and container fields carry type
   * requirements.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final View btnShowDialog;

  @NonNull
  public final View btnWithdrawal;

  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final View btnWatchAd;

  @NonNull
  public final FrameLayout flAdContainer;

  public ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull View ivClose, @NonNull TextView countView, @NonNull TextView moneyView, @NonNull View btnShowDialog, @NonNull View btnWithdrawal, @NonNull RecyclerView rvWallet, @NonNull View btnWatchAd, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.countView = countView;
    this.moneyView = moneyView;
    this.btnShowDialog = btnShowDialog;
    this.btnWithdrawal = btnWithdrawal;
    this.rvWallet = rvWallet;
    this.btnWatchAd = btnWatchAd;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens in the next step, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the code after this block knows which id was
    // missing without tracking it separately.
    missingId: {
      id = R.id.ivClose;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.btnShowDialog;
      View btnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialog == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      View btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.rvWallet;
      RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, id);
      if (rvWallet == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      View btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // The root cast requires the top element to be a LinearLayout; any other type throws
      // ClassCastException, even after all lookups have passed.
      return new ActivityWithdrawBinding((LinearLayout) rootView, ivClose, countView, moneyView, btnShowDialog, btnWithdrawal, rvWallet, btnWatchAd, flAdContainer);
    }
    // If rvWallet is the first absent child, id holds R.id.rvWallet, and the message ends with its
    // package:id/rvWallet resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
