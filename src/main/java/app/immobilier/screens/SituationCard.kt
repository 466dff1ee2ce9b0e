/*
 * Shows a read-only card of the user's declarations. The raw marital-situation code is turned into
 * a readable label via libelleImmo and SITUATIONS_MATRIMONIALES.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.immobilier.SITUATIONS_MATRIMONIALES
import com.brivaro.app.domain.immobilier.libelleImmo

@Composable
fun MaSituationLue(situation: String) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SectionTitle("Mes déclarations")
            RowInfo(label = "Situation matrimoniale", value = libelleImmo(SITUATIONS_MATRIMONIALES, situation))
        }
    }
}
