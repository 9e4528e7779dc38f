/*
 * Binds the video_count_dialog layout: a ConstraintLayout root with a Lottie animation, a count
 * TextView, an ImageView and three TextViews named confirmButton, skipButton and closeButton.
 * inflate builds the tree and passes the root to bind. bind resolves the six children in field
 * order and either returns the holder or throws with the first missing id. All fields are final,
 * so a binding keeps the views it was built with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class VideoCountDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView pulseView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Takes the views as given; bind checks that each one exists before calling this.
   */
  public VideoCountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView countText, @NonNull ImageView pulseView, @NonNull TextView confirmButton, @NonNull TextView skipButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.countText = countText;
    this.pulseView = pulseView;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCountDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // animationView is checked first, so if it is missing nothing else is searched, and the
      // message names animationView even if other ids are also absent.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.pulseView;
      ImageView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // closeButton must be a TextView in this layout; the generic lookup is checked against that
      // type at this assignment.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new VideoCountDialogBinding((ConstraintLayout) rootView, animationView, countText, pulseView, confirmButton, skipButton, closeButton);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
