/*
 * Defines items stored as rows of a Room table, plus conversions to and from JSON and from a
 * CoinState. toJson writes every column into a JSONObject, and fromJson parses a string back into
 * an item or returns null. fromWalletItem builds an item that has not been saved, from a coin
 * amount.
 */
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
    @ColumnInfo(name = "id")
    @JvmField val itemId: Int,
    @ColumnInfo(name = "cash")
    @JvmField val cash: Int,
    @ColumnInfo(name = "cash_visible")
    @JvmField val cashVisible: Int,
    @ColumnInfo(name = "flag")
    @JvmField val flag: String?,
    @ColumnInfo(name = "weight")
    @JvmField val weight: Int,
    @ColumnInfo(name = "need_view_count")
    @JvmField val needViewCount: Int,
    @ColumnInfo(name = "novice")
    @JvmField val novice: Boolean,
    @ColumnInfo(name = "huge")
    @JvmField val huge: Boolean,
    @ColumnInfo(name = "mirage")
    @JvmField val mirage: Boolean,
    @ColumnInfo(name = "fake_novice")
    @JvmField val fakeNovice: Boolean
) {
    /**
     * Read-only aliases over stored columns: flag serves as the task id, novice as the newcomer
     * marker and fakeNovice as the daily marker.
     */
    val taskId: String? get() = flag
    val isNewcomerItem: Boolean get() = novice
    val isDailyItem: Boolean get() = fakeNovice
}

/**
 * Both this wrapper and the extension would compile to toJson(WithdrawItem) on the file class, so
 * JvmName gives the wrapper a separate name.
 */
@JvmName("toJsonOf")
fun toJson(walletItemData: WithdrawItem): JSONObject = walletItemData.toJson()

fun WithdrawItem.toJson(): JSONObject =
    JSONObject().apply {
        put(Strings.decode("", ""), itemId)
        put(Strings.decode("", ""), cash)
        put(Strings.decode("", ""), cashVisible)
        put(Strings.decode("", ""), flag)
        put(Strings.decode("", ""), weight)
        put(Strings.decode("", ""), needViewCount)
        put(Strings.decode("", ""), novice)
        put(Strings.decode("", ""), huge)
        put(Strings.decode("", ""), mirage)
        put(Strings.decode("", ""), fakeNovice)
    }

fun fromJson(json: String?): WithdrawItem? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null input also returns null.
        val jsonObject = JSONObject(json ?: "")
        // Missing keys do not throw: the opt getters fall back to 0, false or an empty string.
        WithdrawItem(
            itemId = jsonObject.optInt(Strings.decode("", "")),
            cash = jsonObject.optInt(Strings.decode("", "")),
            cashVisible = jsonObject.optInt(Strings.decode("", "")),
            flag = jsonObject.optString(Strings.decode("", "")),
            weight = jsonObject.optInt(Strings.decode("", "")),
            needViewCount = jsonObject.optInt(Strings.decode("", "")),
            novice = jsonObject.optBoolean(Strings.decode("", "")),
            huge = jsonObject.optBoolean(Strings.decode("", "")),
            mirage = jsonObject.optBoolean(Strings.decode("", "")),
            fakeNovice = jsonObject.optBoolean(Strings.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * Integer division drops the remainder, so coin 250 gives cash 2. needViewCount falls back to 5
 * when additional or its value is null. itemId 0 lets Room assign the key on insert.
 */
fun fromWalletItem(
    walletItemData: CoinState
): WithdrawItem = WithdrawItem(
    itemId = 0,
    cash = walletItemData.coin / 100,
    cashVisible = walletItemData.coin / 100,
    flag = walletItemData.additional?.flag,
    weight = 1,
    needViewCount = walletItemData.additional?.needViewCount ?: 5,
    novice = false,
    huge = false,
    mirage = false,
    fakeNovice = false
)
