// The user-task and success-toast module of the coin dialogs (UserRepository, SystemRepository, UserReward,
// UserRewardProvider, UserRewardHolder, SuccessToast, showSuccessToast): the members CoinRewardDialog calls.
// Task data and the coin grant go to the app's plain HTTP API as WalletManager's uploads do; the success toast is a
// plain toast of the title and the amount.
package app.reward.dialog

import android.text.SpannableString
import android.view.View
import app.config.ProtoClassHelper
import app.context.ToastHelper
import app.params.PureRequestClient
import app.reward2.TaskRecord
import http.ContextReceiver
import JallaRo.UserManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import requests.ResponseFlows

/**
 * Target type for the task-list response; tasks holds the records of the requested page.
 */
class UserData(val tasks: List<TaskRecord>)

/**
 * Coin count that submitCoins sends and gets back. gold starts at 0, so a provider that sets
 * nothing submits 0.
 */
class UserReward {
    var gold: Int = 0
}

interface UserRewardProvider {
    fun fillReward(data: UserReward)
}

/**
 * One shared instance behind a private constructor; getInstance always returns the same object.
 */
class UserRepository private constructor() {
    companion object {
        private val repository = UserRepository()
        fun getInstance(): UserRepository = repository
    }

    // The user's task records of the given page; null when they cannot be fetched
    suspend fun refreshUserData(page: Int): UserData? {
        // The request is signed over the task URL. With no logged-in user, openid is sent as an
        // empty string.
        val request = ContextReceiver.createSignature(PureRequestClient.pureUrl + "user/tasks")
            .param("openid", UserManager.userInfoFlow.value?.openid ?: "")
            .param("page", page)
        // catch prints and swallows errors in the flow, so firstOrNull yields null instead of
        // throwing; an empty flow also gives null.
        return ResponseFlows.asFlow(request, ProtoClassHelper.typeOf(UserData::class.java))
            .catch { it.printStackTrace() }
            .firstOrNull()
    }
}

class SystemRepository private constructor() {
    companion object {
        private val repository = SystemRepository()
        fun getInstance(): SystemRepository = repository
    }

    // Grants the coins the provider fills in; the server's answer holds the coins granted
    suspend fun submitCoins(provider: UserRewardProvider): UserReward {
        // fillReward runs on a fresh UserReward before the request is built, so the gold it sets
        // is what gets sent.
        val reward = UserReward().also { provider.fillReward(it) }
        val request = ContextReceiver.createSignature(PureRequestClient.pureUrl + "user/coins")
            .param("openid", UserManager.userInfoFlow.value?.openid ?: "")
            .param("gold", reward.gold)
        // There is no catch here, unlike refreshUserData. A failed request reaches the caller, and
        // a flow that ends empty makes first throw NoSuchElementException.
        return ResponseFlows.asFlow(request, ProtoClassHelper.typeOf(UserReward::class.java)).first()
    }
}

class UserRewardHolder private constructor() {
    companion object {
        private val holder = UserRewardHolder()
        fun getInstance(): UserRewardHolder = holder
    }

    /**
     * One empty SpannableString shared by every user of the holder.
     */
    val spannableString: SpannableString = SpannableString("")
}

object SuccessToast {
    interface HintProvider {
        fun getHintString(): SpannableString
        fun onClosed(integrals: Int)
    }
}

fun showSuccessToast(anchor: View?, title: String, amount: String, hintProvider: SuccessToast.HintProvider) {
    // The toast text is title, amount and hint joined with no separators.
    ToastHelper.showToast("$title$amount${hintProvider.getHintString()}")
    // onClosed runs right after the toast is shown, not when it disappears. An amount that is not
    // a plain integer, for example "1.5", is reported as 0.
    hintProvider.onClosed(amount.toIntOrNull() ?: 0)
}
