/*
 * Holds typed references to the views of one inflated layout, built either from a LayoutInflater
 * or from an existing view tree. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then hands the root to bind. bind looks up eleven child views by
 * resource id and builds the binding only when all of them are found. Otherwise it throws, naming
 * the first id that was missing. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.mobile.ui.map.R;

import strings.Strings.StringDecoder;

public final class MapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final Layer layer;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final TextView titleText;

  public MapBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull Layer layer,
      @NonNull LinearLayout topLayout, @NonNull View divider, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView itemsList, @NonNull RecyclerView suggestionsList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchInput = searchInput;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.layer = layer;
    this.topLayout = topLayout;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.itemsList = itemsList;
    this.suggestionsList = suggestionsList;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout parameters,
    // and the root stays detached until it is added below.
    View root = inflater.inflate(R.layout.A188uAuu5uu, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the block, id still holds the
    // resource id of the view that was not found.
    int id;
    // Labeled block: any missing view leaves it with break, which skips the constructor call and
    // falls through to the exception.
    missingId: {
      id = R.id.A336jj7jjAj;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.A647ssA5sss;
      AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.AA6xxxx178x;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.AAq6q423qqq;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.Ak2kk652kAk;
      Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.AnA1nnnn533;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.Ap7795pAppp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.AqA651q1qqq;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ArrA518r5rr;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.Attt148Att1;
      RecyclerView suggestionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.Aww77wAww;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast throws ClassCastException if the
      // layout's root is another view type.
      return new MapBinding((ConstraintLayout) rootView, cardView, searchInput, leftIcon,
          rightIcon, layer, topLayout, divider, bottomLayout, itemsList, suggestionsList,
          titleText);
    }
    // Turns the missing id into its resource name for the exception message. For example, if the
    // fifth lookup fails, id holds the Layer's id and that name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
    "").concat(missingId));
  }
}
