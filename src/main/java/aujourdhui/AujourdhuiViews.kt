package aujourdhui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.feature.aujourdhui.AujourdhuiUiState
import app.feature.aujourdhui.EnCours
import app.feature.aujourdhui.MonArgent
import app.feature.aujourdhui.SectionTitle
import app.ui.compat.composeIn
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/** The Aujourd'hui dashboard's body in the compiled form (glue `app.agence.screens.ScreenLambda` 4): my money, then what is under way. */
object AujourdhuiViews {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun content(contenu: AujourdhuiUiState, onRetry: () -> Unit, onOpen: Function1<*, *>, composer: Composer, changed: Int) =
        composeIn(composer, changed) {
            val ouvrir = onOpen as (Screen) -> Unit
            Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                MonArgent(contenu.portefeuille, onRetry, ouvrir)
                SectionTitle("En cours")
                EnCours(contenu, ouvrir, onRetry)
            }
        }
}

/** Opens a dashboard card's page on [navigator] ([kind] 0: pushed). */
class OuvrirDestination(private val navigator: Navigator, private val kind: Int) : (Screen) -> Unit {
    override fun invoke(ecran: Screen) = navigator.push(ecran)
}
