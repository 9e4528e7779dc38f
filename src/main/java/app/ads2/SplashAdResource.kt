/*
 * Memberless marker type; KsSplashAdWrapper implements it to mark splash ads.
 */
package app.ads2

interface SplashAdResource
