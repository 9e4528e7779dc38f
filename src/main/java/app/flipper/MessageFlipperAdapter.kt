/*
 * Gives the String form of TextFlipperAdapter a shorter name.
 */
package app.flipper

import flipper.TextFlipperAdapter

typealias MessageFlipperAdapter = TextFlipperAdapter<String>
