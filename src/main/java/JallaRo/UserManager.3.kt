/*
 * Fetches the current user's info and publishes it. fetchUserInfo signs the request and collects
 * the response flow. On code 200 it stores the raw payload bytes in Prefs, parses them into
 * userInfoFlow and passes the result to the callback. Other codes are logged and trigger
 * onRefresh.
 */
package JallaRo

import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import config.RequestFlow
import app.config.ProtoClassHelper as TypeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import app.logging.Logger
import app.params.RequestSigner
import app.store.Prefs
import strings.StringDecoder

object UserManager {
    /**
     * Null until a fetch succeeds; AccountDelViewModel reads the openid from it.
     */
    val userInfoFlow = MutableStateFlow<GetUinfo.GetUserInfoResp?>(null)

    suspend fun fetchUserInfo(body: GetUinfo.GetUserInfoReq, userInfoCallback: UserInfoCallback?) {
        val request = RequestSigner.buildRequest(StringDecoder.decode("", ""), body)
        val responseType = TypeResolver.of(Response.CommonResponse::class.java)
        // Errors thrown by the flow are caught and reported to the callback through onRefresh, the
        // same signal sent for a non-200 code.
        RequestFlow.create<Response.CommonResponse>("", "", responseType, request, responseType)
            .catch { userInfoCallback?.onRefresh() }.collect { response ->
                if (response.code == 200) {
                    Logger.log(StringDecoder.decode("", ""))
                    // Keep the raw user info bytes so they survive a restart
                    Prefs.getInstance().putBytes(
                        StringDecoder.decode("", ""),
                        response.data.value.toByteArray()
                    )
                    userInfoFlow.value = GetUinfo.GetUserInfoResp.parseFrom(response.data.value.toByteArray())
                    // Hands the callback the value parsed and stored on the line above.
                    userInfoCallback?.onUserInfoLoaded(userInfoFlow.value!!)
                } else {
                    Logger.log(StringDecoder.decode("", ""))
                    userInfoCallback?.onRefresh()
                }
            }
    }
}
