/*
 * Fixed error with code -7003 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError7003 : AppError(
    errorCode = -7003,
    errorMessage = StringDecoder.decode("", "")
)
