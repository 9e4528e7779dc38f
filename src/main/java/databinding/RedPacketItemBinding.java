/*
 * Ties the root of R.layout.red_packet_item to five children: ivAvatar, tvName, tvMessage,
 * ivRedPacket and ivImage. inflate builds the views and delegates to bind. bind looks each child
 * up in turn inside a labeled block. A binding is returned only when every child exists. Otherwise
 * the first missing id is turned into its resource name and thrown in a NullPointerException.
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
import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RedPacketItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivImage;

  /**
   * Three parameters are ImageView and two are TextView. Callers of this public constructor must
   * keep them in this exact order, since a swap within the same type compiles silently.
   */
  public RedPacketItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvMessage, @NonNull ImageView ivRedPacket, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvMessage = tvMessage;
    this.ivRedPacket = ivRedPacket;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root; attachToParent is
    // handled by the explicit addView.
    View root = inflater.inflate(R.layout.red_packet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup and read after the block, so it always names the
      // child whose lookup just ran.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // If the first three children exist but ivRedPacket does not, id is R.id.ivRedPacket at the
      // break, and ivImage is never searched for.
      id = R.id.ivRedPacket;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RedPacketItemBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvMessage, ivRedPacket, ivImage);
    }
    // Only a break leads here. The failed id's package:type/entry name is appended to the decoded
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
