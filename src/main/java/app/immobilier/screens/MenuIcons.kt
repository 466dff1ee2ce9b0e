package app.immobilier.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.theme.AppColors

/**
 * The icons of the short stays' bar actions (the glue `agriculture.screens.ScreenContentLambda` 4),
 * under the names it gives them: [Back] is its first action's, the map ([MapIconLambda]); [Search]
 * its second's, « Mes séjours ».
 */
object MenuIcons {
    @Suppress("UNCHECKED_CAST")
    val Back: @Composable () -> Unit = { (MapIconLambda.instance as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val Search: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = "Mes séjours", tint = AppColors.current().iconColor)
    }
}
