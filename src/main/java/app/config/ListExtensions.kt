package app.config

fun <T> T?.orElse(predicate: T): T = this ?: predicate

// Returns the element after [currentIndex] and its index, wrapping around to the start.
fun <T> List<T>.nextWithIndex(currentIndex: Int = 0) =
    if (isEmpty()) {
        throw IllegalArgumentException(strings.StringDecoder.decode("", ""))
    } else ((currentIndex + 1) % size).let { position -> get(position) to position }
