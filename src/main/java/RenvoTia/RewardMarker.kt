/*
 * Declares an empty class that has no members or behavior.
 */
package RenvoTia

class RewardMarker
