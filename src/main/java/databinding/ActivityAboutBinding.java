/*
 * Holds typed references to the views of the activity_about layout. inflate creates the layout and
 * passes its root to bind. bind looks up the seven children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. After a successful bind every field is
 * non-null and final for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.TitleBar;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top view, the same object getRoot returns; the other fields are its descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView packageText;

  @NonNull
  public final TextView licenseButton;

  @NonNull
  public final TextView termsButton;

  public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar toolbar, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView versionText, @NonNull TextView packageText, @NonNull TextView licenseButton, @NonNull TextView termsButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appIcon = appIcon;
    this.appName = appName;
    this.versionText = versionText;
    this.packageText = packageText;
    this.licenseButton = licenseButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind sees the same root
    // either way. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing.
    // Example: toolbar is found but appIcon is absent, so id ends as R.id.appIcon and that name is
    // reported.
    missingId: {
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.packageText;
      TextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.licenseButton;
      TextView licenseButton = ViewBindings.findChildViewById(rootView, id);
      if (licenseButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, toolbar, appIcon, appName, versionText, packageText, licenseButton, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder text followed by the missing view's full resource name from
    // getResourceName.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
