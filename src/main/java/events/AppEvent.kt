/*
 * An empty class with no state or members.
 */
package events

class AppEvent
