/*
 * Binds the play_animation_dialog layout: a FrameLayout root containing one ImageView with the id
 * animation_view. The constructor is private, so bind, reached directly or through inflate, is the
 * only way to obtain an instance. bind throws a NullPointerException naming the id if the
 * ImageView is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class PlayAnimationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationView;

  private PlayAnimationDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAnimationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAnimationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. It is added on the next line only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.play_animation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAnimationDialogBinding bind(@NonNull View rootView) {
    // animation_view must be an ImageView or a subclass. A different class under the id throws
    // ClassCastException, and an absent one yields null.
    ImageView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
    if (animationView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.animation_view);
      // The NullPointerException message is a decoded prefix joined with the name of
      // animation_view.
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // The cast requires the layout's root element to be a FrameLayout.
    return new PlayAnimationDialogBinding((FrameLayout) rootView, animationView);
  }
}
