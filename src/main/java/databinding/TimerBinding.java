/*
 * Binds the timer layout: a ConstraintLayout root with three text views, a TimerProgressView and a
 * text close button. bind resolves them one after another, updating id before each lookup, and the
 * labeled block either returns a complete binding or falls through to a single error path that
 * reports the first missing id. inflate routes through bind, so both paths give the same guarantee
 * that all fields are non-null.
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
import app.calendar2.TimerProgressView;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class TimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView accumulatedText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TimerProgressView progressView;

  @NonNull
  public final TextView closeButton;

  public TimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText, @NonNull TextView accumulatedText, @NonNull TextView remainingText, @NonNull TimerProgressView progressView, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.accumulatedText = accumulatedText;
    this.remainingText = remainingText;
    this.progressView = progressView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach so addView can do it instead; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.accumulatedText;
      TextView accumulatedText = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      // The lookup is generic, so the result is taken as TimerProgressView; a view with this id of
      // another type fails with a ClassCastException rather than the missing-id error.
      id = R.id.progressView;
      TimerProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new TimerBinding((ConstraintLayout) rootView, dayText, accumulatedText, remainingText, progressView, closeButton);
    }
    // Reached only by a break; id then holds the resource that was not found, for example
    // R.id.remainingText when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
