/*
 * Declares two callbacks: one requests a refresh, and one delivers a loaded GetUserInfoResp.
 */
package JallaRo

import androidx.core.app.proto.GetUinfo

interface UserInfoCallback {

    fun onRefresh()

    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp)
}
