/*
 * Fixed error with code -9002 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9002 : AppError(
    errorCode = -9002,
    errorMessage = StringDecoder.decode("", "")
)
