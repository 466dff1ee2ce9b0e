package com.brivaro.app.core.di

import com.brivaro.app.core.auth.AuthManager

/** The session's access token, sent as the bearer; null when signed out. */
fun extractToken(authManager: AuthManager): String? = authManager.readAccessToken()
