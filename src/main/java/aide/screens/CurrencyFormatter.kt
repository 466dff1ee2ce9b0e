package aide.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** The wallet guide's last item, drawn with the page's [navigator]: its content stands in no file (README). */
class CurrencyFormatter(private val navigator: cafe.adriel.voyager.navigator.Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {}
}
