/*
 * Decides whether a nullable VIP response counts as active, by user type and unexpired time.
 */
package JallaRo

import androidx.core.app.proto.UserVipInfo
import app.net.TimeUtil

fun UserVipInfo.UserVipInfoResp?.isVip(): Boolean {
    if (this == null) return false
    return this.userType != 0 && this.userType != 4 && this.expireTime > TimeUtil.getElapsedMillis() / 1000
}
