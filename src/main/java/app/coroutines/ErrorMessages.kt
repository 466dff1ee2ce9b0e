package app.coroutines

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError

/** Extrait le message d'erreur affichable depuis un `ApiResult` (null sinon). */
fun ApiResult<*>.errorMessageOf(): String? =
    when (this) {
        is ErrorResult -> message
        is NetworkError -> "Erreur réseau. Vérifiez votre connexion."
        else -> null
    }
