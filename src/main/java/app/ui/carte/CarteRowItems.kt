package app.ui.carte

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The items of the map screens' bars, which the restart lambda `app.ui.form.ComposableSwitchLambda` 3 draws again. */
object CarteRowItems {
    /** [icon] over [label], marked while [selected]; a tap runs [onClick] while [enabled]. */
    @Composable
    @JvmStatic
    fun RowScope.RowItem(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit, icon: @Composable () -> Any?) =
        NavigationBarItem(selected = selected, onClick = onClick, icon = { icon() }, enabled = enabled, label = { Text(label) })
}
