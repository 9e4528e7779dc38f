/*
 * Binds the music_timer layout, a ConstraintLayout root holding a title and a time text view.
 * Callers either use inflate, which builds the layout and passes its root to bind, or call bind on
 * an existing root. bind finds title first and then time, and throws a NullPointerException naming
 * whichever one is missing first.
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

public final class MusicTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  public MusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView time) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params; attaching is the
    // separate addView step.
    View root = inflater.inflate(R.layout.music_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    int id;
    // If title is absent, id is R.id.title at the break and time is never looked up. If only time
    // is absent, the error names time.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // children were found.
      return new MusicTimerBinding((ConstraintLayout) rootView, title, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
