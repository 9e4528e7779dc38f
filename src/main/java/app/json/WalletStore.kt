/*
 * Gives a shared view of the wallet balance and a user level. The balance is read from
 * WalletManager.balanceFlow, and the level's source value and a flag are read from Prefs. Changes
 * to the balance are written straight into the flow's value, so anything observing that flow sees
 * them. The level, money and isWealthy properties are recomputed on every read through the
 * matching functions. The token and deviceId fields are plain mutable strings.
 */
package app.json

import app.reward2.DefaultRewardRule
import app.wallet.WalletManager
import app.store.Prefs
import strings.StringDecoder

object WalletStore {
    val firstKey = StringDecoder.decode("", "")

    val secondKey = StringDecoder.decode("", "")

    val flagKey = StringDecoder.decode("", "")
    var token: String = StringDecoder.decode("", "")
    var deviceId: String = StringDecoder.decode("", "")

    fun addMoney(addMoney: Long) {
        val flow = WalletManager.balanceFlow
        // The Long amount is converted to Int before it is added, because the flow holds an Int.
        flow.value = flow.value + addMoney.toInt()
    }

    fun isWealthy(): Boolean {
        return getMoney() >= 50000
    }

    fun getStoredLevel(): Int {
        return Prefs.getInstance().getInt(StringDecoder.decode("", ""), 0)
    }

    fun getMoney(): Long {
        return WalletManager.balanceFlow.value.toLong() * 1L
    }


    fun isFlagSet(): Boolean {
        // Returns true until clearFlag stores false.
        return Prefs.getInstance().getBoolean(flagKey, true)
    }

    /**
     * Maps the stored value onto levels 1 to 16 by range; for example, 250 falls in 201..320 and
     * gives 9, while 0 and negative values give 1.
     */
    fun getLevel(): Int {
        val l = getStoredLevel()
        if (l == 0) {
            return 1
        } else if (l in 1..2) {
            return 2
        } else if (l in 3..5) {
            return 3
        } else if (l in 6..10) {
            return 4
        } else if (l in 11..20) {
            return 5
        } else if (l in 21..50) {
            return 6
        } else if (l in 51..100) {
            return 7
        } else if (l in 101..200) {
            return 8
        } else if (l in 201..320) {
            return 9
        } else if (l in 321..470) {
            return 10
        } else if (l in 471..600) {
            return 11
        } else if (l in 601..800) {
            return 12
        } else if (l in 801..1200) {
            return 13
        } else if (l in 1201..1800) {
            return 14
        } else if (l in 1800..3000) {
            return 15
        }else if (l > 3000) {
            return 16
        } else {
            return 1
        }
    }

    fun getTaskReward(completeTaskNum: Int): Int {
        return DefaultRewardRule.getRewardByCount(completeTaskNum)
    }

    fun clearFlag() {
        Prefs.getInstance().putBoolean(flagKey, false)
    }

    /**
     * JvmName stops these getters from clashing on the JVM with the functions of the same name,
     * such as getLevel.
     */
    val level: Int @JvmName("levelValue") get() = getLevel()

    val money: Long @JvmName("moneyValue") get() = getMoney()

    val isWealthy: Boolean @JvmName("isWealthyValue") get() = isWealthy()

    @JvmName("setDeviceIdValue")
    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    @JvmName("setTokenValue")
    fun setToken(token: String) {
        this.token = token
    }
}
