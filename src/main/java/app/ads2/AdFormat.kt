/*
 * Source-only annotation whose companion holds the integer ad format codes from 0 to 6, for
 * marking values that carry a format.
 */
package app.ads2

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class AdFormat {

    companion object Formats {
        const val BANNER = 0 //banner广告

        const val INTERSTITIAL = 1 //插屏广告

        const val SPLASH = 2 //开屏广告

        const val NATIVE = 3 //信息流广告

        const val REWARD = 4 //激励视频广告

        const val DRAW = 5 //draw视频广告

        const val FEED = 6 //feed视频广告
    }
}
