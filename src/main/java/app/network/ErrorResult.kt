/*
 * Failure outcome of ApiResult2 with a code, a message and optional string details.
 */
package app.network

data class ErrorResult(
    val code: Int,
    val message: String,
    val details: Map<String, String>?,
) : ApiResult2<Nothing>() {
    override fun toString(): String = "Error(code=$code, message=$message, details=$details)"
}
