package ads.error

import strings.Strings.StringDecoder

class FinishedActivityException : AppError(
    errorCode = -7004,
    errorMessage = StringDecoder.decode("", "")
)
