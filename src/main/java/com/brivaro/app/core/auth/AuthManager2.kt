package com.brivaro.app.core.auth

import kotlinx.coroutines.flow.StateFlow

/** The sign-in in progress: [pending] is the phone number waiting for it, cleared once signed in. */
interface AuthManager2 {
    var pending: String?

    /** [pending] as it changes. */
    val step: StateFlow<String?>
}
