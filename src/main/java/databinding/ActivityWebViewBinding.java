/*
 * Wraps the activity_web_view layout so callers get its root ConstraintLayout, title bar and ad
 * container as typed fields rather than repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id and builds the instance only when every required view is found. A
 * missing child stops binding with a NullPointerException that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import anim.AdContainerView;
import app.ui.TitleBar;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AdContainerView adContainer;

  /**
   * Stores the views exactly as passed, with no checks; bind is the path that guarantees each one
   * was found under the root.
   */
  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToParent false lets the inflater take layout params
    // from the parent without adding the view. The addView below then attaches it, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the latest looked-up id, so breaking out leaves it on the first child
    // missing in lookup order; titleBar is checked before adContainer.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, titleBar, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
