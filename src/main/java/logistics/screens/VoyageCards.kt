@file:JvmName("VoyageCards")

package logistics.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.theme.AppColors
import app.ui.components.BrivaroCard

import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.domain.logistics.AvisVoyageur

@Composable
internal fun renderAvisCard(voyageur: AvisVoyageur) {
    BrivaroCard(modifier = Modifier.fillMaxWidth()) {
        FeedTab(voyageur)
    }
}

@Composable
internal fun renderVoyageCard(logistics: ExpeditionLogistics, onSendParcel: () -> Unit) {
    // The card fills the width; a Box supplies the BoxScope that TripCardContent requires.
    BrivaroCard(modifier = Modifier.fillMaxWidth()) {
        Box { TripCardContent(logistics = logistics, onSendParcel = onSendParcel) }
    }
}

/** A review of a traveller: its mark out of 5, its author and comment. */
@Composable
internal fun FeedTab(avis: AvisVoyageur) {
    Text("★ ${avis.note}/5" + (avis.auteurNom?.let { " · $it" } ?: ""), color = AppColors.current().textPrimary)
    avis.commentaire?.let { Text(it, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall) }
}
