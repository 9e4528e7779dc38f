/*
 * Binds the views of the ad_wait layout: inflate builds the view tree, bind looks up eleven
 * children by id, and the constructor stores the root and each child in public final fields.
 * Callers either inflate through this class or pass an already inflated root to bind. Either way,
 * every child must be present or binding stops with an exception. The root must be a LinearLayout,
 * because bind casts it without checking.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import anim.LoadingButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class AdWaitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The field is typed as the app's own LoadingButton, so the layout element with id adLoading
   * must be that class or a subclass; otherwise the generic lookup in bind throws a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LoadingButton adLoading;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView totalText;

  /**
   * The constructor does no checks of its own. Only bind guarantees that every argument was
   * actually found, so building an instance directly skips that guarantee.
   */
  public AdWaitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull LoadingButton adLoading, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull TextView countText, @NonNull TextView hourText, @NonNull FrameLayout loadingLayout, @NonNull TextView messageText, @NonNull ProgressBar progressBar, @NonNull FrameLayout rootLayout, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLoading = adLoading;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countText = countText;
    this.hourText = hourText;
    this.loadingLayout = loadingLayout;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against and
   * the returned view is detached.
   */
  @NonNull
  public static AdWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so that its LayoutParams are generated, but always passes false
   * and calls addView itself, so the binding wraps the layout root rather than parent. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static AdWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWaitBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the first missing child. For
    // example, if countText and hourText are both absent, countText is reported because it is
    // checked first, and hourText is never looked up.
    int id;
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches only the descendants of rootView, never rootView itself.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLoading;
      LoadingButton adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new AdWaitBinding((LinearLayout) rootView, adContainer, adLoading, cancelButton, confirmButton, countText, hourText, loadingLayout, messageText, progressBar, rootLayout, totalText);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name, which is appended to a decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
