package app.immobilier.screens

import app.feature.immobilier.ActionCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

/** A bound method reference: the sale page's `ActionCallbacks::confirmerEtape`, the one [kind] (0) glue `ContentLambda` 5 builds. */
class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = (receiver as ActionCallbacks).confirmerEtape()
}
