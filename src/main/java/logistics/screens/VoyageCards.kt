package logistics.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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
    // The card fills the width. Its content lambda supplies the BoxScope that TripCardContent
    // requires.
    BrivaroCard(modifier = Modifier.fillMaxWidth()) {
        TripCardContent(logistics = logistics, onSendParcel = onSendParcel)
    }
}
