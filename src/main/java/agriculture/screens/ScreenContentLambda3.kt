package agriculture.screens

import aide.screens.Aide
import aide.screens.AideFinanceState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.actions.DeferredAction
import app.ui.compat.composeIn

/** Content of a lazy list's item, drawn as its [kind] tells from [first] and [second]: 2 an Islamic-finance product of the help centre, opening its page. */
class ScreenContentLambda3(private val kind: Int, private val first: Any?, private val second: Any?) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = when (kind) {
        2 -> composeIn(composer, changed) { Aide.financeCard(first as AideFinanceState, DeferredAction(13, second, first)) }
        else -> throw IllegalArgumentException("ScreenContentLambda3 kind $kind")
    }
}
