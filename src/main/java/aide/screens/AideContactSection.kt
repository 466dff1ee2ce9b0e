/*
 * Renders the contact part of the help screen: a full-width primary button that starts a
 * navigation action, then a row pairing an email icon with the support address text. The navigator
 * given to the constructor is used only inside the button's click handler, so navigation happens
 * on tap and never while composing.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ComposeUtils
import app.theme.AppColors
import app.ui.components.AppButtons
import cafe.adriel.voyager.navigator.Navigator

class AideContactSection(val navigator: Navigator) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Each tap builds a new NavigatorAction from the held navigator and 0 and invokes it at
        // once; no action object is kept between taps.
        AppButtons.PrimaryButton("\u00c9crire au support", { NavigatorAction(navigator, 0).invoke() }, Modifier, false, fullWidth = true, icon = AideSubsectionKind.supportIcon)
        ComposeUtils.addSpacer(12, Modifier)
        // Vertical centering keeps the 18dp icon in line with the text baseline area.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description makes accessibility services skip the icon, leaving the
            // text beside it to carry the information.
            Icon(Icons.Filled.Email, null, modifier = Modifier.size(18.dp), tint = AppColors.palette().accent)
            Spacer(Modifier.width(8.dp))
            Text("support@vantelo.example", color = AppColors.palette().text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
