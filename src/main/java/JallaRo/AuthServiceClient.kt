/*
 * Each account call signs its protobuf request and takes the first response the request flow
 * emits, read as a CommonResponse. Any code other than 200 is rejected, and the payload bytes are
 * parsed into the call's own response type. The helper is internal so AdServiceClient can reuse
 * it.
 */
package JallaRo

import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.params.RequestSigner
import com.google.protobuf.ByteString
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.first
import strings.StringDecoder

/** The account calls of [UserManager]: each one a signed request whose answer must carry code 200. */
class AuthServiceClient private constructor() {

    companion object {
        private val client = AuthServiceClient()

        fun getClient(): AuthServiceClient = client

        /**
         * Suspends until the flow emits once. first() throws NoSuchElementException if the flow
         * completes without emitting.
         */
        internal suspend fun <T> request(url: String, message: MessageOrBuilder, parse: (ByteString) -> T): T {
            val call = RequestSigner.buildRequest(url, message)
            val type = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
            val response = RequestFlows.buildFlow("", "", type, call, type).first()
            // A failing code throws with the server's message, so parse never runs and callers see
            // an exception instead of a response to check.
            if (response.code != 200) throw IllegalStateException(response.msg)
            // Parses the raw bytes of the data field, so parse must match the message type that
            // the endpoint returns.
            return parse(response.data.value)
        }
    }

    suspend fun login(request: UserLogin.UserLoginReq): UserLogin.UserLoginResp =
        request(StringDecoder.decode("", ""), request) { UserLogin.UserLoginResp.parseFrom(it) }

    suspend fun getUserInfo(request: GetUinfo.GetUserInfoReq): GetUinfo.GetUserInfoResp =
        request(StringDecoder.decode("", ""), request) { GetUinfo.GetUserInfoResp.parseFrom(it) }

    suspend fun getMarketingRisk(request: GetMarketingRisk.GetMarketingReq): GetMarketingRisk.GetMarketingResp =
        request(StringDecoder.decode("", ""), request) { GetMarketingRisk.GetMarketingResp.parseFrom(it) }

    suspend fun getEcpmLevel(request: El.GetEcpmLevelReq): El.GetEcpmLevelResp =
        request(StringDecoder.decode("", ""), request) { El.GetEcpmLevelResp.parseFrom(it) }
}
