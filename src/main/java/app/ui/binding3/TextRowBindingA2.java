/*
 * Inflates or wraps a row whose root is a LinearLayout and whose one TextView is looked up by id,
 * giving typed access to both. Both inflate overloads end in bind, which either returns a binding
 * or throws when the child is absent.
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
import strings.Strings;

public final class TextRowBindingA2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowBindingA2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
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
  public static TextRowBindingA2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingA2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params, while
    // the actual attaching is left to the flag below.
    View root = inflater.inflate(R.layout.Eu8647uEuuu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingA2 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.DttD198ttt7;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TextRowBindingA2((LinearLayout) rootView, text);
    }
    // The exception message ends with the resource name of the missing id, so the failure says
    // which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decrypt("", "").concat(missingId));
  }
}
