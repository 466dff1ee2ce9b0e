/*
 * Gathers the identity-verification hub's display pieces and a rank lookup for KYC level names.
 * kycRank turns a level name into its position in the ordered list, and levelOf gives the same
 * number. Each composable reads AppColors.current() once, shows only what it is given and forwards
 * taps to the caller's lambdas; none of them keeps state of its own.
 */
package app.feature.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.DemandeVerification

/** The verification hub's top bar. */
@Composable
fun IdentiteTopBar(navigator: Navigator) = ScreenScaffold.TopBar("Vérification d'identité", onBack = { navigator.pop() })

/** The verification hub's parts: the KYC level, a step's card, a third party's request. */
object BookingNavigationLambda {
    /** The KYC levels in order: identity verified is 2, the level a company's verification needs. */
    private val niveaux = listOf("inscription", "telephone", "identite", "entreprise")

    // indexOf gives -1 for null or an unknown name, and coerceAtLeast(0) turns that into 0, so
    // such a level ranks like the first one: "identite" gives 2, "entreprise" 3, null or "autre"
    // 0.
    fun kycRank(niveau: String?): Int = niveaux.indexOf(niveau).coerceAtLeast(0)
    // Same rank as kycRank, with no other rule.
    fun levelOf(niveau: String?): Int = kycRank(niveau)

    @Composable
    fun kycLevelSection(niveau: String?, statut: String?, entreprises: List<String>) {
        val couleurs = AppColors.current()
        Column {
            // A null level is shown as a dash.
            Text("Niveau de vérification : ${niveau ?: "—"}", color = couleurs.textPrimary, fontWeight = FontWeight.SemiBold)
            // The status line is left out when it is null or empty.
            if (!statut.isNullOrEmpty()) Text("Statut : $statut", color = couleurs.textSecondary, fontSize = 13.sp)
            // One line per company in list order; an empty list adds nothing.
            entreprises.forEach { Text(it, color = couleurs.textSecondary, fontSize = 13.sp) }
        }
    }

    @Composable
    fun verificationCard(title: String, subtitle: String, enabled: Boolean, emphasized: Boolean, onClick: () -> Unit) {
        val couleurs = AppColors.current()
        // With enabled false the Card ignores taps; the 2 dp primary border is drawn only when
        // emphasized, otherwise there is none.
        Card(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = couleurs.surface),
            border = if (emphasized) BorderStroke(2.dp, couleurs.primary) else null,
        ) {
            Column(Modifier.padding(16.dp)) {
                Text(title, color = couleurs.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = couleurs.textSecondary, fontSize = 13.sp)
            }
        }
    }

    @Composable
    fun consentRequest(demande: DemandeVerification, canContinue: Boolean, onSetAllow: () -> Unit) {
        val couleurs = AppColors.current()
        Column {
            Text(demande.demandeur, color = couleurs.textPrimary, fontWeight = FontWeight.SemiBold)
            demande.message?.let { Text(it, color = couleurs.textSecondary, fontSize = 13.sp) }
            Text(demande.texteConsentement, color = couleurs.textSecondary, fontSize = 13.sp)
            // The button reacts only when canContinue is true, and onSetAllow takes no argument,
            // so the caller decides what accepting records.
            Button(onClick = onSetAllow, enabled = canContinue) { Text("J'accepte") }
        }
    }
}
