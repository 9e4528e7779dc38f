/*
 * Ties the root of R.layout.quiz to two text views, scoreText and questionText, and two buttons,
 * firstButton and secondButton. inflate creates the view tree and hands its root to bind. bind
 * checks the four children in a fixed order inside a labeled block. The first missing child breaks
 * out of the block, and the method throws an exception naming that child's id. Only when all four
 * are present does it build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class QuizBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * The public constructor stores whatever views it is given; only bind verifies them against the
   * layout.
   */
  public QuizBinding(@NonNull ConstraintLayout rootView, @NonNull TextView scoreText, @NonNull TextView questionText, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.questionText = questionText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply that parent's layout params without attaching. The
    // optional attach happens in the addView below.
    View root = inflater.inflate(R.layout.quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so when a lookup fails the id that broke out of the block
      // is still in hand.
      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // For example, if scoreText and questionText are found but firstButton is not, id is
      // R.id.firstButton when the block exits, and secondButton is never looked up.
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters. firstButton and
      // secondButton share a type, so swapping them would still compile but bind the wrong
      // buttons.
      return new QuizBinding((ConstraintLayout) rootView, scoreText, questionText, firstButton, secondButton);
    }
    // getResourceName converts the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
