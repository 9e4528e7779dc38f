/*
 * Gives typed access to the nine child views of the activity_novice_award layout. inflate creates
 * the layout, optionally adds it to a parent, and hands the root to bind. bind finds each child by
 * id in declaration order; if one is absent it stops there and throws a NullPointerException
 * carrying that view's resource name. A binding that bind does return always has all ten fields
 * set, and they do not change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityNoviceAwardBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout; getRoot returns it and the other fields lie
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AdapterViewFlipper noticeFlipper;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final ProgressBar rewardProgress;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityNoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull AdapterViewFlipper noticeFlipper, @NonNull TextView rewardAmount, @NonNull ProgressBar rewardProgress, @NonNull RecyclerView bannerList, @NonNull RecyclerView taskList, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.back = back;
    this.avatar = avatar;
    this.nickname = nickname;
    this.noticeFlipper = noticeFlipper;
    this.rewardAmount = rewardAmount;
    this.rewardProgress = rewardProgress;
    this.bannerList = bannerList;
    this.taskList = taskList;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent, so the root gets no layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false and added below only when attachToParent is
    // true, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup makes id name the failing view after a break. The order
    // matters: with both rewardAmount and taskList absent, rewardAmount is the one reported.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.noticeFlipper;
      AdapterViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noticeFlipper == null) {
        break missingId;
      }

      id = R.id.rewardAmount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.rewardProgress;
      ProgressBar rewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (rewardProgress == null) {
        break missingId;
      }

      // bannerList and taskList are two separate RecyclerViews under different ids, and each is
      // checked on its own.
      id = R.id.bannerList;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNoviceAwardBinding((ConstraintLayout) rootView, back, avatar, nickname, noticeFlipper, rewardAmount, rewardProgress, bannerList, taskList, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the StringDecoder string followed by the resource name getResourceName
    // returns for the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
