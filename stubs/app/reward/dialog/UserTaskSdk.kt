// Stand-in for the user-task and success-toast module that CoinRewardDialog calls (UserRepository, SystemRepository,
// UserReward, UserRewardProvider, UserRewardHolder, SuccessToast, showSuccessToast). Its code is not in the project
// and no registry serves it; the decompiled callers name it without a package. Only the members CoinRewardDialog calls:
// no server here, so refreshUserData has no task data to give, submitCoins hands back the reward it was filled with,
// and the success toast is a plain toast of the title and the amount.
package app.reward.dialog

import android.text.SpannableString
import android.view.View
import app.context.ToastHelper
import app.reward2.TaskRecord

class UserData(val tasks: List<TaskRecord>)

class UserReward {
    var gold: Int = 0
}

interface UserRewardProvider {
    fun fillReward(data: UserReward)
}

class UserRepository private constructor() {
    companion object {
        private val repository = UserRepository()
        fun getInstance(): UserRepository = repository
    }

    suspend fun refreshUserData(page: Int): UserData? = null
}

class SystemRepository private constructor() {
    companion object {
        private val repository = SystemRepository()
        fun getInstance(): SystemRepository = repository
    }

    suspend fun submitCoins(provider: UserRewardProvider): UserReward = UserReward().also { provider.fillReward(it) }
}

class UserRewardHolder private constructor() {
    companion object {
        private val holder = UserRewardHolder()
        fun getInstance(): UserRewardHolder = holder
    }

    val spannableString: SpannableString = SpannableString("")
}

object SuccessToast {
    interface HintProvider {
        fun getHintString(): SpannableString
        fun onClosed(integrals: Int)
    }
}

fun showSuccessToast(anchor: View?, title: String, amount: String, hintProvider: SuccessToast.HintProvider) {
    ToastHelper.showToast("$title$amount${hintProvider.getHintString()}")
    hintProvider.onClosed(amount.toIntOrNull() ?: 0)
}
