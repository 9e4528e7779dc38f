package strings

/**
 * The handler the app hands the session SDK at init (AdSdk.init); the app gives it no members of its own.
 */
class AdSdkHandler
