/*
 * Null checks for up to three string values, each reported under a name decoded from its own data
 * and key pair.
 */
package app.ads2

import kotlin.jvm.internal.Intrinsics
import strings.Strings

object ParamChecker {
	// Each value is checked for null; its parameter name is decoded from the two strings before it.
	@JvmStatic
	fun checkParams(
		firstNameData: String?, firstNameKey: String?, firstValue: String?,
		secondNameData: String?, secondNameKey: String?, secondValue: String?,
		thirdNameData: String?, thirdNameKey: String?, thirdValue: String?
	) {
		// A null name data or key becomes an empty string before decoding. Each name is decoded
		// even when its value is not null, and the first null value throws before later values are
		// checked.
		Intrinsics.checkNotNullParameter(firstValue, Strings.decode(firstNameData.orEmpty(), firstNameKey.orEmpty()))
		Intrinsics.checkNotNullParameter(secondValue, Strings.decode(secondNameData.orEmpty(), secondNameKey.orEmpty()))
		Intrinsics.checkNotNullParameter(thirdValue, Strings.decode(thirdNameData.orEmpty(), thirdNameKey.orEmpty()))
	}

	/**
	 * Passes its nine arguments through to checkParams unchanged, so it behaves exactly the same.
	 */
	@JvmStatic
	fun report(
		firstNameData: String?, firstNameKey: String?, firstValue: String?,
		secondNameData: String?, secondNameKey: String?, secondValue: String?,
		thirdNameData: String?, thirdNameKey: String?, thirdValue: String?
	) = checkParams(firstNameData, firstNameKey, firstValue, secondNameData, secondNameKey, secondValue, thirdNameData, thirdNameKey, thirdValue)
}
