/*
 * Lazily built list of all three payload kinds, with Group placed last.
 */
package app.map2

val TYPES: List<Payload> by lazy {
    listOf(
        Payload.Section,
        Payload.Empty,
        Payload.Group
    )
}
