package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.wallet.SimulationRetrait

/** The withdrawal simulated for the amount typed: amount, fees, total and the method it goes to. */
object SimulationRetraitCard {
    @Composable
    fun SimulationRetraitResume(simulation: SimulationRetrait, montant: String?, methode: String) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Retrait : ${montant ?: simulation.montant.fcfa()} vers $methode", color = AppColors.current.textPrimary)
            Text("Frais : ${simulation.frais.fcfa()}", color = AppColors.current.textSecondary)
            Text("Total débité : ${simulation.total.fcfa()}", fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
        }
    }
}
