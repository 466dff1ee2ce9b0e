package app.network

data class SuccessResult(
    val data: Any?,
) : ApiResult2() {
    /**
     * Prints as "Success(...)", and data may be null.
     */
    override fun toString(): String = "Success(data=$data)"
}
