/*
 * Binds the reward result layout: a ConstraintLayout root holding a confirm and a close button,
 * both TextViews. inflate creates the layout and hands its root to bind, which looks up
 * confirmButton and then closeButton. The first one missing stops the lookup and raises a
 * NullPointerException whose message ends with that view's resource name.
 */
package app.reward.databinding;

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

public final class RewardResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  public RewardResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View the layout root. The optional
    // addView afterwards attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id still set
    // to the view that failed. For example, a layout lacking closeButton reports closeButton, not
    // confirmButton.
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind only accepts a root of that class.
      return new RewardResultBinding((ConstraintLayout) rootView, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
