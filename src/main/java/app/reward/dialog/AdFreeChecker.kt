/*
 * Reports whether ads are skipped by reading the current value of the membership flow. check and
 * isDialogShowing give the same answer as isAdFree.
 */
package app.reward.dialog

import JallaRo.VipManager
import JallaRo.isVip

/** Whether the user goes without ads: a member whose membership has not run out. */
object AdFreeChecker {
    @JvmStatic
    fun isAdFree(): Boolean = VipManager.getVipInfoFlow().value.isVip()

    @JvmStatic
    fun check(): Boolean = isAdFree()

    @JvmStatic
    fun isDialogShowing(): Boolean = isAdFree()
}
