/*
 * Binds the text_block layout by holding its root LinearLayout and the TextView with id
 * tv_text_block in final fields. Each inflate overload ends in bind, and bind is also the entry
 * point for a view tree that is already inflated. No instance exists unless the TextView was
 * found.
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

public final class TextBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  public TextBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.root = rootView;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_block;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves the labeled block early and skips the constructor, so a binding with
      // a null text field is never built.
      if (text == null) {
        break missingId;
      }

      return new TextBlockBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
