/*
 * Inflates poi_search_activity and binds a LinearLayout root holding a back ImageView, a search
 * EditText and Button, an empty-state TextView and a RecyclerView. Inflation and binding are one
 * step, so any caller gets either every view or an exception naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class PoiSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Button searchButton;

  /**
   * emptyText and recyclerView are both bound unconditionally; this class sets no visibility on
   * either.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  public PoiSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText searchInput, @NonNull Button searchButton, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root; the parent, if
    // any, only supplies layout params until the addView below.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.poi_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSearchBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order back_button, search_input, search_button, empty_text,
    // recycler_view; id always holds the last one tried, which is the missing one when a break
    // fires.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.recycler_view;
      // findChildViewById returns whatever type the assignment expects, so a recycler_view that is
      // not a RecyclerView fails with a ClassCastException here rather than through the missing-id
      // path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PoiSearchBinding((LinearLayout) rootView, backButton, searchInput, searchButton, emptyText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
