/*
 * All five entry points forward to log, which writes no output. log throws when activity or
 * parentView is null, naming the offending parameter with the decoded text.
 */
package ads.baidu

import kotlin.jvm.internal.Intrinsics
import strings.Strings

/** Checks that an ad is shown with an activity and a container; each name is decoded from the two strings before it. */
object AdLog {
    @JvmStatic
    fun log(activityNameData: String, activityNameKey: String, activity: Any?, viewNameData: String, viewNameKey: String, parentView: Any?) {
        // checkNotNullParameter throws a NullPointerException whose message includes the given
        // name. The activity is checked first, so when both are null only the activity is
        // reported.
        Intrinsics.checkNotNullParameter(activity, Strings.decode(activityNameData, activityNameKey))
        Intrinsics.checkNotNullParameter(parentView, Strings.decode(viewNameData, viewNameKey))
    }

    /**
     * Same check as log, called by the ad adapters' doShow before they touch the container.
     */
    @JvmStatic
    fun logShow(a: String, b: String, activity: Any?, c: String, d: String, parentView: Any?) = log(a, b, activity, c, d, parentView)

    @JvmStatic
    fun show(a: String, b: String, activity: Any?, c: String, d: String, parentView: Any?) = log(a, b, activity, c, d, parentView)

    @JvmStatic
    fun logAdShow(a: String, b: String, activity: Any?, c: String, d: String, parentView: Any?) = log(a, b, activity, c, d, parentView)

    @JvmStatic
    fun instance(a: String, b: String, activity: Any?, c: String, d: String, parentView: Any?) = log(a, b, activity, c, d, parentView)
}
