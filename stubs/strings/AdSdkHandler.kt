package strings

/**
 * Stands in for the handler the app hands the session SDK at init (AdSdk.init); the stand-in SDK calls nothing on it.
 */
class AdSdkHandler
