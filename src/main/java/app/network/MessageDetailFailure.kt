/*
 * Failure with a required message and a structured details map, with no cause.
 */
package app.network

import errors.ApiFailure

class MessageDetailFailure(
    message: String,
    val details: Map<String, Any?>,
) : ApiFailure(message, null)
