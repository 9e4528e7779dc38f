/*
 * Runs account deletion for a screen and exposes a fixed menu. deleteAccount builds a request from
 * common parameters and the openid held in UserManager.userInfoFlow, signs it, and sends it on
 * viewModelScope. A reply with code 200 is parsed into accountDelResult for observers.
 * menuItemsFlow holds a four-entry menu list.
 */
package JallaRo

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import com.app.mobile.ui.core.R
import app.config.StringViewModel as BaseViewModel
import app.config.RequestFlows as RequestFlow
import app.config.ProtoClassHelper as TypeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.params.CommonParamsFactory
import app.params.RequestSigner
import strings.StringDecoder

class AccountDelViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until a reply with code 200 arrives; thrown errors and other codes leave it
     * unchanged.
     */
    val accountDelResult = MutableStateFlow<AccountDel.AccountDelResp?>(null)
    private val menuItemsLazy = lazy {
        listOf(
            MenuItem(R.string.C2wwCwww551, R.drawable.HwHwwww1641, 1),
            MenuItem(R.string.C2aaCaaa650, R.drawable.Hv2v833vHvv, 2),
            MenuItem(R.string.C2pp702pCpp, R.drawable.HvvvH2v523v, 3),
            MenuItem(R.string.C1wwC487www, R.drawable.HuHuuu5461u, 4)
        )
    }

    private val menuItems by menuItemsLazy
    /**
     * Reading menuItems here forces the lazy list during construction, so the flow starts out
     * holding all four entries.
     */
    val menuItemsFlow = MutableStateFlow(menuItems)

    fun deleteAccount() {
        // The openid is read once, when the body is built, from whatever user info UserManager
        // holds at that moment.
        val body = AccountDel.AccountDelReq.newBuilder().setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(UserManager.userInfoFlow.value?.openid).build()
        viewModelScope.launch {
            val request = RequestSigner.buildRequest(StringDecoder.decode("", ""), body)
            val responseType = TypeResolver.of(Response.CommonResponse::class.java)
            // Request errors are ignored
            RequestFlow.buildFlow<Response.CommonResponse>("", "", responseType, request, responseType)
                .catch { }.collect { response ->
                    if (response.code == 200) accountDelResult.value = AccountDel.AccountDelResp.parseFrom(response.data.value)
                }
        }
    }
}
