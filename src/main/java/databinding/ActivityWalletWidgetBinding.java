/*
 * Gives typed access to the twelve child views of the activity_wallet_widget layout, including an
 * ad FrameLayout and a RecyclerView. inflate builds the layout and passes the root to bind. bind
 * looks up each child by id in declaration order and throws a NullPointerException naming the
 * first one it cannot find. Because of that check, a returned binding has every field non-null and
 * fixed.
 */
package databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityWalletWidgetBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnInfo;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final TextView balanceText;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View cashVisible;

  @NonNull
  public final LinearLayout collectBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityWalletWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnInfo, @NonNull TextView btnHistory, @NonNull TextView balanceText, @NonNull View cashVisible, @NonNull LinearLayout collectBlock, @NonNull ProgressBar progress, @NonNull TextView collectCount, @NonNull TextView collectButton, @NonNull RecyclerView list, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInfo = btnInfo;
    this.btnHistory = btnHistory;
    this.balanceText = balanceText;
    this.cashVisible = cashVisible;
    this.collectBlock = collectBlock;
    this.progress = progress;
    this.collectCount = collectCount;
    this.collectButton = collectButton;
    this.list = list;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the root without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached afterwards only on request, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wallet_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id on the first missing view.
    // Example: if btnClose through progress are found but collectCount is absent,
    // R.id.collectCount is the one reported.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      TextView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cashVisible;
      // Because the local is typed View, the cast inside findChildViewById cannot fail for this
      // id; only absence stops bind here.
      View cashVisible = ViewBindings.findChildViewById(rootView, id);
      if (cashVisible == null) {
        break missingId;
      }

      id = R.id.collectBlock;
      LinearLayout collectBlock = ViewBindings.findChildViewById(rootView, id);
      if (collectBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.collectCount;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      id = R.id.collectButton;
      TextView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityWalletWidgetBinding((ConstraintLayout) rootView, btnClose, btnInfo, btnHistory, balanceText, cashVisible, collectBlock, progress, collectCount, collectButton, list, withdrawButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the missing id's package:id/name form, which is appended to the
    // StringDecoder text.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
