package marketplace.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vaccines
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.feature.profile.NavigationAction
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator

/**
 * The action icons of a top bar, as compiled glue hands them to the bar ([kind] tells which bar):
 * 1, the health record's bar, opens its vaccinations (« Mes vaccins »).
 */
class BadgeIconContent(private val navigator: Navigator, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        IconButton(onClick = remember(navigator) { NavigationAction(navigator, 20) }) {
            Icon(Icons.Filled.Vaccines, contentDescription = "Mes vaccins")
        }
    }
}
