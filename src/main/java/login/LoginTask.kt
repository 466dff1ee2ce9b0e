package login

import app.auth.flow.AuthViewModel
import app.auth.flow.login as runLogin
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The sign-in screen's model, under the name its login button uses. */
typealias LoginScreenModel = AuthViewModel

/** Signs in with [telephone] and [motDePasse] (POST /auth/login); the result lands in the model's state. */
class LoginTask(
    private val screenModel: LoginScreenModel,
    private val telephone: String,
    private val motDePasse: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.runLogin(telephone, motDePasse)
}
