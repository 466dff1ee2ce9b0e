/*
 * Draws the project header, a title block with the project name and a subtitle built from the
 * nature label and the reference, followed by the limits notice. The Function3 invoke receives the
 * raw Composer and hands it to composeIn, which runs Content. The planSize holder is given to a
 * TabSelectCallback that runs after the notice is laid out.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import agriculture.screens.ScreenContentLambda2
import app.airtime.TabSelectCallback
import app.evenements.creer.ActivationNavigationAction
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.ProjetDortalin
import com.brivaro.app.domain.dortalin.LIBELLE_NATURE
import com.brivaro.app.domain.dortalin.libelle

/** En-tête du projet (nom, nature et référence) suivi de la mention des limites. */
internal class LotissementHeaderContent(
    private val projet: ProjetDortalin,
    private val navigator: Navigator,
    private val planSize: MutableIntState,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /** In the compiled form the page (or the Java holder) calls it in. */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(columnScope) }

    @Composable
    private fun Content(columnScope: ColumnScope) {
        // Subtitle example: if libelle finds the label L for projet.nature in LIBELLE_NATURE and
        // the reference is R, the subtitle reads "L · R".
        EnTeteProjet(
            nom = projet.nom,
            sousTitre = "${libelle(LIBELLE_NATURE, projet.nature)} · ${projet.reference}",
            hero = ActivationNavigationAction(navigator = navigator, index = 20),
            height = null,
            body = ScreenContentLambda2(navigator = navigator, screenIndex = 24)
        )
        // onGloballyPositioned calls its callback after layout whenever the notice's global
        // position may have changed. It can therefore fire many times, not just once.
        mentionLimites(
            modifier = Modifier.onGloballyPositioned(
                TabSelectCallback(sizeState = planSize, index = 3)
            )
        )
    }
}
