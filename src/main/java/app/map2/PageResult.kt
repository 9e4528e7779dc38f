package app.map2

data class PageResult(
    val items: List<Poi>?,
    val total: Int,
    val page: Int,
    val size: Int
)
