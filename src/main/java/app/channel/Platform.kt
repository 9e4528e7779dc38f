/*
 * Singleton tags that identify each channel source, compared by identity.
 */
package app.channel

sealed class Platform {
    object Kwai : Platform()
    object Tencent : Platform()
    object Property : Platform()
    object Provider : Platform()
}
