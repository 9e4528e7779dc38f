/*
 * Ties the root of R.layout.remaining_chances to a remainingText label and a closeButton. inflate
 * creates the views and passes the root to bind. bind checks remainingText first and closeButton
 * second. It throws an exception naming the first id it cannot find, and returns a binding only
 * when both are present.
 */
package databinding;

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

public final class RemainingChancesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView remainingText;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View closeButton;

  public RemainingChancesBinding(@NonNull LinearLayout rootView, @NonNull TextView remainingText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.remainingText = remainingText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainingChancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainingChancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied for layout params only; the root is attached by the following addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.remaining_chances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainingChancesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the lookup in progress, so the error path after the labeled block can report
      // the exact child that was missing.
      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // When remainingText exists but closeButton does not, the block exits with id equal to
      // R.id.closeButton.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new RemainingChancesBinding((LinearLayout) rootView, remainingText, closeButton);
    }
    // getResourceName yields the failed id's full package:type/entry name, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
