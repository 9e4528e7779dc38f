/*
 * Wraps the func_item layout: a FrameLayout root that contains a CardView plus two ImageViews and
 * two TextViews, read by id into final fields. The static inflate methods create the hierarchy and
 * delegate to bind. bind walks the ids card_view, icon_view, title_view, desc_view and adorn_view
 * in that order and stops at the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class FuncItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView adornView;

  /**
   * The constructor does no checks; only the bind path verifies that each argument was found under
   * rootView.
   */
  public FuncItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView descView, @NonNull ImageView adornView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.descView = descView;
    this.adornView = adornView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; since attachToRoot is false, root is the
    // FrameLayout itself, which the cast in bind depends on.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.func_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // adorn_view is the last required child; a layout without it fails here even after the four
      // earlier lookups succeeded.
      id = neo.android.ctscroge.tjb.R.id.adorn_view;
      ImageView adornView = ViewBindings.findChildViewById(rootView, id);
      if (adornView == null) {
        break missingId;
      }

      return new FuncItemBinding((FrameLayout) rootView, cardView, iconView, titleView, descView, adornView);
    }
    // id is only ever assigned from R.id values above, so getResourceName resolves it to the name
    // of the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
