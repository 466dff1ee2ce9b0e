package app.preferences

/** The session store (tokens and appearance) under the name the appearance selectors import. */
typealias SessionStore = com.brivaro.app.core.auth.AuthManager
