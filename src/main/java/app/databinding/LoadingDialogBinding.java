/*
 * Binds the loading_dialog layout, a FrameLayout root holding a ProgressBar and five more views.
 * Those are ringInner, ringMiddle, ringOuter, scaleView and spinner. Apart from the ProgressBar,
 * every view is typed only as View, so bind accepts any view class under those ids. The inflate
 * overloads create the tree and call bind. bind looks up all six ids in order and throws a
 * NullPointerException naming the first one missing. The binding itself only holds the references;
 * any animation or visibility changes are left to the code that uses them.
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

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View ringInner;

  @NonNull
  public final View ringMiddle;

  @NonNull
  public final View ringOuter;

  @NonNull
  public final View scaleView;

  @NonNull
  public final View spinner;

  /**
   * The constructor stores its arguments as given; bind is the only path shown that checks each
   * view exists.
   */
  public LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull View ringInner, @NonNull View ringMiddle, @NonNull View ringOuter, @NonNull View scaleView, @NonNull View spinner) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ringInner = ringInner;
    this.ringMiddle = ringMiddle;
    this.ringOuter = ringOuter;
    this.scaleView = scaleView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent serves only to build layout params. Adding the view
    // happens below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after an early break it still names the failing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      // progressBar must resolve to a ProgressBar or a subclass; a different class under this id
      // throws ClassCastException rather than yielding null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ringInner;
      // The ring, scale and spinner lookups ask only for View, so here only a missing id, never
      // its class, can stop binding.
      View ringInner = ViewBindings.findChildViewById(rootView, id);
      if (ringInner == null) {
        break missingId;
      }

      id = R.id.ringMiddle;
      View ringMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ringMiddle == null) {
        break missingId;
      }

      id = R.id.ringOuter;
      View ringOuter = ViewBindings.findChildViewById(rootView, id);
      if (ringOuter == null) {
        break missingId;
      }

      id = R.id.scaleView;
      View scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // This line is reached only if all six lookups succeeded. The cast requires a FrameLayout
      // root, or ClassCastException is thrown.
      return new LoadingDialogBinding((FrameLayout) rootView, progressBar, ringInner, ringMiddle, ringOuter, scaleView, spinner);
    }
    // getResourceName converts the missing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a decoded prefix joined with that name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
