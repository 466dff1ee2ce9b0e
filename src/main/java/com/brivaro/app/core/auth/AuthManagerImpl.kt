/*
 * Keeps the pending sign-in number in one state flow, so step mirrors pending.
 */
package com.brivaro.app.core.auth

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

class AuthManagerImpl(context: Context) : AuthManager2 {
    override val step = MutableStateFlow<String?>(null)

    override var pending: String?
        get() = step.value
        set(value) { step.value = value }
}
