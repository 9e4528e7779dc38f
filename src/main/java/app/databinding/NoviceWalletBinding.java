/*
 * Binds the novice_wallet layout, a ConstraintLayout root with six children. These are an
 * ImageView, a RecyclerView, the two plain views loadingView and loadedView, and two TextViews
 * used as confirm and close buttons. The inflate overloads build the tree and pass it to bind.
 * bind checks the ids in that order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding whose references never change. Filling the list and
 * switching between the loading and loaded views is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class NoviceWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View loadedView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  /**
   * The constructor is public and does no checks, so an instance built directly may hold nulls
   * despite the annotations.
   */
  public NoviceWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull RecyclerView recyclerView, @NonNull View loadingView, @NonNull View loadedView, @NonNull TextView confirmButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.loadedView = loadedView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It gets the view on the next line
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.novice_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceWalletBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block names the view that was
    // missing.
    int id;
    // The first null breaks out of this block. If iconView and closeButton are both absent, only
    // iconView is reported because it is checked first.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only found here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // loadingView and loadedView are typed as plain View, so any view class under these ids
      // satisfies the lookup.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadedView;
      View loadedView = ViewBindings.findChildViewById(rootView, id);
      if (loadedView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a ConstraintLayout root.
      return new NoviceWalletBinding((ConstraintLayout) rootView, iconView, recyclerView, loadingView, loadedView, confirmButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the package:type/entry name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
