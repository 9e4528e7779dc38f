/*
 * Ties the root of R.layout.novice_reward to its rewardText child. inflate builds the views and
 * passes the root to bind. bind looks the child up by id and either returns a binding or throws an
 * exception naming the id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set only by bind after a successful lookup, or by whoever calls the public constructor.
   */
  @NonNull
  public final TextView rewardText;

  public NoviceRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to it, while false keeps the inflater
    // from attaching it. Attaching happens in the explicit addView below, so bind receives the
    // same root either way.
    View root = inflater.inflate(R.layout.novice_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed and
      // the code after the block can report it.
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new NoviceRewardBinding((ConstraintLayout) rootView, rewardText);
    }
    // Reached only through break. getResourceName turns the failed id into its package:type/entry
    // name, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
