/*
 * Second name for NumberAnimations, reaching the very same object.
 */
package anim

typealias NumberTextAnimations = NumberAnimations
