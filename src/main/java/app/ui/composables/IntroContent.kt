/*
 * Draws the identity app's first-run welcome, centred on the screen, with one button that calls
 * the caller's continue callback. It also draws a row of page dots, where the caller picks the
 * highlighted dot by its index.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.PrimaryButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape

/** The identity app's first-run intro. */
object IntroContent {
    /** A welcome and one button, [onContinue], that leaves the intro. */
    @Composable
    @JvmStatic
    fun show(onContinue: () -> Unit) = Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Bienvenue", style = MaterialTheme.typography.headlineSmall, color = AppColors.current().textPrimary)
        Text("Votre identité numérique, sur votre téléphone.", color = AppColors.current().textSecondary)
        // fullWidth stretches the button across the column inside its 24 dp padding.
        PrimaryButton(text = "Commencer", onClick = onContinue, fullWidth = true)
    }

    /** The intro's page dots: [count] of them, the one at [page] in the primary colour. */
    @Composable
    @JvmStatic
    fun intro(page: Int, count: Int) = Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Draws count dots of 8 dp, 6 dp apart, and only i == page gets the primary colour.
        // Example: page 1 with count 3 gives border, primary, border. A page outside 0 until count
        // highlights none, and a count of zero or less draws nothing.
        repeat(count) { i ->
            Box(Modifier.size(8.dp).background(if (i == page) AppColors.current().primary else AppColors.current().border, CircleShape))
        }
    }
}
