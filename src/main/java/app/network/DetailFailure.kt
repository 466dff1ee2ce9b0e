package app.network

import errors.ApiFailure

/**
 * Porte les détails structurés en plus du message.
 */
class DetailFailure(
    message: String?,
    val details: Map<String, Any?>,
) : ApiFailure(message, null)
