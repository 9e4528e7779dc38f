/*
 * Binds the timed_dialog layout, a ConstraintLayout holding two Lottie animation views named
 * firstAnimation and secondAnimation. inflate creates the tree, and bind finds both animation
 * views by id. bind then returns the holder or throws, naming whichever id was not found first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class TimedDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final LottieAnimationView secondAnimation;

  public TimedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView firstAnimation, @NonNull LottieAnimationView secondAnimation) {
    this.rootView = rootView;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timed_dialog, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstAnimation;
      // The lookup is generic, so the result is checked against LottieAnimationView only at this
      // assignment. A view of another class under this id fails with ClassCastException instead of
      // the missing-id exception.
      LottieAnimationView firstAnimation = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimation == null) {
        break missingId;
      }

      id = R.id.secondAnimation;
      LottieAnimationView secondAnimation = ViewBindings.findChildViewById(rootView, id);
      // Reached only after firstAnimation was found, so a missing secondAnimation is reported only
      // when the first is present.
      if (secondAnimation == null) {
        break missingId;
      }

      return new TimedDialogBinding((ConstraintLayout) rootView, firstAnimation, secondAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
