/*
 * Draws one sent application as a clickable card and provides two helpers that list screens share.
 * BibliothequeState picks between loading, content and error from a nullable ApiResult, and
 * BibliothequeEtatVide centres an empty-list message in a full-size column. The card changes
 * nothing itself: taps and withdrawal go out through its callbacks, and the caller decides what
 * they do.
 */
@file:JvmName("CarteCandidatureEnvoyeeComposables")

package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.BrivaroCard
import com.brivaro.app.data.repositories.CandidatureMission
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/**
 * Card for one CandidatureMission, with the offer title, a French status label, the proposed price
 * if there is one, and a withdraw button shown only while the application is pending.
 */
@Composable
fun CarteCandidatureEnvoyee(
    mission: CandidatureMission,
    onClick: () -> Unit,
    onRetire: () -> Unit,
) {
    BrivaroCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Falls back to "Offre" when the offer title is null.
            Text(
                text = mission.offreTitre ?: "Offre",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.current().textPrimary,
            )
            Spacer(Modifier.height(4.dp))
            // Maps the four known raw status keys to French labels, and any other value is shown
            // as its raw text, so an unlisted key such as "annulee" appears unchanged.
            val statutLabel = when (mission.statut) {
                "acceptee" -> "Acceptée"
                "refusee" -> "Refusée"
                "retiree" -> "Retirée"
                "en_attente" -> "En attente"
                else -> mission.statut
            }
            Text(
                text = statutLabel,
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.current().textSecondary,
            )
            // The spacer and price line are emitted only when tarifPropose is non-null, and the
            // value is converted to Long before formatPrice formats it.
            mission.tarifPropose?.let { tarif ->
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "Tarif proposé : " + formatPrice(tarif.toLong()),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.current().primary,
                )
            }
            // Only pending applications can be withdrawn, so accepted, refused or already
            // withdrawn ones show no button.
            if (mission.statut == "en_attente") {
                Spacer(Modifier.height(8.dp))
                AppButtons.OutlineButton(text = "Retirer ma candidature", onClick = onRetire, destructive = true)
            }
        }
    }
}

/** A list's load: null while it runs, then [content] with the data, or the failure with a retry. */
@Composable
fun <T> BibliothequeState(etat: ApiResult<T>?, modifier: Modifier = Modifier, onRetry: () -> Unit, content: @Composable (T) -> Unit) {
    // Anything other than null or SuccessResult counts as a failure; it shows the ErrorResult
    // message when there is one, or "Erreur réseau." otherwise.
    when (etat) {
        null -> LoadingIndicator(modifier)
        is SuccessResult -> content(etat.data)
        else -> ErrorMessage((etat as? ErrorResult)?.message ?: "Erreur réseau.", onRetry, modifier)
    }
}

/** The empty list's message, centred. */
@Composable
fun BibliothequeEtatVide(content: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally, content)
