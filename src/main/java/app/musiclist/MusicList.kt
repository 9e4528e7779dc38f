/*
 * Wraps a nullable list of nullable MusicItem entries built by parseList.
 */
package app.musiclist

data class MusicList(val ylist: List<MusicItem?>?)
