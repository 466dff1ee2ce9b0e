package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** A service of the services help hub: its title and line, icon and colour, and its page. */
data class ServiceEntry(val title: String, val subtitle: String, val icon: ImageVector, val colour: Color, val screen: Screen)

/** A service's card in the hub. */
@Composable
internal fun AideServiceCardContent(service: ServiceEntry) = Row(Modifier.padding(14.dp)) {
    Icon(service.icon, null, Modifier.size(24.dp), tint = service.colour)
    Spacer(Modifier.width(12.dp))
    androidx.compose.foundation.layout.Column {
        Text(service.title, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        Text(service.subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().texteSecondaire)
    }
}

/** The services pages opened from the hub, with the title and line the hub gives them and their body in ExtraScreenLambdas. */
@Composable
private fun ServicePage(title: String, subtitle: String, body: Function3<Any?, Composer, Int, Any?>) {
    val navigator = LocalNavigator.currentOrThrow
    StopList.Card(title, subtitle, { navigator.pop() }) { body(this, currentComposer, 0) }
}

object AideServicesExpressView {
    @Composable
    fun Content() = ServicePage("Velora Express", "Livraison rapide de colis et possibilité de devenir livreur", ExtraScreenLambdas.deliveryPageContent)
}

object AideServicesMissionsView {
    @Composable
    fun Content() = ServicePage("Missions", "Missions gamifiées, défis et récompenses à débloquer", ExtraScreenLambdas.missionsPageContent)
}

object AideServicesEvenementsView {
    @Composable
    fun Content() = ServicePage("Événements", "Découvrir les événements locaux, acheter des billets et organiser", ExtraScreenLambdas.eventsPageContent)
}

/** A section of the services pages whose text stands in no file. */
object AideMiscComposables {
    @JvmField val miscSection: @Composable ColumnScope.() -> Unit = {}
}
