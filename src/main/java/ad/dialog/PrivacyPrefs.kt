/*
 * The reader and revokePrivacy share one decoded key, so a revoke flips the same Prefs flag that
 * isPrivacyAgreed reads.
 */
package ad.dialog

import app.store.Prefs
import strings.StringDecoder

@JvmField
val privacyKey: String = StringDecoder.decode("", "")

/**
 * 读取标记，未设置时默认为 true
 */
val isPrivacyAgreed: Boolean
    get() = Prefs.getInstance().getBoolean(privacyKey, true)

/**
 * 将标记写为 false
 */
fun revokePrivacy() {
    Prefs.getInstance().putBoolean(privacyKey, false)
}
