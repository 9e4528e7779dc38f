/*
 * Tracks whether the user is logged in, holding the state in a private MutableStateFlow and
 * exposing it as a read-only StateFlow. initialize seeds the state from a stored boolean.
 * loadRequestAction sends a signed load request, and LoadResponseCollector sets the state from the
 * decoded logined field. loginRequestAction sends the caller's login body, and
 * LoginResponseCollector sets the state to true on code 200 and reports the outcome through the
 * optional callback. Exceptions thrown upstream of either collector are caught, so they do not
 * reach the caller.
 */
package JallaRo

import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import content.writeContent
import app.config.ProtoClassHelper
import app.config.RequestFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import app.logging.Logger
import app.params.CommonParamsFactory
import app.params.RequestSigner
import app.store.Prefs

/**
 * 登录状态管理单例
 */
object UserManager {
    
    // 内部状态流（使用 StateFlow 自动去重，只有值变化时才通知）
    private val _isLoggedInFlow = MutableStateFlow(false)
    
    // 对外暴露的状态流（只读）
    val loggedInFlow: StateFlow<Boolean> = _isLoggedInFlow.asStateFlow()
    
    /**
     * 初始化登录状态（从本地存储读取）
     */
    fun initialize() {
        // Until this runs, observers see the initial false.
        _isLoggedInFlow.value = Prefs.get().getBoolean("", false)
    }

    /**
     * 加载状态（用户加载协议）
     */
    suspend fun loadRequestAction(
        ecpm: Int,
    ) {
        val body = Load.LoadReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setEcpm(ecpm)
            .build()
        val mRequestCall = RequestSigner.buildRequest("", body)
        val bodyType = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
        RequestFlows.buildFlow("", "", bodyType, mRequestCall, bodyType)
            .catch {
                // An upstream failure clears only the stored flag; the in-memory state keeps its
                // value.
                Prefs.get().putBoolean("", false)
            }.collect(LoadResponseCollector)
    }

    /**
     * 登录请求
     */
    suspend fun loginRequestAction(
        body: UserLogin.UserLoginReq,
        loginCallback: ActionCallbacks? = null,
    ) {
        val mRequestCall = RequestSigner.buildRequest("", body)
        val bodyType = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
        RequestFlows.buildFlow("", "", bodyType, mRequestCall, bodyType)
            .catch {
                // An upstream failure only declines; the login state is left untouched.
                loginCallback?.onDecline()
            }.collect(LoginResponseCollector(loginCallback))
    }

    /**
     * 登录响应收集器
     */
    class LoginResponseCollector(
        private val loginCallback: ActionCallbacks?,
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Only code 200 counts as success; any other code, such as 401, is written out and
            // declined.
            if (value.code == 200) {
                writeContent("")
                Prefs.get().putBoolean("", true)
                // StateFlow skips equal values, so a second successful login emits nothing new.
                _isLoggedInFlow.value = true // 登录成功时设置为 true
                loginCallback?.onAccept()
            } else {
                writeContent("" + value.code) // 请求错误
                loginCallback?.onDecline()
            }
        }
    }

    /**
     * 加载响应收集器
     */
    object LoadResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                Prefs.get().putBoolean("", true)
                // On code 200 the payload is decoded as LoadResp; a logined value of 1 sets the
                // state to true, and any other value, such as 0, sets it to false.
                Load.LoadResp
                    .parseFrom(value.data.value.toByteArray())
                    .let { bytes ->
                        Logger.log("" + bytes)
                        if (bytes.logined == 1) _isLoggedInFlow.value = true
                        else _isLoggedInFlow.value = false
                    }
            } else { // 请求错误
                Logger.log("")
                // A non-200 code clears the stored flag but leaves the state flow as it was.
                Prefs.get().putBoolean("", false)
            }
        }
    }
}
