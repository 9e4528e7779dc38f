/*
 * Gives typed access to the views of the fuel detail layout, so callers can use them without
 * looking each one up again. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up the back button and six text views by id, in a fixed order. A binding exists only
 * when every one is found; the first missing id ends the search and is reported in a
 * NullPointerException. Callers show getRoot and then write the province, the four prices and the
 * update time into the text fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class FuelDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final TextView price92Text;

  @NonNull
  public final TextView price95Text;

  @NonNull
  public final TextView price98Text;

  @NonNull
  public final TextView price0Text;

  @NonNull
  public final TextView updateTimeText;

  public FuelDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView provinceText, @NonNull TextView price92Text, @NonNull TextView price95Text, @NonNull TextView price98Text, @NonNull TextView price0Text, @NonNull TextView updateTimeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.provinceText = provinceText;
    this.price92Text = price92Text;
    this.price95Text = price95Text;
    this.price98Text = price98Text;
    this.price0Text = price0Text;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params; the view is added by hand below.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.fuel_detail_activity, parent, false);
    if (attachToParent) {
      // A call with attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single error path after it. id always
    // holds the last id tried, so the message names the view that was missing.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.province_text;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.price92_text;
      TextView price92Text = ViewBindings.findChildViewById(rootView, id);
      if (price92Text == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.price95_text;
      TextView price95Text = ViewBindings.findChildViewById(rootView, id);
      if (price95Text == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.price98_text;
      TextView price98Text = ViewBindings.findChildViewById(rootView, id);
      if (price98Text == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.price0_text;
      TextView price0Text = ViewBindings.findChildViewById(rootView, id);
      if (price0Text == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.update_time_text;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FuelDetailBinding((LinearLayout) rootView, backButton, provinceText, price92Text, price95Text, price98Text, price0Text, updateTimeText);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry, so
    // the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
