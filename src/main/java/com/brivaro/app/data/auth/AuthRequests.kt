/*
 * Each class captures an AuthStore and the arguments of one sign-in call when it is built. It
 * makes that call, with the arguments unchanged, only when invoked. It holds no other state, so an
 * instance can be handed around and run later, and running it twice makes the call twice.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.LoginResponse
import com.brivaro.app.domain.auth.RegisterRequest
// The member AuthStore.loginWithKey shadows the call of the same name.
import com.brivaro.app.data.auth.loginWithKey as postLoginKey

// The sign-in calls of AuthStore as suspend functions, run through app.api.execute.

internal class Loginrequest(
    private val store: AuthStore,
    private val identifier: String,
    private val password: String,
) : suspend () -> LoginResponse {
    override suspend fun invoke(): LoginResponse = store.LoginBlock(identifier, password)
}

internal class Registerrequest(
    private val store: AuthStore,
    private val payload: RegisterRequest,
) : suspend () -> LoginResponse {
    override suspend fun invoke(): LoginResponse = store.RegisterBlock(payload)
}

internal class Faceloginrequest(
    private val store: AuthStore,
    private val image: String,
) : suspend () -> LoginResponse {
    override suspend fun invoke(): LoginResponse = store.FaceLoginBlock(image)
}

internal class Logoutrequest(private val store: AuthStore) : suspend () -> Unit {
    /**
     * The inferred return type must be Unit for this to override the invoke of suspend () -> Unit.
     */
    override suspend fun invoke() = store.LogoutBlock()
}

internal class Key_login(
    private val store: AuthStore,
    private val did: String,
    private val challengeId: String,
    private val signature: String,
) : suspend () -> LoginResponse {
    /**
     * Goes through the alias postLoginKey, passing did, challengeId and signature in that order.
     */
    override suspend fun invoke(): LoginResponse = store.postLoginKey(did, challengeId, signature)
}
