package com.brivaro.app.core.auth

/** How a sign-in attempt ended: signed in, refused by the server, or server not reached. */
enum class AuthOutcome { REUSSI, REFUSE, INJOIGNABLE }
