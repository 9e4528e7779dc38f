/*
 * Holds one page of PoiItem entries, any of which may be null, with its total, page and size.
 */
package app.map2

data class PageResult(
    val items: List<PoiItem?>?,
    val total: Int,
    val page: Int,
    val size: Int
)
