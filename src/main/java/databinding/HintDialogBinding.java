/*
 * Binds the hint_dialog layout, a FrameLayout root containing a TextView with id hint_view. Unlike
 * the other bindings here, the root field and the constructor are private. Instances therefore
 * come only from inflate or bind, and the root is reachable only through getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class HintDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hintView;

  /**
   * Private, so bind is the only caller, and a binding always pairs a root with the hint view
   * found beneath it.
   */
  private HintDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    TextView hintView = ViewBindings.findChildViewById(rootView, R.id.hint_view);
    if (hintView == null) {
      // The id is looked up again rather than kept in a local; getResourceName gives the full name
      // the exception message ends with.
      String missingId = rootView.getResources().getResourceName(R.id.hint_view);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new HintDialogBinding((FrameLayout) rootView, hintView);
  }
}
