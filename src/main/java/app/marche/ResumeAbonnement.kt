package app.marche

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.mapping.MoneyFormatter
import app.theme.AppColors
import com.brivaro.app.domain.abonnement.AbonnementMarche

/** A Marché basket subscription in short: its title, its rhythm and status, the orders placed and what they cost. */
@Composable
fun ResumeAbonnement(abonnement: AbonnementMarche) {
    val statut = when (abonnement.statut) { "actif" -> "Actif"; "pause" -> "En pause"; "annule" -> "Annulé"; else -> abonnement.statut }
    Text(abonnement.titre, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
    Text("Tous les ${abonnement.frequenceJours} jours · $statut", color = AppColors.current().textSecondary)
    Text(
        "${abonnement.nombreCommandesExecutees} commande(s) · ${MoneyFormatter.format(abonnement.montantTotalDepense)}",
        color = AppColors.current().textSecondary,
    )
}
