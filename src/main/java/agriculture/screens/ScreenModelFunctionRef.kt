/*
 * Adapts a bound function reference into a four-argument function whose behavior depends on
 * variant. Variant 0 takes three strings and an optional number and launches a search coroutine on
 * the view model's scope. Any other variant forwards the first three arguments to a receiver that
 * must be a Function3.
 */
package agriculture.screens

import app.agriculture.AgriculturalOrderViewModel
import app.agriculture.SearchCoroutine
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

class ScreenModelFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (variant) {
            0 -> {
                val firstText = p1 as String
                val secondText = p2 as String
                val thirdText = p3 as String
                // p4 may be null; a non-null value that is not a Double throws.
                val number = p4 as Double?
                val viewModel = receiver as AgriculturalOrderViewModel
                // Ignore the request while a previous one is still running.
                if (!viewModel.state.value.isSubmitting) {
                    // isSubmitting is checked only here, before launch, and launch returns at once
                    // while the coroutine runs on screenModelScope.
                    viewModel.screenModelScope.launch(
                        block = SearchCoroutine(viewModel, firstText, secondText, thirdText, number, null),
                    )
                }
                Unit
            }
            else -> {
                // The trailing continuation argument is not used.
                (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
            }
        }
    }
}
