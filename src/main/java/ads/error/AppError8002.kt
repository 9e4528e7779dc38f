/*
 * Fixed error with code -8002 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError8002 : AppError(
    errorCode = -8002,
    errorMessage = StringDecoder.decode("", "")
)
