/*
 * A fragment that parses one item from the hosting activity's intent and fills its title and time
 * text views from it. It inflates MusicTimerBinding without attaching it to the container, so
 * attaching the returned root is left to the caller. setupViews reads binding, so it relies on
 * inflateBinding having produced it first.
 */
package com.mob.ui.musictimer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingFragment
import app.musiclist.parseItem
import databinding.MusicTimerBinding
import strings.StringDecoder

/** The timer page of a track picked in the music list: the track that MusicAdapter put in the intent. */
class AdManager : BaseBindingFragment<MusicTimerBinding>() {

    override fun getScreenName(): String = "MusicTimer"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MusicTimerBinding =
        MusicTimerBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // getStringExtra returns null when the intent has no extra under that key, and parseItem
        // takes that nullable string. A null item makes both setText calls receive null, which
        // leaves the two text views empty.
        val item = parseItem(requireActivity().intent.getStringExtra(StringDecoder.of("", "")))
        binding.title.text = item?.title
        binding.time.text = item?.time
    }
}
