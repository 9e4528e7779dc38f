/*
 * Binds the login layout: a FrameLayout root holding one TextView used as the login button.
 * inflate builds the tree and passes it to bind. bind returns a binding if the button is present
 * and throws a NullPointerException with the id's resource name otherwise.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class WechatLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loginButton;

  public WechatLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; its id is kept in id so the error can name it.
      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, unlike the other bindings, which
      // use LinearLayout roots.
      return new WechatLoginBinding((FrameLayout) rootView, loginButton);
    }
    // Reached only when the login button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
