/*
 * Wraps the plain_progress layout, whose FrameLayout root holds a single ProgressBar under the id
 * progress_bar. The constructor and the root field are private. Callers therefore obtain instances
 * only from inflate or bind, and reach the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class PlainProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private PlainProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent serves only for layout params. It is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.plain_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainProgressBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block. A missing progress_bar throws at once, and a
    // non-ProgressBar under that id throws ClassCastException.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
      // The message is a decoded prefix followed by the resource name of progress_bar.
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout.
    return new PlainProgressBinding((FrameLayout) rootView, progressBar);
  }
}
