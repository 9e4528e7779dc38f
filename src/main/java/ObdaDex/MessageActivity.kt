/*
 * Shows a chat-style message list in a RecyclerView that is fed by three flows from the AdManager
 * view model: a full list, single new messages, and requests to change one item's type and scroll
 * to it. setupContent sets up the views, starts collecting the flows, and then asks the view model
 * to load by group type and title. A message action opens a reward dialog, and the chosen message
 * id and position wait in fields until onReward passes them on. A SoundPlayer plays a sound when
 * the screen opens and when it restarts, and pauses and resumes along with the activity.
 */
package ObdaDex

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.reward.dialog.RewardListener
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskDialog
import adui.FragmentDialogs.showDialog
import media.SoundPlayer
import app.window.WindowHelper
import databinding.MessageBinding

class MessageActivity : BaseSearchActivity(), MessageActionListener, RewardListener {
    override val binding: MessageBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MessageBinding.inflate(layoutInflater)
    }
    override val viewModel: AdManager by viewModels()
    private val adapter by lazy {
        RedPacketAdapter(
            context = this,
            iconRes = intent.getIntExtra(
                "", 0
            ), this
        )
    }
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val mediaController by lazy { SoundPlayer() }

    private var messageId = 0
    private var position = 0


    override fun onMessageAction(messageId: Int, position: Int) {
        EventTracker.instance.trackButtonClick("")
        val rewardDialog = createTaskDialog("")
        rewardDialog.setOnRewardListener(this)

        showDialog(
            "",
            "",
            supportFragmentManager,
            "",
            "",
            rewardDialog,
            supportFragmentManager
        )

        // Remembered until the reward callback arrives
        this.messageId = messageId
        this.position = position
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun setupContent() {
        // Keep the title below the status bar
        val layoutParams = binding.titleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0,
            WindowHelper.statusBarHeight(this),
            0,
            0
        )
        binding.backButton.setOnClickListener { finish() }
        title = intent.getStringExtra("")
        binding.titleView.text = title
        // Stacking from the end fills the list from the bottom, so a short list sits against the
        // bottom edge like a chat.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenCreated {
            viewModel.messageList.collect {
                // Null emissions are ignored. A non-null list replaces the current items and jumps
                // to the last one.
                if (it != null) {
                    adapter.setItems(it, false)
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.newMessage.collect {
                if (it != null) {
                    adapter.addItem(it)
                    // The jump is skipped while a smooth scroll is running, so an incoming message
                    // does not cut that scroll short.
                    if (!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.scrollRequest.collect {
                if (it != null) {
                    // The pair holds the item position first and its new type second, and the view
                    // then jumps to that position.
                    adapter.updateItemType(it.first, it.second)
                    layoutManager.scrollToPosition(it.first)
                }
            }
        }

        val groupType = intent.getIntExtra("", 0)
        viewModel.load(groupType, title.toString())

        mediaController.play(R.raw.open_sound, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaController.release()
    }

    override fun onPause() {
        super.onPause()
        mediaController.pause()
    }

    override fun onRestart() {
        super.onRestart()
        mediaController.play(R.raw.restart_sound, 0)
    }

    override fun onResume() {
        super.onResume()
        // Each resume keeps the screen on and continues the sound that onPause paused.
        WindowHelper.keepScreenOn(this, true)
        mediaController.resume()
    }

    companion object {
        /**
         * Packs the title, the title resource and the group type as intent extras for setupContent
         * and the adapter to read back.
         */
        fun start(title: String, titleRes: Int, groupType: Int, context: Context) {
            val intent = Intent(context, MessageActivity::class.java).apply {
                putExtra("", title)
                putExtra("", titleRes)
                putExtra("", groupType)
            }
            context.startActivity(intent)
        }
    }

    override fun onReward() {
        viewModel.reward(messageId, position)
        // Because the fields are reset to 0, a later reward with no new onMessageAction passes 0
        // and 0 to the view model.
        messageId = 0
        position = 0
    }
}
