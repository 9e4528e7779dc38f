/*
 * Holds the intro_dialog layout: a ConstraintLayout root with an overlay view, a RecyclerView for
 * the option list and a footer view. bind resolves overlayView, optionList and footerView in that
 * order, each by id under the root, and builds the binding only when all three are present. Both
 * inflate overloads funnel into bind, so either entry point gets the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class IntroDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for the overlay and the footer.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final View footerView;

  public IntroDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView, @NonNull RecyclerView optionList, @NonNull View footerView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.optionList = optionList;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      // Reached only when overlayView and optionList were both found; if footerView is missing,
      // the exception names R.id.footerView.
      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Argument order matches lookup order; swapping overlayView and footerView would still
      // compile, since both are View, so the order must be kept by hand.
      return new IntroDialogBinding((ConstraintLayout) rootView, overlayView, optionList, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
