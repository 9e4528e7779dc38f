/*
 * Fixed error with code -9004 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9004 : AppError(
    errorCode = -9004,
    errorMessage = StringDecoder.decode("", "")
)
