package app.conversation.state

import app.network.ApiResult
import app.network.ErrorResult

/** What a conversation screen tells of a call that didn't succeed. */
object InscriptionModel {
    fun errorMessage(result: ApiResult<*>): String =
        (result as? ErrorResult)?.message ?: "Pas de connexion au serveur. Vérifiez le réseau puis réessayez."
}
