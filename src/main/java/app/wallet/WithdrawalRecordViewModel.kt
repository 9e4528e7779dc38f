/*
 * Builds a withdrawal-record page request for the current user, sends it on the view model's
 * coroutine scope, and publishes the decoded record list through a state flow that stays null
 * until a first successful reply.
 */
package app.wallet

import android.app.Application
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.params.CommonParamsFactory
import app.params.RequestSigner
import strings.StringDecoder
import JallaRo.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Null means no page has arrived yet; each successful reply replaces the whole list rather
     * than appending, so loading another page overwrites the previous one.
     */
    private val _records = MutableStateFlow<List<WithdrawalRecord>?>(null)
    val records = _records
    private val pageSize = 50

    /**
     * The page number goes to setPageNum unchanged, and each request asks for pageSize (50)
     * records.
     */
    fun loadPage(page: Int) {
        val commonParams = CommonParamsFactory.buildCommonParams()
        val uinfo = UserManager.userInfoFlow.value
        val openid = uinfo?.openid ?: ""

        val req = WithdrawalRecordReq.newBuilder()
            .setCommon(commonParams)
            .setOpenid(openid)
            .setPageNum(page)
            .setPageSize(pageSize)
            .build()

        viewModelScope.launch {
            val apiCall = RequestSigner.buildRequest(StringDecoder.decode("", ""), req)
            val type = ProtoClassHelper.typeOf(CommonResponse::class.java)
            val flow = RequestFlows.buildFlow("", "", type, apiCall, type)
            flow.catch {
                // 请求失败时忽略错误，不更新列表
            }.collect { resp ->
                val bytes = resp.data.value
                // The common response carries the real reply as bytes in its data field, which are
                // decoded here into the withdrawal response.
                val result = WithdrawalRecordResp.parseFrom(bytes)
                _records.value = result.listList
            }
        }
    }
}
