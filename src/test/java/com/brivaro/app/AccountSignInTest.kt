/*
 * Runs sign-in calls through the AuthStore that Koin provides, against the backend held by
 * BackendRule, and checks both the result type and the access token AuthManager keeps. Tests that
 * need an account call signedIn, which creates one with a PIN and names, then logs in. Each check
 * pairs a server answer (401, 403 or success) with its effect on the stored session: a refused
 * login or an unknown token leaves no token, while a wrong PIN keeps it.
 */
package com.brivaro.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.execute
import app.network.ApiException
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.VerifyPinLambda
import com.brivaro.app.data.auth.fetchCurrentUser
import com.brivaro.app.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Sign-in jobs through AuthStore, as the app's Koin builds it, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AccountSignInTest {
    @get:Rule val server = BackendRule()

    /**
     * Both are getters, so they are looked up in the global Koin context on each use rather than
     * captured when the test instance is built.
     */
    private val store: AuthStore get() = GlobalContext.get().get()
    private val session: AuthManager get() = GlobalContext.get().get()
    private val phone = "+224620000001"

    /**
     * The cast throws if login is not a SuccessResult, so a failed sign-in stops the calling test
     * here.
     */
    private fun signedIn() = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        (store.login(phone, "motdepasse") as SuccessResult).data
    }

    @Test
    fun logInWithPhoneAndPassword() = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234")
        val refused = store.login(phone, "mauvais")
        assertEquals(401, (refused as ErrorResult).code)
        assertNull(session.readAccessToken())

        val login = (store.login(phone, "motdepasse") as SuccessResult).data
        assertEquals(phone, login.user.telephone)
        assertEquals(login.accessToken, session.readAccessToken())
        assertEquals(login.user.id, store.currentUserId())
    }

    @Test
    fun loadTheCurrentUser_a401ClearsTheSession() = runBlocking {
        val login = signedIn()
        assertEquals(login.user.id, store.fetchCurrentUser().id)
        assertEquals("Awa", store.fetchCurrentUser().prenom)

        // Appending a character gives a token the server does not know; the 401 it draws makes
        // fetchCurrentUser throw and clears the stored token.
        session.storeTokens("${login.accessToken}x", null)
        val e = assertThrows(ApiException::class.java) { runBlocking { store.fetchCurrentUser() } }
        assertEquals(401, e.status)
        assertNull(session.readAccessToken())
    }

    @Test
    fun logOut() = runBlocking {
        val login = signedIn()
        assertTrue(store.logout() is SuccessResult)
        assertNull(session.readAccessToken())
        // The server closed that session too.
        session.storeTokens(login.accessToken, null)
        assertThrows(ApiException::class.java) { runBlocking { store.fetchCurrentUser() } }
        // runBlocking returns its last expression; ending on Unit keeps the test method's return
        // type void, as JUnit requires.
        Unit
    }

    @Test
    fun verifyMyPin() = runBlocking {
        signedIn()
        assertTrue((VerifyPinLambda(store, "1234").execute() as SuccessResult).data.valide)
        val wrong = VerifyPinLambda(store, "0000").execute() as ErrorResult
        // A wrong PIN draws 403 with the reason in details rather than 401, and the next assert
        // checks that the session survives it.
        assertEquals(403, wrong.code)
        assertEquals("PIN_INCORRECT", wrong.details?.get("code"))
        assertNotNull("a wrong PIN keeps the session", session.readAccessToken())
    }
}
