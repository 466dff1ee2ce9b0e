package aide.screens

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator

/*
 * The help guides' list rows that hold the navigator (ScreenListBuilder's lists). Those whose body
 * stands in no file draw nothing (README).
 */

/** The verification guide's last row: its body stands in no file. */
class AideSectionLambda(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = Unit
}

/** The offline guide's last row: its body stands in no file. */
class GabaritLambda(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = Unit
}

/** The security guide's rows before its last section: their bodies stand in no file. */
class RL1State(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = Unit
}

class FetchNonLuesCountBody(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = Unit
}
