/*
 * Shows the PIN step of sign-up as a row of indicator dots, a status message, and then either a
 * loader or a keypad. The dots and the message come only from the constructor values, so a new pin
 * or state takes effect only when a new instance is composed. Keypad presses are sent straight to
 * the view model.
 */
package inscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ComposeUtils
import app.intro.DividerLine
import app.theme.AppColors
import app.ui.carte.PinKeypad

/**
 * The pin is only counted, never shown. If pin is longer than dotCount, every dot is filled and
 * the extra characters get no dot. If dotCount is 0, the row is empty.
 */
class PinEntryContent(val state: InscriptionState, val viewModel: InscriptionModel, val dotCount: Int, val pin: String) {
    @Composable
    operator fun invoke() {
        // Indicateurs
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            for (i in 0 until dotCount) {
                // For example, with dotCount 6 and pin "123", dots 0 to 2 are filled with the
                // accent colour and dots 3 to 5 show only a faded outline.
                val filled = i < pin.length
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(if (filled) AppColors.current().accent else Color.Transparent)
                        .border(
                            2.dp,
                            if (filled) AppColors.current().accent else AppColors.current().textSecondary.copy(alpha = 0.5f),
                            CircleShape
                        )
                )
            }
        }
        ComposeUtils.addSpacer(12, Modifier)
        val loading = state.isLoading
        val pinError = state.pinError
        // Loading takes priority over an error, then the error, then the hint. The error colour is
        // used only when there is an error and loading is off.
        val message = if (loading) "Création de ton compte…"
        else pinError ?: "Évite les suites (123456), les chiffres répétés et ta date de naissance."
        val messageColor = if (pinError != null && !loading) AppColors.current().error else AppColors.current().textSecondary
        // minLines 3 keeps the text block the same minimum height, whichever message is shown.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = messageColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
            minLines = 3
        )
        ComposeUtils.addSpacer(28, Modifier)

        // While loading, a fixed 260dp box with the loader takes the keypad's place, so no digits
        // can be entered.
        if (state.isLoading) {
            // Loader
            Box(modifier = Modifier.fillMaxWidth().height(260.dp), contentAlignment = Alignment.Center) {
                DividerLine.Loader()
            }
        } else {
            // Digit presses go to chiffrePin and delete presses go to effacerChiffrePin.
            PinKeypad.Keypad(onDigit = viewModel::chiffrePin, onDelete = viewModel::effacerChiffrePin)
        }
    }
}
