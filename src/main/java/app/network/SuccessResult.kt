/*
 * Success outcome of ApiResult2; covariant T lets it stand for any wider result type.
 */
package app.network

data class SuccessResult<out T>(
    val data: T,
) : ApiResult2<T>() {
    override fun toString(): String = "Success(data=$data)"
}
