/*
 * Three objects with identical behaviour, each delegating to LogMessages.build, so each returns
 * the builder's whole contents after appending.
 */
package ad.dialog

object TextJoiner {
    fun join(builder: StringBuilder, data: String, key: String): String = LogMessages.build(builder, data, key)
}

object TextBuilder {
    fun build(builder: StringBuilder, data: String, key: String): String = LogMessages.build(builder, data, key)
}

object MessageBuilder {
    fun build(builder: StringBuilder, data: String, key: String): String = LogMessages.build(builder, data, key)
}
