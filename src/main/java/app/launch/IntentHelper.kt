/*
 * Maps the device manufacturer to a vendor key and checks whether a referrer URI's host equals
 * that key. It also starts an activity by an action built from the package name, optionally
 * passing a start reference as an extra.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import strings.StringDecoder

object IntentHelper {

    fun vendorKey(): String? {
        val vendor = Build.MANUFACTURER.lowercase()
        // Only four manufacturer values get a key. Any other device yields null, so
        // isVendorReferrer then returns false for every referrer.
        return when (vendor) {
            (StringDecoder.decode("", "")) -> {
                StringDecoder.decode("", "")
            }

            (StringDecoder.decode("", "")) -> {
                StringDecoder.decode("", "")
            }

            (StringDecoder.decode("", "")) -> {
                StringDecoder.decode("", "")
            }

            (StringDecoder.decode("", "")) -> {
                StringDecoder.decode("", "")
            }

            else -> {
                null
            }
        }
    }

    fun isVendorReferrer(referrer: Uri?): Boolean {
        return referrer?.host != null && referrer.host == vendorKey()
    }

    fun startAppWithReferrer(context: Context, startReference: String?) {
        val intent = Intent(context.packageName + StringDecoder.decode("", ""))
        intent.addCategory(StringDecoder.decode("", ""))
        if (startReference != null) {
            intent.putExtra(StringDecoder.decode("", ""), startReference)
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
