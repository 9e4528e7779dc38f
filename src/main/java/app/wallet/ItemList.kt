/*
 * Wraps the LevelRate entries that ItemParser.parseList builds from a JSON array.
 */
package app.wallet

data class ItemList(
    val items: List<LevelRate>
)
