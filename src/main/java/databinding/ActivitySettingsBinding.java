/*
 * Binds the activity_settings layout: a LinearLayout root with a TitleBar, three SwitchCompat
 * toggles and a version TextView. inflate builds the tree and bind resolves each child by id in
 * order. A missing child ends bind with a NullPointerException that names the id, so a returned
 * binding always holds all six views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.TitleBar;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The top LinearLayout, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat bulletScreensSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final TextView versionText;

  public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TitleBar toolbar, @NonNull SwitchCompat notificationSwitch, @NonNull SwitchCompat bulletScreensSwitch, @NonNull SwitchCompat vibrateSwitch, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationSwitch = notificationSwitch;
    this.bulletScreensSwitch = bulletScreensSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the addView below does that when attachToParent is true,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the view that was missing,
    // which the code below reports.
    missingId: {
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The result is cast to SwitchCompat, so a different view type under this id throws
      // ClassCastException here, not the missing-id error.
      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.bulletScreensSwitch;
      SwitchCompat bulletScreensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bulletScreensSwitch == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, toolbar, notificationSwitch, bulletScreensSwitch, vibrateSwitch, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the missing view's full resource name to the StringDecoder text.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
