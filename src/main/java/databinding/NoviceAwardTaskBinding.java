/*
 * Binds the novice_award_task layout into eleven final fields. Its ConstraintLayout root holds top
 * and bottom line views, status and done icons, a task name, a ProgressBar with its text, a reward
 * text, an action image and a divider. inflate builds the layout and delegates to bind, which
 * resolves ten children in declaration order. bind keeps the id being resolved in a local, so the
 * first null lookup ends the checks and the thrown NullPointerException names exactly that id.
 * Only after all ten are found is the root cast to ConstraintLayout and the binding built, so a
 * returned binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceAwardTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * topLine, bottomLine and divider are typed as plain View, so any view class at those ids binds.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView taskName;

  /**
   * Typed as ProgressBar, so the view under progressBar must be that class or a subclass of it for
   * the binding to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View divider;

  /**
   * Arguments follow the order in which bind resolves them. The constructor stores them unchecked,
   * so a caller who uses it directly must pass non-null views.
   */
  public NoviceAwardTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull ImageView statusIcon, @NonNull TextView taskName, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull ImageView actionButton, @NonNull ImageView doneIcon, @NonNull View bottomLine, @NonNull View divider) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.statusIcon = statusIcon;
    this.taskName = taskName;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.actionButton = actionButton;
    this.doneIcon = doneIcon;
    this.bottomLine = bottomLine;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. Attaching is the separate addView
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.novice_award_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardTaskBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in sequence. For example, if doneIcon is missing, the first seven
    // succeed, id is left as R.id.doneIcon, and bottomLine and divider are never searched.
    missingId: {
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after all ten children were found.
      return new NoviceAwardTaskBinding((ConstraintLayout) rootView, topLine, statusIcon, taskName, progressBar, progressText, rewardText, actionButton, doneIcon, bottomLine, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the missing id's resource name to the prefix from StringDecoder, so the
    // exception identifies which of the ten views was absent.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
