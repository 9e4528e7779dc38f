package text

typealias CharAppender = textfinish.StringFinisher
