/*
 * Wraps one Long value, read by parseTimestamp and written by timestampToJson.
 */
package app.net

data class Timestamp(val timestamp: Long)
