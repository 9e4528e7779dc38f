/*
 * Binds the activity_main layout, a FrameLayout root holding a second FrameLayout, a menu
 * ImageView, a ViewPager2 and a TabLayout. inflate builds the view tree and bind looks up the four
 * children in order. The first child it cannot find throws a NullPointerException that names it,
 * so a returned binding never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import strings.StringDecoder;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top FrameLayout that getRoot returns. It is a different object from rootLayout, which bind
   * finds below it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView menuButton, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is chosen by its fully qualified R class, so a layout of this name from any other
    // package does not affect it.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first, so when a lookup comes back null the break leaves id naming
    // that view for the message below.
    missingId: {
      // findChildViewById searches the root's descendants, so this must be a child FrameLayout and
      // not the root itself.
      id = neo.android.ctscroge.tjb.R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, rootLayout, menuButton, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder text with the missing view's full resource name appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
