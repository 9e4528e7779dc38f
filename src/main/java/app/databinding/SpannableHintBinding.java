/*
 * Binds the spannable_hint layout, whose LinearLayout root holds the single hintText TextView.
 * Either inflate overload creates the tree and hands its root to bind.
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

public final class SpannableHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  public SpannableHintBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpannableHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpannableHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spannable_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the parent was used only for layout params, bind receives the spannable_hint root
    // itself, even when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static SpannableHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so whenever the exception below is thrown, id is R.id.hintText
      // and the message names hintText.
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The holder keeps the root and hintText as final fields, so it always refers to the views
      // found when bind ran.
      return new SpannableHintBinding((LinearLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
