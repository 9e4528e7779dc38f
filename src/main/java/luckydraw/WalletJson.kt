package luckydraw

import app.context.roundDouble
import app.wallet.WithdrawItem
import app.wallet.toJson
import org.json.JSONObject

internal fun toJson(walletItemData: WithdrawItem): JSONObject = walletItemData.toJson()

internal fun Float.roundDouble(decimals: Int = 1): Double = toDouble().roundDouble(decimals)
