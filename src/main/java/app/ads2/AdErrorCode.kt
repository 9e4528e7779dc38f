/*
 * Declares a source-retained marker annotation for parameters, fields and functions, whose
 * companion holds six integer error-code constants from 100 to 600 in steps of 100.
 */
package app.ads2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class AdErrorCode {
    companion object {
        const val CODE_100 = 100
        const val CODE_200 = 200
        const val CODE_300 = 300
        const val CODE_400 = 400
        const val CODE_500 = 500
        const val CODE_600 = 600
    }
}
