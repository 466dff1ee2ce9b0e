package com.brivaro.app.core.auth

import android.content.Context

class AuthManagerImpl(context: Context) : AuthManager2 {
    override var pending: String? = null
}
