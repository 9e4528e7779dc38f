/*
 * Parses a possibly null JSON string into a coin result through coinResultFromJson.
 */
package app.wallet

fun fromJson2(json: String?): CoinResult? = coinResultFromJson(json)
