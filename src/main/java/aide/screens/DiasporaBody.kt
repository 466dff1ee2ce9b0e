package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator

/*
 * The bodies of the diaspora, multi-currency, verification and report guides (under their bars, in the
 * Scaffolds of DiasporaScreen, DiasporaMultiDeviseScreen, AideDemarrerKycScreen and
 * AideSecuriteSignalerScreenImpl): each its list of ScreenListBuilder (cases 5, 4, 1 and 13).
 */

/** A guide's list: the rows of ScreenListBuilder's [case] for [navigator], under the bar's [padding]. */
open class AideGuideList(private val navigator: Navigator, private val case: Int) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composeIn(composer, 0) {
        val builder = remember(navigator) { ScreenListBuilder(navigator, case) }
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { builder(this) }
    }
}

/** The diaspora guide's body. */
class DiasporaBody(navigator: Navigator) : AideGuideList(navigator, 5)

/** The multi-currency guide's body. */
class ApiClient(navigator: Navigator) : AideGuideList(navigator, 4)

/** The verification (KYC) guide's body. */
class Intro(navigator: Navigator) : AideGuideList(navigator, 1)

/** The body of « Signaler un problème » (AideSecuriteSignalerScreenImpl): how to report, the report form's button (the SOS report), the kinds of report. */
class AideSecuriteSignalerContent(navigator: Navigator) : AideGuideList(navigator, 13)

/** The diaspora guide's « En savoir plus »: the multi-currency guide, the one page its jumps don't otherwise reach (NavigationAction 6). */
class FinanceSectionLambda(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    /** In the compiled form the list (or the Java page) calls it in. */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: LazyItemScope) {
        val onClick = remember(navigator) { NavigationAction(navigator, 6) }
        ActionButtonKt.LinkButton("Multi-devise", onClick)
    }
}
