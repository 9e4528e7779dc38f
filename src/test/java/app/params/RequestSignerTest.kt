/*
 * Checks RequestSigner.computeSignature over a GetAppCfgRequest built from common parameters. The
 * result is 15 characters long, repeats for an equal request, and changes when only the channel
 * changes.
 */
package app.params

import android.app.Application
import androidx.core.app.proto.Common
import androidx.core.app.proto.GetAppCfg
import app.bridge.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestSignerTest {

    /**
     * Only the channel varies; package name and avcode are fixed, so a change in signature comes
     * from apkchn alone.
     */
    private fun request(channel: String) = GetAppCfg.GetAppCfgRequest.newBuilder()
        .setCommon(Common.CommonParams.newBuilder().setPkgname("neo.android.ctscroge.tjb").setApkchn(channel).setAvcode(1))
        .build()

    @Test
    fun signatureIsFifteenCharactersOfTheSortedParameterHashAndFollowsTheContent() {
        // computeSignature is called only after the app context is set.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())

        val signature = RequestSigner.computeSignature(request("a"))

        assertEquals(15, signature.length)
        assertEquals(signature, RequestSigner.computeSignature(request("a")))
        assertNotEquals(signature, RequestSigner.computeSignature(request("b")))
    }
}
