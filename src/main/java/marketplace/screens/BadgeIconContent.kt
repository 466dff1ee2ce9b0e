package marketplace.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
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
 * 1, the health record's bar, opens its vaccinations (« Mes vaccins »); 0, the market's cart under its
 * count's badge (a box, not a row: the scope is not read), opens the cart.
 */
class BadgeIconContent(private val navigator: Navigator, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeIn(composer, changed) {
        if (kind == 0) {
            IconButton(onClick = remember(navigator) { { navigator.push(PanierScreen()) } }) {
                Icon(Icons.Filled.ShoppingCart, contentDescription = "Panier")
            }
        } else {
            IconButton(onClick = remember(navigator) { NavigationAction(navigator, 20) }) {
                Icon(Icons.Filled.Vaccines, contentDescription = "Mes vaccins")
            }
        }
    }
}
