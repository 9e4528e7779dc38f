/*
 * Binds the fragment_empower layout: a LinearLayout root with two TextViews, tvCancel and
 * btnConfirm. bind checks both ids in that order and throws a NullPointerException naming the
 * first one missing. If it succeeds, the binding keeps the root and both views, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class FragmentEmpowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The constructor stores its arguments without checking them; bind is what makes sure both views
   * exist.
   */
  public FragmentEmpowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. It receives the view below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmpowerBinding bind(@NonNull View rootView) {
    // id records the current lookup so the message after the block can name the missing view.
    int id;
    missingId: {
      // tvCancel is checked first, so if both views are absent only tvCancel is reported.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentEmpowerBinding((LinearLayout) rootView, tvCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix joined with the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
