package aide.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors
import app.ui.components.ClickableCard

/** A way to transfer money that the transfer guide describes: its name and how it works. */
class TransferForm(val titre: String, val description: String)

/** A security mechanism of the transfers: its name and what it protects. */
class SecurityMechanism(val titre: String, val description: String)

/** The transfer guide's cards (the glue `app.feature.ads.ScreenRouteLambda` 6, 7 restarts them). */
object TransferComponents {
    @Composable
    @JvmStatic
    fun TransferFormSection(form: TransferForm) = Card(form.titre, form.description)

    @Composable
    @JvmStatic
    fun SecurityMechanismCard(mechanism: SecurityMechanism) = Card(mechanism.titre, mechanism.description)

    @Composable
    private fun Card(titre: String, description: String) = ClickableCard(Modifier.fillMaxWidth()) {
        Text(titre, fontWeight = FontWeight.SemiBold)
        Text(description, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
    }
}
