/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package app.ads2

interface AdCallbackMarker
