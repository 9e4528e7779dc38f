/*
 * Collects the eight named child views of the fragment_pwheel layout under one ConstraintLayout
 * root: text views, a Switch, a RecyclerView, a Lottie animation view, a LinearLayout and a plain
 * View. inflate builds the hierarchy, and bind resolves each child in a fixed order. A caller
 * therefore receives either a binding with every field non-null or an exception naming the first
 * child that could not be found. The fields are final and set once by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class FragmentPwheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView spinTimesText;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView spinButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed only as View, so the layout may use any view class for bodyView without changing this
   * field.
   */
  @NonNull
  public final View bodyView;

  public FragmentPwheelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerView, @NonNull TextView spinTimesText, @NonNull Switch toggleSwitch, @NonNull RecyclerView recyclerView, @NonNull TextView spinButton, @NonNull LottieAnimationView animationView, @NonNull LinearLayout mainLayout, @NonNull View bodyView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.spinTimesText = spinTimesText;
    this.toggleSwitch = toggleSwitch;
    this.recyclerView = recyclerView;
    this.spinButton = spinButton;
    this.animationView = animationView;
    this.mainLayout = mainLayout;
    this.bodyView = bodyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pwheel, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // the view is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwheelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out on null; the checks run in field order, so only
    // the first missing view is reported. For example, if headerView is found but spinTimesText is
    // not, the block exits with id equal to R.id.spinTimesText and the later views are never
    // searched.
    missingId: {
      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.spinTimesText;
      TextView spinTimesText = ViewBindings.findChildViewById(rootView, id);
      if (spinTimesText == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinButton;
      TextView spinButton = ViewBindings.findChildViewById(rootView, id);
      if (spinButton == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.bodyView;
      View bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      return new FragmentPwheelBinding((ConstraintLayout) rootView, headerView, spinTimesText, toggleSwitch, recyclerView, spinButton, animationView, mainLayout, bodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
