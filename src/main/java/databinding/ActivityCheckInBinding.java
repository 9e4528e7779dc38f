/*
 * Binds the eleven child views of the activity_check_in layout to typed final fields. The inflate
 * overloads create the layout, and both end in bind. bind checks the children one by one in
 * declaration order, and the first id with no matching descendant aborts it with a
 * NullPointerException that names that id. Because of this, a successful binding always has every
 * field set, and callers never need null checks on these views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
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

public final class ActivityCheckInBinding implements ViewBinding {
  /**
   * The top ConstraintLayout of the layout, which getRoot returns; every other field was found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvAccumulated;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView tvDailyCount;

  @NonNull
  public final TextView btnRepair;

  @NonNull
  public final FrameLayout scrollView;

  public ActivityCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose, @NonNull TextView tvRemainingDays, @NonNull TextView tvCountdown, @NonNull TextView tvAccumulated, @NonNull ProgressBar progressBar, @NonNull AdapterViewFlipper flipper, @NonNull RecyclerView dayList, @NonNull TextView btnSignIn, @NonNull TextView tvDailyCount, @NonNull TextView btnRepair, @NonNull FrameLayout scrollView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvRemainingDays = tvRemainingDays;
    this.tvCountdown = tvCountdown;
    this.tvAccumulated = tvAccumulated;
    this.progressBar = progressBar;
    this.flipper = flipper;
    this.dayList = dayList;
    this.btnSignIn = btnSignIn;
    this.tvDailyCount = tvDailyCount;
    this.btnRepair = btnRepair;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false, so
    // the returned root has no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout params for the root. The view is attached
    // by the addView below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block through break skips the constructor and goes straight to the
    // error path. The lookup order fixes which id gets reported when several are missing: if both
    // btnClose and dayList are absent, btnClose is named.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvRemainingDays;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvAccumulated;
      TextView tvAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulated == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.flipper;
      // findChildViewById casts its result to the local's type, so a view with this id that is not
      // an AdapterViewFlipper fails here with ClassCastException instead of the missing-id error.
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.dayList;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.tvDailyCount;
      TextView tvDailyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyCount == null) {
        break missingId;
      }

      id = R.id.btnRepair;
      TextView btnRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. Throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityCheckInBinding((ConstraintLayout) rootView, btnClose, tvRemainingDays, tvCountdown, tvAccumulated, progressBar, flipper, dayList, btnSignIn, tvDailyCount, btnRepair, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:id/name form, and that name is appended
    // after the StringDecoder text.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
