package feature.missions.screens

import androidx.compose.foundation.layout.Box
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
        // The card's content stands in a Box, whose scope CarteAvisContent expects.
        Box { CarteAvisContent(avis, scope = this) }
    }
}
