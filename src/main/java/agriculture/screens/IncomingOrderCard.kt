@file:JvmName("AgricultureScreens")

package agriculture.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import com.brivaro.app.domain.agriculture.CommandeAgricole
import androidx.compose.ui.unit.dp

/**
 * An order received by the producer: its number and status, then accept or refuse, handed on as the
 * new status; [processing] marks the order being sent, [enabled] is false while any order is.
 */
@Composable
fun IncomingOrderCard(order: CommandeAgricole, processing: Boolean, enabled: Boolean, onStatus: (String) -> Unit) = Column {
    Text("Commande n° ${order.id}", fontWeight = FontWeight.SemiBold)
    if (order.statut.isNotEmpty()) Text("Statut : ${order.statut}")
    Row {
        PrimaryButton(text = "Accepter", onClick = { onStatus("ACCEPTEE") }, isLoading = processing, enabled = enabled)
        SecondaryButton(text = "Refuser", onClick = { onStatus("REFUSEE") }, enabled = enabled)
    }
}

/** The market's price of a variety, under the name its restart (`app.feature.ads.ScreenRouteLambda` 2) calls. */
@Composable
fun PrixMarcheRow(price: com.brivaro.app.domain.agriculture.PrixMarcheAgricole) = CartePrix(price)

/** The producer's space, under the name its restart (`ScreenRouteLambda` 3) calls. */
@Composable
fun AgriculturalOrderContent(vm: app.agriculture.AgriculturalOrderViewModel) = EspaceProducteurAgricole(vm)

/** An input, under the name its restart (`ScreenRouteLambda` 4) calls. */
@Composable
fun IntrantRow(input: com.brivaro.app.domain.agriculture.IntrantAgricole) = CarteIntrant(input)

/** A row of chips, [content], that wraps onto the next line (`app.agence.screens.RecomposeDispatcher` 1 restarts it). */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun chipRow(content: @Composable () -> Any?) =
    androidx.compose.foundation.layout.FlowRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) { content() }
