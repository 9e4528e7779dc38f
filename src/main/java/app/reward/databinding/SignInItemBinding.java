/*
 * Binds one sign-in day item: a LinearLayout root with a card, the day label, a normal icon, a big
 * reward icon and text, the money text and a check mark. inflate creates the item layout and
 * passes its root to bind. bind looks the seven views up in a fixed order and builds the binding
 * only when all are present. The first missing one ends the search and raises a
 * NullPointerException whose message ends with that view's resource name, so a layout edit that
 * drops or renames an id fails at bind time rather than at first use.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class SignInItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final ImageView bigRewardIcon;

  @NonNull
  public final TextView bigRewardText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView checkMark;

  public SignInItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card, @NonNull TextView dayText, @NonNull ImageView normalIcon, @NonNull ImageView bigRewardIcon, @NonNull TextView bigRewardText, @NonNull TextView moneyText, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.card = card;
    this.dayText = dayText;
    this.normalIcon = normalIcon;
    this.bigRewardIcon = bigRewardIcon;
    this.bigRewardText = bigRewardText;
    this.moneyText = moneyText;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false at inflation, root is the item itself. When attachToParent is
    // true, the item is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemBinding bind(@NonNull View rootView) {
    // id always carries the id of the lookup in progress, so the error path after the block can
    // name it.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so these views need not be direct children.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.normalIcon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.bigRewardIcon;
      ImageView bigRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigRewardIcon == null) {
        break missingId;
      }

      id = R.id.bigRewardText;
      TextView bigRewardText = ViewBindings.findChildViewById(rootView, id);
      if (bigRewardText == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      // checkMark is the last lookup; reaching the constructor below means all seven ids were
      // found.
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new SignInItemBinding((LinearLayout) rootView, card, dayText, normalIcon, bigRewardIcon, bigRewardText, moneyText, checkMark);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
