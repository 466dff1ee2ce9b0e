package app.dortalin.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The land page's top-bar button text: it opens my parcel reservations ([DortalinScreen]). */
object TerrainsTopBarContent {
    val content: @Composable RowScope.() -> Unit = { Text("Mes réservations") }
}
