package app.network

import errors.ApiFailure

/** Erreur portant un [code] en plus du message, et ses [details] structurés. */
class CodedFailure(
    val code: Int,
    message: String,
    val details: Map<String, Any?>,
) : ApiFailure(message, null)
