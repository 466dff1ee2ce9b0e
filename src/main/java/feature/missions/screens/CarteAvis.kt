package feature.missions.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivaro.app.data.repositories.AvisPrestataireMission
import app.ui.components.BrivaroCard

@Composable
fun CarteAvis(
    avis: AvisPrestataireMission
) {
    BrivaroCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The card's content receiver is passed as the BoxScope that CarteAvisContent expects.
        CarteAvisContent(avis, scope = this)
    }
}
