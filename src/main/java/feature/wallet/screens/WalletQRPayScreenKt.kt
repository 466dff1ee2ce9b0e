package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.wallet.QrScanne
import app.theme.AppColors
import app.intro.DividerLine

/** Attente pendant la vérification du code. */
@Composable
private fun showVerificationWaiting() {
    // Centered column shown while the code is checked. The 48 dp top padding and 16 dp spacing
    // separate the indicator from the label.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // DividerLine, sized to 56 dp in the primary color, acts as the waiting indicator above
        // the label.
        DividerLine(
            color = AppColors.current().primary,
            modifier = Modifier.size(56.dp),
        )
        Text(
            "Vérification du code…",
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.current().textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/** Étape de confirmation avant de payer. */
@Composable
private fun showConfirmation(scanne: QrScanne) {
    // The confirmation details render inside ErrorBanner's content slot, and the scanned code is
    // passed through unchanged.
    ErrorBanner {
        ConfirmationDetails(scanne)
    }
}
