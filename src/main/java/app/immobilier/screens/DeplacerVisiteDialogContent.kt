/*
 * Builds the body of a dialog for moving a visit: a date button, then hour and duration pickers,
 * then a help note. All four values are MutableState passed in by the caller. This class keeps no
 * state of its own; it reads those values and writes the user's choices straight back into them.
 * Tapping the button only sets showDialog to true, and it leaves showing a picker and filling
 * buttonLabel to whoever holds those states.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.domain.immobilier.DUREES_VISITE
import com.brivaro.app.domain.immobilier.HEURES_VISITE

internal class DeplacerVisiteDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val buttonLabel: MutableState<String?>,
    private val heureChoisie: MutableState<String>,
    private val dureeChoisie: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The column scrolls vertically, so the pickers stay reachable when the dialog is shorter
        // than its content.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TextButton(
                onClick = { showDialog.value = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label falls back to "Choisir une date" while buttonLabel is still null.
                Text(buttonLabel.value ?: "Choisir une date")
            }

            Text(
                "Heure",
                color = AppColors.palette().texte,
                fontWeight = FontWeight.Medium,
            )
            // Each selection writes straight into heureChoisie, so the caller sees the chosen
            // entry of HEURES_VISITE at once.
            SelecteurChoix(
                options = HEURES_VISITE,
                selectedValue = heureChoisie.value,
                onSelect = { heureChoisie.value = it },
            )

            Text(
                "Durée (sinon celle de l'agence)",
                color = AppColors.palette().texte,
                fontWeight = FontWeight.Medium,
            )
            // This picker works the same way as the hour picker, writing the chosen entry of
            // DUREES_VISITE into dureeChoisie.
            SelecteurChoix(
                options = DUREES_VISITE,
                selectedValue = dureeChoisie.value,
                onSelect = { dureeChoisie.value = it },
            )

            // The note is informational only; no overlap check is made here.
            TexteAide(
                "Deux visites ne peuvent pas se chevaucher pour un même bien ou un même accompagnateur. " +
                    "Le visiteur est prévenu.",
            )
        }
    }
}
