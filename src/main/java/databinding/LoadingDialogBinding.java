/*
 * Wraps the loading_image_dialog layout, whose root is a FrameLayout, and exposes its single
 * loadingImage view. inflate builds the layout and passes the root to bind, which looks up the
 * image child and throws a NullPointerException carrying that id's resource name if it is absent.
 * The constructor and the root field are private, so instances come only from bind, and the root
 * is reachable only through getRoot.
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

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  private LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // With only one child to check, no labeled block is used; the same id feeds both the lookup
    // and the error message.
    ImageView loadingImage = ViewBindings.findChildViewById(rootView, R.id.loading_image);
    if (loadingImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loading_image);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new LoadingDialogBinding((FrameLayout) rootView, loadingImage);
  }
}
