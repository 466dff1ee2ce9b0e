package app.request

/** One call of a bound function reference ([app.payment.ReferenceRouter]): the [argument] it is handed. */
class ReferenceRequest(val argument: Any?)
