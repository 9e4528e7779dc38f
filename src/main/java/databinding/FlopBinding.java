/*
 * Binds the flop layout to a ConstraintLayout root with a count label, an autoFlip CheckBox, a
 * RecyclerView, and two FrameLayouts named adFrame and layout. inflate creates the tree and
 * delegates to bind, which looks up the five children by id in declaration order. The first one
 * that is missing aborts binding with an exception naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class FlopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final CheckBox autoFlip;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * The field named layout holds a FrameLayout found under R.id.layout, not the root; the root is
   * rootView.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * Parameters are positional and follow bind's lookup order; adFrame and layout share a type, so
   * swapping them would compile but bind the wrong views.
   */
  public FlopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText, @NonNull CheckBox autoFlip, @NonNull RecyclerView recycler, @NonNull FrameLayout adFrame, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.countText = countText;
    this.autoFlip = autoFlip;
    this.recycler = recycler;
    this.adFrame = adFrame;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.flop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If countText and autoFlip resolve but recycler does not, the
    // message names recycler, and adFrame and layout are never searched.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.autoFlip;
      // The result is assigned to CheckBox, so any other view class under R.id.autoFlip throws
      // ClassCastException here.
      CheckBox autoFlip = ViewBindings.findChildViewById(rootView, id);
      if (autoFlip == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Reaching this line means all five children were found; the root must be a ConstraintLayout
      // for the cast.
      return new FlopBinding((ConstraintLayout) rootView, countText, autoFlip, recycler, adFrame, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name follows the decoded prefix in the exception message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
