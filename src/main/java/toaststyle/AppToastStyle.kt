package toaststyle

/** The app's toast look: the platform's plain toast. */
class AppToastStyle
