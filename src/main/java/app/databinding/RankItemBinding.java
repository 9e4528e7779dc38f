/*
 * Binds the rank_item layout: a LinearLayout root with two TextViews and a row view. Either
 * inflate overload creates the tree and hands it to bind, which resolves the children by id and
 * throws, naming the resource, if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView percentText;

  /**
   * Typed as plain View, so whatever view class carries the row id in the layout is accepted.
   */
  @NonNull
  public final View row;

  public RankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rankText, @NonNull TextView percentText, @NonNull View row) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.percentText = percentText;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rankText;
      // The lookup's generic result takes the type of the variable it is assigned to, so a view of
      // the wrong class under rankText or percentText fails with ClassCastException at the
      // assignment, not with the missing-id exception.
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast to succeed.
      return new RankItemBinding((LinearLayout) rootView, rankText, percentText, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
