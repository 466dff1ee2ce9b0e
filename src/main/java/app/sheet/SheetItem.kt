package app.sheet

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** An entry of a sheet of three actions (glue `IndexedItem` 21 runs the action of the entry tapped). */
sealed interface SheetItem

data object SheetItemPrimary : SheetItem

data object SheetItemSecondary : SheetItem

data object SheetItemTertiary : SheetItem

/** An option of a choice sheet (glue `IndexedItem` 22 hands the one picked on, then closes the sheet). */
interface SheetOption

/** Runs [hide], a suspend `() -> Any?` (the sheet's hiding, in its compiled form), in the coroutine it is launched in. */
class SheetOptionAction(private val hide: Function1<*, *>, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (hide as (Continuation<Any?>) -> Any?).invoke(cont) }
    }
}
