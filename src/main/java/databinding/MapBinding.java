/*
 * Binds the map_fragment layout into fourteen final fields: a FrameLayout root, a map container, a
 * location card, several buttons, a RecyclerView, a text view and an AdContainerView. inflate
 * builds the layout using the app's R class, named here in full, and passes the root to bind. bind
 * resolves thirteen children one by one and keeps the current id in a local, so the first missing
 * one can be named in the NullPointerException it throws. Only when every lookup succeeds does it
 * cast the root to FrameLayout and construct the binding, so callers can use every field without
 * null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import anim.AdContainerView;

import strings.StringDecoder;

public final class MapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final CardView locationCard;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final Button performButton;

  @NonNull
  public final Button listButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout mapControls;

  @NonNull
  public final ImageView cycleButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final TextView infoText;

  /**
   * Typed as AdContainerView, so the view at ad_container must be that class or a subclass of it
   * for the binding to succeed.
   */
  @NonNull
  public final AdContainerView adContainer;

  /**
   * Takes the views in the same order that bind finds them. The constructor stores them without
   * checks, so a caller who uses it directly must supply non-null views.
   */
  public MapBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout mapContainer, @NonNull CardView locationCard, @NonNull ImageView locationButton, @NonNull Button performButton, @NonNull Button listButton, @NonNull RecyclerView recyclerView, @NonNull LinearLayout mapControls, @NonNull ImageView cycleButton, @NonNull ImageView settingsButton, @NonNull Button nextButton, @NonNull Button prevButton, @NonNull TextView infoText, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.locationCard = locationCard;
    this.locationButton = locationButton;
    this.performButton = performButton;
    this.listButton = listButton;
    this.recyclerView = recyclerView;
    this.mapControls = mapControls;
    this.cycleButton = cycleButton;
    this.settingsButton = settingsButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.infoText = infoText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends its layout params. With attachToParent
    // true, the root is added afterward, which requires a non-null parent.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming that
    // view. For example, a missing next_button leaves id as R.id.next_button and skips
    // prev_button, info_text and ad_container.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.location_card;
      CardView locationCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.location_button;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.perform_button;
      Button performButton = ViewBindings.findChildViewById(rootView, id);
      if (performButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.list_button;
      Button listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.map_controls;
      LinearLayout mapControls = ViewBindings.findChildViewById(rootView, id);
      if (mapControls == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.cycle_button;
      ImageView cycleButton = ViewBindings.findChildViewById(rootView, id);
      if (cycleButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.prev_button;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.ad_container;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all thirteen lookups succeed, so a wrong root
      // type shows up as ClassCastException rather than as the missing-id error.
      return new MapBinding((FrameLayout) rootView, mapContainer, locationCard, locationButton, performButton, listButton, recyclerView, mapControls, cycleButton, settingsButton, nextButton, prevButton, infoText, adContainer);
    }
    // The message is a prefix from StringDecoder followed by the full resource name of the missing
    // id, which identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
