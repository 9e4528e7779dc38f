/*
 * Holds one row view: a LinearLayout root and the single TextView inside it, both exposed as final
 * fields. Both inflate overloads end in bind, which finds the TextView under the root and builds
 * the holder; bind can also be called directly on an existing view.
 */
package app.ui.binding3;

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

// layout:D1Dwwwww590, id:Ea6Eaaa596a
public final class TextRowBinding92 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public TextRowBinding92(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding92 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding92 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. The view is attached
    // only by the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.D1Dwwwww590, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding92 bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.Ea6Eaaa596a);
    // A missing TextView stops binding with a NullPointerException whose message ends with the
    // full resource name of the id that was looked up.
    if (textView == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.Ea6Eaaa596a);
      throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
    // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException.
    return new TextRowBinding92((LinearLayout) rootView, textView);
  }
}
