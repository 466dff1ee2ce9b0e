package app.auth.flow

import com.brivaro.app.data.auth.AuthStore

import java.util.Base64

/** Sign-in with this phone's key: the challenge's signature as the login-key call sends it (base64). */
suspend fun AuthStore.loginWithDevice(did: String, challenge: String, signature: ByteArray) =
    loginWithKey(did, challenge, Base64.getEncoder().encodeToString(signature))
