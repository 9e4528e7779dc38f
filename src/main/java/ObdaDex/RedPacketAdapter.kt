/*
 * Shows group chat messages as rows with an avatar, a name and one content view chosen by the
 * message's numeric type. bindItem fills each recycled row. For type 2, a tap reports the message
 * rowId and its current index to MessageActionListener. The caller can then change that item's
 * type through updateItemType, which binds the row again.
 */
package ObdaDex

import SdkRegistry.ImageLoaderFactory
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.gchat.R
import app.config.ItemBindingAdapter
import databinding.RedPacketItemBinding
import app.image.ImageRequest
import app.context.setGone as gone
import app.context.setVisible as visible

/**
 * iconRes is the fallback drawable used when a message has no avatar.
 */
class RedPacketAdapter(
    context: Context,
    @JvmField val iconRes: Int,
    @JvmField val onChatRPClickListener: MessageActionListener // 红包点击回调
) : ItemBindingAdapter<GroupMessage, RedPacketItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): RedPacketItemBinding {
        return RedPacketItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: RedPacketItemBinding, data: GroupMessage) {
        // 2. 设置头像
        if (data.avatar.isNullOrEmpty()) {
            viewBinding.ivAvatar.setImageResource(iconRes)
        } else {
            val view = viewBinding.ivAvatar
            // A null or empty avatar falls back to iconRes; otherwise the image is loaded
            // asynchronously into ivAvatar.
            val imageLoader = ImageLoaderFactory.getImageLoader(view.context)
            val builder = ImageRequest.Builder(view.context)
            builder.data = data.avatar
            imageLoader.enqueue(builder.target(view).build())
        }

        // 3. 设置昵称
        viewBinding.tvName.text = data.name

        // 4. 重置监听器
        viewBinding.ivRedPacket.setOnClickListener(null)

        // 5. 根据type切换不同类型消息的视图显示/隐藏（核心逻辑）
        when (data.type) {
            // Rows are recycled, so every branch sets the visibility of all three content views;
            // otherwise the previous row's views could stay shown.
            1 -> { // type=1：小字消息（显示tvMessage，隐藏其他）
                viewBinding.tvMessage.visible()
                viewBinding.ivRedPacket.gone()
                viewBinding.ivImage.gone()
                viewBinding.tvMessage.text = data.message
            }

            2 -> { // type=2：红包消息（显示ivRedPacket，隐藏其他）
                viewBinding.tvMessage.gone()
                viewBinding.ivImage.gone()
                viewBinding.ivRedPacket.visible()
                viewBinding.ivRedPacket.setImageResource(R.drawable.red_packet_closed) // 未开红包图标

                // 设置红包点击事件
                viewBinding.ivRedPacket.setOnClickListener {
                    // The index is looked up when the tap happens rather than at bind time, so it
                    // follows later list changes; indexOf returns -1 if the item is no longer
                    // present. rowId must be non-null for type 2 messages, or the tap throws.
                    onChatRPClickListener.onMessageAction(
                        data.rowId!!,
                        items.indexOf(data)
                    ) // 调用红包点击逻辑
                }
            }
            // Same view as type 2 but with no click listener, so after the listener reset above an
            // opened packet ignores taps.
            6 -> { // type=6：已开红包（显示已开图标，隐藏其他）
                viewBinding.tvMessage.gone()
                viewBinding.ivRedPacket.visible()
                viewBinding.ivImage.gone()
                viewBinding.ivRedPacket.setImageResource(R.drawable.red_packet_opened) // 已开红包图标
            }

            3 -> { // type=3：图片消息（显示ivImage，隐藏其他）
                viewBinding.tvMessage.gone()
                viewBinding.ivRedPacket.gone()
                viewBinding.ivImage.visible()
                // 加载图片URL
                val view = viewBinding.ivImage
                val imageLoader = ImageLoaderFactory.getImageLoader(view.context)
                val builder = ImageRequest.Builder(view.context)
                builder.data = data.messageUrl
                imageLoader.enqueue(builder.target(view).build())
            }

            else -> {
                // Unknown types show only the avatar and name.
                viewBinding.tvMessage.gone()
                viewBinding.ivImage.gone()
                viewBinding.ivRedPacket.gone()
            }
        }
    }

    /**
     * 更新消息类型（刷新列表）
     * @param position 消息在列表中的位置
     * @param type 新消息类型
     */
    fun updateItemType(position: Int, type: Int) {
        // Changes the item in place; for example, updateItemType(4, 6) turns row 4 from a closed
        // packet into an opened one, and notifyItemChanged makes bindItem run again for that row
        // only.
        val message = items[position]
        message.type = type
        notifyItemChanged(position) // 刷新列表中的某一项
    }
}
