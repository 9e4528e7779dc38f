/*
 * Extension wrappers over the wallet JSON helpers; toJsonObject returns null for a null item.
 */
package app.wallet

import org.json.JSONObject

fun String?.toWithdrawItem(): WithdrawItem? = fromJson(this)

fun String?.toCoinState(): CoinState? = coinStateFromJson(this)

fun WithdrawItem?.toJsonObject(): JSONObject? = this?.toJson()

fun CoinState.asWithdrawItem(): WithdrawItem = fromWalletItem(this)
