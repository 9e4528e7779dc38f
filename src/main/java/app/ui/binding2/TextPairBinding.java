/*
 * View binding for the text_pair layout: a LinearLayout root with two TextViews, subtitle_text and
 * title_text. The inflate overloads inflate detached, attach to the parent if requested, then pass
 * the root to bind. bind finds both children in turn and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding2;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.recall.R;

/**
 * A view containing two text views
 */
public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public TextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before the ids are checked.
      LinearLayout innerLayout = (LinearLayout) rootView;

      // Subtitle is checked first, so when both views are missing the message names subtitle_text.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // id is overwritten only after the subtitle was found, so at any break it names the view
      // that failed.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, innerLayout, subtitleText, titleText);
    }
    // Turns the failing id into its resource name and appends it to the decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
