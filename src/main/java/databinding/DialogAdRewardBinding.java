/*
 * Binds the dialog_ad_reward layout to typed fields: a close control, a sign-in count label, a
 * RecyclerView, a claim image, and two FrameLayouts for ad content, all under a LinearLayout root.
 * inflate creates the tree and delegates to bind, which looks up each child by id in declaration
 * order and throws on the first missing one. The constructor only copies references, so callers
 * normally obtain instances through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class DialogAdRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget class under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView signInCountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameters are positional, and bind passes them in its lookup order; reordering them means
   * changing the constructor call at the end of bind as well.
   */
  public DialogAdRewardBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull TextView signInCountText, @NonNull RecyclerView recyclerView, @NonNull ImageView claimButton, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.signInCountText = signInCountText;
    this.recyclerView = recyclerView;
    this.claimButton = claimButton;
    this.adFrame = adFrame;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id naming the failed lookup. For example, when closeButton,
    // signInCountText and recyclerView are found but claimButton is not, the message names
    // claimButton, and adFrame and adContainer are never searched.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.signInCountText;
      TextView signInCountText = ViewBindings.findChildViewById(rootView, id);
      if (signInCountText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.claimButton;
      ImageView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root class throws ClassCastException rather
      // than the missing-id error.
      return new DialogAdRewardBinding((LinearLayout) rootView, closeButton, signInCountText, recyclerView, claimButton, adFrame, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the decoded prefix with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
