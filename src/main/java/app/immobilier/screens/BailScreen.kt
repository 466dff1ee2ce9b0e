package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping.formatPrix
import app.ui.components.AppButtons
import app.ui.components.AppTopBar
import app.ui.components.InfoRow
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * The terms of an accepted offer [offreId] on the property [bienTitre]: its amount, the deposit,
 * who manages the deal ([gestion]: "brivaro" the platform, "parties" the parties) and the owner's
 * mandate; « Voir le bien » opens the property when [bienId] is known.
 */
data class BailScreen(
    val offreId: String,
    val montant: Long,
    val bienTitre: String,
    val montantDepot: Long?,
    val gestion: String?,
    val bienId: String?,
    val mandatProprietaire: String?,
) : Screen {
    override val key: String = "Bail:$offreId"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(topBar = { AppTopBar(title = bienTitre, onBack = { navigator.pop() }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                InfoRow("Montant accepté", formatPrix(montant, "GNF"), emphasis = true)
                montantDepot?.let { InfoRow("Dépôt (séquestre)", formatPrix(it, "GNF")) }
                when (gestion) {
                    "brivaro" -> InfoRow("Gestion", "Gérée par la plateforme")
                    "parties" -> InfoRow("Gestion", "Gérée par les parties")
                }
                mandatProprietaire?.let { InfoRow("Mandat du propriétaire", it) }
                bienId?.let { id -> AppButtons.PrimaryButton(text = "Voir le bien", onClick = { navigator.push(BienDetailScreen(id)) }) }
            }
        }
    }
}
