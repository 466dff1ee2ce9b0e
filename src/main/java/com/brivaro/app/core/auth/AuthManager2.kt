package com.brivaro.app.core.auth

/** The sign-in in progress: [pending] is the phone number waiting for it, cleared once signed in. */
interface AuthManager2 {
    var pending: String?
}
