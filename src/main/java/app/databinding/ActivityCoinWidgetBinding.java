/*
 * Holds final references to fourteen child views of the activity_coin_widget layout under a
 * ConstraintLayout root: images, text views, a RecyclerView, two LinearLayout rows, a ProgressBar
 * and a FrameLayout. Both inflate overloads build the view tree and pass it to bind, the only
 * place the fields are resolved. bind either returns a fully filled binding or throws, naming the
 * first id it could not find. The constructor stores the views it is given and checks nothing
 * itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityCoinWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvWithdrawRecord;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView btnWithdraw;

  @NonNull
  public final LinearLayout layoutWithdrawTip;

  @NonNull
  public final ImageView ivWithdrawTip;

  @NonNull
  public final TextView tvWithdrawTip;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView btnProgress;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Every reference is final, so one binding stays tied to one inflated tree, and a new tree needs
   * a new binding.
   */
  public ActivityCoinWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvHelp, @NonNull TextView tvWithdrawRecord, @NonNull TextView tvBalance, @NonNull RecyclerView recyclerView, @NonNull ImageView btnWithdraw, @NonNull LinearLayout layoutWithdrawTip, @NonNull ImageView ivWithdrawTip, @NonNull TextView tvWithdrawTip, @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView btnProgress, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvHelp = tvHelp;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvBalance = tvBalance;
    this.recyclerView = recyclerView;
    this.btnWithdraw = btnWithdraw;
    this.layoutWithdrawTip = layoutWithdrawTip;
    this.ivWithdrawTip = ivWithdrawTip;
    this.tvWithdrawTip = tvWithdrawTip;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.btnProgress = btnProgress;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCoinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching happens below, and bind then receives the root itself. If attachToParent
    // is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_coin_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into the shared local before searching. A break out of this
    // labeled block therefore leaves id naming exactly the view that was not found, and the
    // searches stop at the first miss.
    missingId: {
      id = R.id.ivBack;
      // The generic lookup takes its type from this assignment, so a view of another class under
      // ivBack throws ClassCastException here instead of taking the missing-id path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvWithdrawRecord;
      TextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      ImageView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutWithdrawTip;
      LinearLayout layoutWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawTip == null) {
        break missingId;
      }

      id = R.id.ivWithdrawTip;
      ImageView ivWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawTip == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTip;
      TextView tvWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      TextView btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCoinWidgetBinding((ConstraintLayout) rootView, ivBack, tvHelp, tvWithdrawRecord, tvBalance, recyclerView, btnWithdraw, layoutWithdrawTip, ivWithdrawTip, tvWithdrawTip, layoutProgress, progressBar, tvProgress, btnProgress, adContainer);
    }
    // Example: if ivBack, tvHelp and tvWithdrawRecord are found but tvBalance is absent, id still
    // holds R.id.tvBalance. The message then ends with its package:id/tvBalance resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
