/*
 * Draws the bodies of the Aujourd'hui dashboard's sections. The balance card switches on the
 * wallet's SectionState, the ride shows its driver and destination, and the orders line shows only
 * the most recent order in progress. Two fixed composables cover the overall loading and empty
 * cases. A retry goes back only through the caller's onRetry.
 */
package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.assistant.Request2.Companion.formatThousands
import app.theme.appColors
import app.ui.components.LoadingIndicator
import app.ui.components.TextButton
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.wallet.Wallet

/** La carte « Mon argent » : le solde lu, ou l'attente, ou la panne avec « Réessayer ». */
@Composable
fun ContenuArgent(portefeuille: SectionState<*>, onRetry: () -> Unit, onNavigate: (Screen) -> Unit) {
    // SectionState is sealed with exactly these three cases, so this when needs no else branch.
    when (portefeuille) {
        SectionLoading -> LoadingIndicator(texte = "Lecture du solde…")
        is SectionFailed -> {
            Text("Solde indisponible", color = appColors().accent, style = MaterialTheme.typography.titleLarge)
            Text(portefeuille.message, color = appColors().accent.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
            TextButton("Réessayer", onRetry)
        }
        is SectionLoaded<*> -> (portefeuille.data as Wallet).let { w ->
            Text("Solde disponible", color = appColors().accent.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
            // The loaded data must be a Wallet, or the cast above throws; the balance goes through
            // formatThousands and is followed by the wallet's currency code.
            Text("${formatThousands(w.solde)} ${w.devise}", color = appColors().accent, style = MaterialTheme.typography.headlineSmall)
        }
    }
}

/** La course active : son chauffeur, puis sa destination. */
@Composable
fun ColumnScope.ContenuCourse(course: Course) {
    // A ride with no chauffeur shows no name line and goes straight to its destination.
    course.chauffeur?.let { Text("${it.prenom} ${it.nom}", color = appColors().texte, style = MaterialTheme.typography.bodyMedium) }
    CourseDestinationTextContent(course)(this)
}

/** La plus récente des commandes en cours : sa boutique et son montant. */
@Composable
fun ContenuCommandes(commandes: CommandesEnCours) {
    // With no most recent order nothing is drawn, whatever the count; a null boutique shows as «
    // Commande ».
    val c = commandes.plusRecente ?: return
    Text(
        "${c.boutique ?: "Commande"} · ${formatThousands(c.montantTotal)} ${c.devise}",
        color = appColors().texteSecondaire,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun ChargementEnCours() = LoadingIndicator(texte = "Chargement de vos activités…")

@Composable
fun RienEnCours() {
    Text("Rien en cours", color = appColors().texte, style = MaterialTheme.typography.titleMedium)
    Text(
        "Vos courses, commandes, objectifs d'épargne et messages non lus apparaîtront ici.",
        color = appColors().texteSecondaire,
        style = MaterialTheme.typography.bodyMedium,
    )
}
