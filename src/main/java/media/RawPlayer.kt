/*
 * Each play builds a new player, starts it and frees it on completion. A null from create means
 * nothing plays.
 */
package media

import android.media.MediaPlayer
import app.bridge.AppContextHolder

/** Plays a raw sound once. */
object RawPlayer {
    val instance: RawPlayer @JvmName("instance") get() = this

    @JvmStatic fun play(resId: Int) {
        MediaPlayer.create(AppContextHolder.requireContext(), resId)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    @JvmStatic fun playRaw(resId: Int) = play(resId)
}
