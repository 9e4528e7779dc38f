/*
 * Gives callers a nullable current Activity through one read-only property.
 */
package app.bridge

import android.app.Activity

interface ActivityProvider {
    val currentActivity: Activity?
}
