package app.event

/** Posted when the wallet configuration has changed: screens showing the rate read it again. */
class ConfigChangedEvent
