/*
 * Draws the referral page from the ParrainageState held in uiState, with every colour given by the
 * caller. The page has three parts: a loading placeholder while nothing is known yet, then the
 * code card with its copy and invite buttons, an error line and three statistics. The invite
 * button only sets showAlert to true, so the dialog it leads to depends on whoever reads that same
 * state.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.ParrainageService
import app.presentation.ParrainageState
import app.ui.components.LoadingIndicator

/** The referral page's body: my code (copy), the invite dialog's button and the code's statistics. */
class CartePositionController(
    private val screenModel: ParrainageService,
    private val background: Color,
    private val primary: Color,
    private val error: Color,
    private val secondary: Color,
    private val textSecondary: Color,
    private val textPrimary: Color,
    private val surface: Color,
    private val uiState: State<ParrainageState>,
    private val showAlert: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading the value during composition makes the page recompose whenever the state
        // changes.
        val state = uiState.value
        // The placeholder shows only while loading with no code yet; a reload after a code is
        // known keeps the page on screen.
        if (state.isLoading && state.code == null) {
            LoadingIndicator("Chargement du parrainage…")
            return
        }
        val clipboard = LocalClipboardManager.current
        Column(
            Modifier.fillMaxSize().background(background).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                Modifier.fillMaxWidth().background(surface, RoundedCornerShape(16.dp)).padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Mon code de parrainage", color = textSecondary, fontSize = 13.sp)
                Text(state.code ?: "—", color = primary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The button is disabled without a code, and a tap puts the bare code text on
                    // the clipboard.
                    OutlinedButton(onClick = { state.code?.let { clipboard.setText(AnnotatedString(it)) } }, enabled = state.code != null) {
                        Text("Copier", color = primary)
                    }
                    // Only sets the shared flag; nothing here opens a dialog itself.
                    Button(onClick = { showAlert.value = true }, colors = ButtonDefaults.buttonColors(containerColor = secondary)) {
                        Text("Inviter")
                    }
                }
            }
            // An error appears under the card and does not hide the rest of the page.
            state.errorMessage?.let { Text(it, color = error, fontSize = 13.sp) }
            // Statistics may be missing: each figure then falls back to zero, so a null value
            // shows "0", "0" and "0 GNF".
            val stats = state.statistiques
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                Statistique("Filleuls", "${stats?.totalFilleuls ?: 0}")
                Statistique("Actifs", "${stats?.filleulsActifs ?: 0}")
                // The bonus is printed with plain toString, with no digit grouping: 150000 shows
                // as "150000 GNF".
                Statistique("Bonus", "${stats?.bonusTotal ?: 0L} GNF")
            }
        }
    }

    @Composable
    private fun Statistique(label: String, valeur: String) {
        // The value sits above its label, both centred in the column.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(valeur, color = textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Text(label, color = textSecondary, fontSize = 12.sp)
        }
    }
}
