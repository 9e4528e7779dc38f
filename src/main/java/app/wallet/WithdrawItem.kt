package app.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONException
import org.json.JSONObject
import strings.Strings

@Entity(tableName = "withdraw_item_2")
data class WithdrawItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "cash")
    val cash: Int,
    @ColumnInfo(name = "cash_visible")
    val cashVisible: Int,
    @ColumnInfo(name = "flag")
    val flag: String?,
    @ColumnInfo(name = "weight")
    val weight: Int,
    @ColumnInfo(name = "need_view_count")
    val needViewCount: Int,
    @ColumnInfo(name = "novice")
    val isNovice: Boolean,
    @ColumnInfo(name = "huge")
    val isHuge: Boolean,
    @ColumnInfo(name = "mirage")
    val isMirage: Boolean,
    @ColumnInfo(name = "fake_novice")
    val isFakeNovice: Boolean
)

fun WithdrawItem.toJson(): JSONObject =
    JSONObject().apply {
        put(Strings.decode("", ""), id)
        put(Strings.decode("", ""), cash)
        put(Strings.decode("", ""), cashVisible)
        put(Strings.decode("", ""), flag)
        put(Strings.decode("", ""), weight)
        put(Strings.decode("", ""), needViewCount)
        put(Strings.decode("", ""), isNovice)
        put(Strings.decode("", ""), isHuge)
        put(Strings.decode("", ""), isMirage)
        put(Strings.decode("", ""), isFakeNovice)
    }

fun fromJson(json: String?): WithdrawItem? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        WithdrawItem(
            id = jsonObject.optInt(Strings.decode("", "")),
            cash = jsonObject.optInt(Strings.decode("", "")),
            cashVisible = jsonObject.optInt(Strings.decode("", "")),
            flag = jsonObject.optString(Strings.decode("", "")),
            weight = jsonObject.optInt(Strings.decode("", "")),
            needViewCount = jsonObject.optInt(Strings.decode("", "")),
            isNovice = jsonObject.optBoolean(Strings.decode("", "")),
            isHuge = jsonObject.optBoolean(Strings.decode("", "")),
            isMirage = jsonObject.optBoolean(Strings.decode("", "")),
            isFakeNovice = jsonObject.optBoolean(Strings.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun fromWalletItem(
    walletItemData: WalletItem
): WithdrawItem = WithdrawItem(
    id = 0,
    cash = walletItemData.coin / 100,
    cashVisible = walletItemData.coin / 100,
    flag = walletItemData.additional?.flag,
    weight = 1,
    needViewCount = walletItemData.additional?.needViewCount ?: 5,
    isNovice = false,
    isHuge = false,
    isMirage = false,
    isFakeNovice = false
)
