/*
 * Builds the help screen's list of services as clickable cards, each of which pushes a matching
 * screen onto a Voyager Navigator. AideServicesContent holds the navigator and implements
 * Function3 of scope, composer and change flags, so a holder can run it like the section lambdas.
 * Content builds a fixed list of five ServiceEntry values, each carrying a title, a description,
 * an icon, a theme colour and a target screen. It turns each entry into a full-width card whose
 * body is drawn by AideServiceCardContent.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Work
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.compat.composeIn
import app.navigation.screens.AideServicesEmploiScreen
import app.navigation.screens.AideServicesEvenementsScreen
import app.navigation.screens.AideServicesExpressScreen
import app.navigation.screens.AideServicesMissionsScreen
import app.navigation.screens.AideServicesSosScreen

import cafe.adriel.voyager.navigator.Navigator

/**
 * The navigator passed in at construction is the one every card pushes onto.
 */
internal class AideServicesContent(private val navigator: Navigator) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content() }

    @Composable
    fun Content() {
        // The list is rebuilt on each composition, and its colours are read from
        // AppColors.current() at that moment. SOS uses the danger colour, Express the success
        // colour, and the other three the accent colour.
        listOf(
            ServiceEntry("Recherche d’emploi", "Parcourir les offres, postuler et créer votre profil candidat", Icons.Filled.Work, AppColors.current().accent, AideServicesEmploiScreen.INSTANCE),
            ServiceEntry("Événements", "Découvrir les événements locaux, acheter des billets et organiser", Icons.Filled.Event, AppColors.current().accent, AideServicesEvenementsScreen.INSTANCE),
            ServiceEntry("Missions", "Missions gamifiées, défis et récompenses à débloquer", Icons.Filled.Flag, AppColors.current().accent, AideServicesMissionsScreen.INSTANCE),
            ServiceEntry("SOS Urgence", "Bouton d’alerte, contacts d’urgence et signalement d’incidents", Icons.Filled.Warning, AppColors.current().danger, AideServicesSosScreen.INSTANCE),
            ServiceEntry("Velora Express", "Livraison rapide de colis et possibilité de devenir livreur", Icons.Filled.LocalShipping, AppColors.current().success, AideServicesExpressScreen.INSTANCE),
        ).forEach { service ->
            val onClick = remember(navigator, service) { { navigator.push(service.screen) } }
            // The click lambda is remembered with the navigator and the entry as keys, so it is
            // reused across recompositions only while both keys compare equal.
            ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
                AideServiceCardContent(service)
            }
        }
    }
}
