/*
 * Each instance owns at most one MediaPlayer: play releases the current one before creating the
 * next.
 */
package media

import android.media.MediaPlayer
import app.bridge.AppContextHolder

/** Plays one raw sound at a time (looping when [play]'s loop is not 0), to pause, resume and release. */
class SoundPlayer {
    private var player: MediaPlayer? = null

    fun play(resId: Int, loop: Int) {
        release()
        // create can return null, leaving no player, so pause and resume then do nothing.
        player = MediaPlayer.create(AppContextHolder.requireContext(), resId)?.apply {
            isLooping = loop != 0
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.start()
    }

    fun release() {
        player?.release()
        player = null
    }

    companion object {
        /**
         * These companion calls go to RawPlayer's one-shot playback and touch no instance.
         */
        @JvmStatic fun play(resId: Int) = RawPlayer.play(resId)
        @JvmStatic fun playSound(resId: Int) = RawPlayer.play(resId)
    }
}
