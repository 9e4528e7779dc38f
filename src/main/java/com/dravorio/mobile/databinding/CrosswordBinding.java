/*
 * Binds the crossword screen layout. inflate builds the tree from R.layout.crossword, and bind
 * resolves eleven child views by id into final fields, among them two RecyclerViews, a
 * CrosswordGridView and a Lottie view. bind either returns a full binding or throws, and the root
 * must be a ConstraintLayout.
 */
package com.dravorio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dravorio.mobile.ui.crossword.CrosswordGridView;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class CrosswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView hintCountText;

  /**
   * Only the view is bound here; no adapter or layout manager is set on either RecyclerView.
   */
  @NonNull
  public final RecyclerView letterGrid;

  @NonNull
  public final CrosswordGridView crosswordGrid;

  @NonNull
  public final RecyclerView wordWheelView;

  /**
   * The Lottie view is only bound; no animation is loaded or played here.
   */
  @NonNull
  public final LottieAnimationView rewardAnim;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final TextView hintButton;

  @NonNull
  public final View hintBadge;

  @NonNull
  public final FrameLayout adContainer;

  public CrosswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView scoreText, @NonNull TextView timerText, @NonNull TextView hintCountText, @NonNull RecyclerView letterGrid, @NonNull CrosswordGridView crosswordGrid, @NonNull RecyclerView wordWheelView, @NonNull LottieAnimationView rewardAnim, @NonNull TextView adButton, @NonNull TextView hintButton, @NonNull View hintBadge, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.timerText = timerText;
    this.hintCountText = hintCountText;
    this.letterGrid = letterGrid;
    this.crosswordGrid = crosswordGrid;
    this.wordWheelView = wordWheelView;
    this.rewardAnim = rewardAnim;
    this.adButton = adButton;
    this.hintButton = hintButton;
    this.hintBadge = hintBadge;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so root stays the inflated layout. The view is added by hand only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves it on the missing view. Lookups
    // search descendants of rootView only and stop at the first miss: with letterGrid and adButton
    // both absent, the error names letterGrid.
    missingId: {
      id = R.id.scoreText;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at the assignment, not with the missing-view error.
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.hintCountText;
      TextView hintCountText = ViewBindings.findChildViewById(rootView, id);
      if (hintCountText == null) {
        break missingId;
      }

      id = R.id.letterGrid;
      RecyclerView letterGrid = ViewBindings.findChildViewById(rootView, id);
      if (letterGrid == null) {
        break missingId;
      }

      id = R.id.crosswordGrid;
      CrosswordGridView crosswordGrid = ViewBindings.findChildViewById(rootView, id);
      if (crosswordGrid == null) {
        break missingId;
      }

      id = R.id.wordWheelView;
      RecyclerView wordWheelView = ViewBindings.findChildViewById(rootView, id);
      if (wordWheelView == null) {
        break missingId;
      }

      id = R.id.rewardAnim;
      LottieAnimationView rewardAnim = ViewBindings.findChildViewById(rootView, id);
      if (rewardAnim == null) {
        break missingId;
      }

      id = R.id.adButton;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.hintButton;
      TextView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.hintBadge;
      View hintBadge = ViewBindings.findChildViewById(rootView, id);
      if (hintBadge == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout root is not a ConstraintLayout.
      return new CrosswordBinding((ConstraintLayout) rootView, scoreText, timerText, hintCountText, letterGrid, crosswordGrid, wordWheelView, rewardAnim, adButton, hintButton, hintBadge, adContainer);
    }
    // getResourceName turns the int id into its package:type/entry name, which is appended to the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
