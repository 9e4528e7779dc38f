/*
 * Binds the profile layout: a ConstraintLayout root with twelve named children. The children are a
 * LinearLayout, an ImageView and ten TextViews, some of them used as buttons. The inflate
 * overloads build the tree and pass it to bind. bind looks up every id in field order and throws a
 * NullPointerException naming the first one it cannot find. A successful bind returns an object
 * whose public fields give direct access to each view, and getRoot returns the ConstraintLayout to
 * display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView inputView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView notificationButton;

  @NonNull
  public final TextView logoutButton;

  /**
   * The constructor stores the thirteen references as given without checking them; bind is what
   * makes sure each exists.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout scrollView, @NonNull ImageView avatarView, @NonNull TextView nicknameView, @NonNull TextView userIdView, @NonNull TextView levelView, @NonNull TextView balanceView, @NonNull TextView inputView, @NonNull TextView hintView, @NonNull TextView submitButton, @NonNull TextView withdrawButton, @NonNull TextView notificationButton, @NonNull TextView logoutButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
    this.userIdView = userIdView;
    this.levelView = levelView;
    this.balanceView = balanceView;
    this.inputView = inputView;
    this.hintView = hintView;
    this.submitButton = submitButton;
    this.withdrawButton = withdrawButton;
    this.notificationButton = notificationButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to compute layout params here. It is attached on the next
    // lines only when attachToParent is true.
    View root = inflater.inflate(R.layout.profile, parent, false);
    // parent is dereferenced only inside this branch. The one-argument overload passes null and
    // false and so never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup and is read only after an early break, when it holds the
    // failing id.
    int id;
    // The order of the checks below decides what is reported. If userIdView and logoutButton are
    // both absent, the message names userIdView.
    missingId: {
      id = R.id.scrollView;
      // Despite its id, this lookup requires a LinearLayout or a subclass; any other class under
      // scrollView throws ClassCastException.
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.userIdView;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.levelView;
      TextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.balanceView;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.inputView;
      // inputView is typed TextView, so any TextView subclass under this id binds. Code that needs
      // a narrower type must cast it itself.
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      TextView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ProfileBinding((ConstraintLayout) rootView, scrollView, avatarView, nicknameView, userIdView, levelView, balanceView, inputView, hintView, submitButton, withdrawButton, notificationButton, logoutButton);
    }
    // getResourceName turns the missing numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
