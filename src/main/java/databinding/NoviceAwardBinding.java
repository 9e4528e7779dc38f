/*
 * Binds the novice_award layout, a ConstraintLayout root with a LinearLayout content area, a
 * nickname text view and a RecyclerView. inflate builds the tree and hands the root to bind, which
 * checks content, nickname and recyclerView in that order. The first missing child ends the checks
 * and triggers a NullPointerException whose message carries its resource name. A binding that is
 * returned has all three views set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView recyclerView;

  public NoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull TextView nickname, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.nickname = nickname;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only provides layout params. Attachment is the
    // separate addView step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    // For example, if nickname is missing, content is found, id becomes R.id.nickname, the break
    // skips recyclerView, and the exception names nickname.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new NoviceAwardBinding((ConstraintLayout) rootView, content, nickname, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
