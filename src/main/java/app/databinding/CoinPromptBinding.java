/*
 * Binds the coin_prompt layout: a LinearLayout root with a message text and a confirm control,
 * both found by id and stored in public fields.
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

public final class CoinPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * Unlike the confirm fields in the other bindings, this one is typed TextView, so callers can
   * set its text directly. The layout element must be a TextView or a subclass.
   */
  @NonNull
  public final TextView confirmButton;

  public CoinPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root; attaching happens in the next
    // step and only when asked.
    View root = inflater.inflate(R.layout.coin_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinPromptBinding bind(@NonNull View rootView) {
    int id;
    // messageText is looked up before confirmButton, so a layout missing both reports messageText.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Any root type other than LinearLayout makes this cast throw a ClassCastException.
      return new CoinPromptBinding((LinearLayout) rootView, messageText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
