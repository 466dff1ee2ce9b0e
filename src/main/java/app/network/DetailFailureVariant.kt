/*
 * Failure carrying a possibly null message and a structured details map, with no cause.
 */
package app.network

import errors.ApiFailure

class DetailFailureVariant(
    message: String?,
    val details: Map<String, Any?>,
) : ApiFailure(message, null)
