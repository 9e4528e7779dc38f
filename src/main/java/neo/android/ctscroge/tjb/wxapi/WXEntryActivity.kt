/*
 * Takes WeChat's callback intents, at creation and on reuse, and lets the WeChat API dispatch them
 * to onReq or onResp. Every path finishes the activity.
 */
package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import eventbus.EventBus

/**
 * WeChat opens this screen with its answer to an auth request; the answer goes out as an [ErrorInfo] event.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest intent.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // With no API object, or an intent it does not handle, no callback follows, so the screen
        // closes here.
        if (WeChatLoginManager.getWxApi()?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            // Posted under ErrorInfo's class name, so observers must subscribe with that same
            // string.
            EventBus.postEvent(ErrorInfo::class.java.name, ErrorInfo(resp.errCode, resp.code, resp.state))
        }
        finish()
    }
}
