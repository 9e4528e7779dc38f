/*
 * Binds the lucky_draw layout, a ConstraintLayout root holding a frame, three images and four text
 * views, into final public fields. inflate creates the tree and delegates to bind, which checks
 * seven children in a fixed order. It constructs the binding only when all seven are present. If
 * any lookup returns null, the labeled block is left early and a NullPointerException is thrown,
 * its message ending with the resource name of the missing id. A binding that is returned
 * therefore never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class LuckyDrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView rewardText;

  /**
   * watchAdButton and closeButton are both typed as TextView, so a TextView or any subclass of it
   * under those ids binds here.
   */
  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView closeButton;

  public LuckyDrawBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView topImage, @NonNull ImageView iconView, @NonNull TextView rewardText, @NonNull TextView watchAdButton, @NonNull ImageView bottomImage, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.topImage = topImage;
    this.iconView = iconView;
    this.rewardText = rewardText;
    this.watchAdButton = watchAdButton;
    this.bottomImage = bottomImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the root detached while still giving it layout params
    // from parent. Attachment, when asked for, is the separate addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyDrawBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order and stop at the first null. For example, if iconView is
    // missing, rootLayout and topImage are found, id is left as R.id.iconView, and the four later
    // views are never looked up.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout; otherwise the cast throws
      // ClassCastException, even when every child was found.
      return new LuckyDrawBinding((ConstraintLayout) rootView, rootLayout, topImage, iconView, rewardText, watchAdButton, bottomImage, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
