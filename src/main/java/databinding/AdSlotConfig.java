/*
 * Binds the tab_item layout: a LinearLayout with a tab icon, a badge image, a title text and a
 * progress bar. The layout and ids are referred to by the fully qualified R class rather than an
 * import. bind resolves the four children in order and returns the binding only if all are
 * present; otherwise it throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import strings.StringDecoder;

public final class AdSlotConfig implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabBadge;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views without validation; bind is what ensures each was found.
   */
  public AdSlotConfig(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon, @NonNull ImageView tabBadge, @NonNull TextView tabTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabBadge = tabBadge;
    this.tabTitle = tabTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSlotConfig inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSlotConfig inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; addView then attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSlotConfig bind(@NonNull View rootView) {
    int id;
    // Lookups use underscore ids in the order tab_icon, tab_badge, tab_title, progress_bar. If
    // tab_badge and progress_bar are both missing, the break at tab_badge leaves id on it, so only
    // tab_badge is reported.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.tab_badge;
      ImageView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdSlotConfig((LinearLayout) rootView, tabIcon, tabBadge, tabTitle, progressBar);
    }
    // The failing numeric id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
