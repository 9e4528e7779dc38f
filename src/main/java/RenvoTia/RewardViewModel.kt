/*
 * Tracks free-play counters and a four-tier award list, keeping each value in a MutableStateFlow
 * and writing every change to Prefs. Counter and award keys carry a suffix from
 * TimeProvider.getElapsedMillis().truncateToHour(), so a stored value is read back only while that
 * suffix matches and the default is used otherwise. addFreeTime and unlockAward first write their
 * change and then rebuild awardListFlow, whose statuses countUnlockedAwards derives from
 * freeTimesFlow and the stored received flags.
 */
package RenvoTia

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import app.context.truncateToHour
import app.net.TimeUtil as TimeProvider
import app.store.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import strings.Strings

internal class RewardViewModel(application: Application) : BaseViewModel(application) {
    private val initialTimes = 5
    private val freeTimesKey = Strings.decode("", "")
    private val awardKeyPrefix = Strings.decode("", "")
    private val remainTimesKey = Strings.decode("", "")
    private val increaseTimesKey = Strings.decode("", "")
    private val enabledKey = Strings.decode("", "")

    /**
     * Defaults apply when nothing is stored under the current suffix: 0 free times, 30 remaining
     * and 5 increase.
     */
    val freeTimesFlow =
        MutableStateFlow(Prefs.get().getInt(freeTimesKey + TimeProvider.getElapsedMillis().truncateToHour(), 0))
    val remainTimesFlow = MutableStateFlow(
        Prefs.get().getInt(remainTimesKey + TimeProvider.getElapsedMillis().truncateToHour(), 30)
    )
    val increaseTimesFlow = MutableStateFlow(
        Prefs.get().getInt(increaseTimesKey + TimeProvider.getElapsedMillis().truncateToHour(), 5)
    )
    /**
     * The enabled key has no time suffix, so this setting is read back regardless of the hour
     * value.
     */
    val enabledFlow = MutableStateFlow(Prefs.get().getBoolean(enabledKey, true))
    /**
     * Must stay declared after freeTimesFlow and awardKeyPrefix, because countUnlockedAwards reads
     * both while this initializer runs.
     */
    val awardListFlow = MutableStateFlow(
        listOf(
            AwardState(countUnlockedAwards(1), 1),
            AwardState(countUnlockedAwards(2), 2),
            AwardState(countUnlockedAwards(3), 3),
            AwardState(countUnlockedAwards(4), 4)
        )
    )

    // 剩余次数重置为初始值，并保存
    fun resetTimes() {
        remainTimesFlow.value = initialTimes
        Prefs.get().putInt(
            remainTimesKey + TimeProvider.getElapsedMillis().truncateToHour(),
            remainTimesFlow.value
        )

        // 增加次数自减
        increaseTimesFlow.value -= 1
        Prefs.get().putInt(
            increaseTimesKey + TimeProvider.getElapsedMillis().truncateToHour(),
            increaseTimesFlow.value
        )
    }

    /**
     * Returns 0 to 2: one point when freeTimesFlow reaches the threshold, plus one for a stored
     * received flag. For example, with 2 free times, index 2 gives 1 and index 3 gives 0, and
     * index 2 gives 2 once its flag is stored.
     */
    fun countUnlockedAwards(index: Int): Int {
        // 直接通过次数 >= 门槛判断
        var count = if (freeTimesFlow.value >= index) 1 else 0

        // 已领取的奖励再加一
        if (Prefs.get().getBoolean(
                awardKeyPrefix + TimeProvider.getElapsedMillis().truncateToHour() + "_" + index,
                false
            )
        ) {
            count += 1
        }

        return count
    }

    fun setEnabled(enabled: Boolean) {
        enabledFlow.value = enabled
        Prefs.get().putBoolean(enabledKey, enabled)
    }

    /**
     * The flag is keyed by the threshold and must be written before the rebuild below so that
     * countUnlockedAwards sees it.
     */
    fun unlockAward(needTime: Int) {
        Prefs.get().putBoolean(
            awardKeyPrefix + TimeProvider.getElapsedMillis().truncateToHour() + "_" + needTime,
            true
        )
        // 更新中奖状态
        awardListFlow.value = listOf(
            AwardState(countUnlockedAwards(1), 1),
            AwardState(countUnlockedAwards(2), 2),
            AwardState(countUnlockedAwards(3), 3),
            AwardState(countUnlockedAwards(4), 4)
        )
    }

    /**
     * The list is ordered by threshold 1 to 4, so this picks the highest threshold reached. With 3
     * free times it returns the threshold-3 award, and with 0 it falls back to the threshold-1
     * award.
     */
    fun generateAward(): AwardState =
        awardListFlow.value.lastOrNull { it.needTimes <= freeTimesFlow.value } ?: awardListFlow.value.first()

    fun addUnlockedAward(award: AwardState) = unlockAward(award.needTimes)

    fun createLevelList() {
        listOf(2, 8, 7)
    }

    /**
     * Free times are raised before the rebuild, so going from 0 to 1 moves the threshold-1 award
     * from status 0 to 1.
     */
    fun addFreeTime() {
        freeTimesFlow.value += 1
        Prefs.get().putInt(
            freeTimesKey + TimeProvider.getElapsedMillis().truncateToHour(),
            freeTimesFlow.value
        )

        // 剩余次数自减
        remainTimesFlow.value -= 1
        Prefs.get().putInt(
            remainTimesKey + TimeProvider.getElapsedMillis().truncateToHour(),
            remainTimesFlow.value
        )


        // 更新中奖状态
        awardListFlow.value = listOf(
            AwardState(countUnlockedAwards(1), 1),
            AwardState(countUnlockedAwards(2), 2),
            AwardState(countUnlockedAwards(3), 3),
            AwardState(countUnlockedAwards(4), 4)
        )
    }
}
