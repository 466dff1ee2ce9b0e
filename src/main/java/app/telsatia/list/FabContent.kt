/*
 * Renders the list screen's floating action button in the theme's accent colors, with semantics
 * from ItemKeyLambda(3) and content from TagLambda; a click runs a ClickAction bound to the
 * navigator.
 */
package app.telsatia.list

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.theme.appColors
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun FabContent(navigator: Navigator) {
    val containerColor = appColors().accent
    val contentColor = appColors().onAccent

    val modifier = Modifier.semantics(properties = remember { ItemKeyLambda(3) })

    // Keyed on navigator, so a new ClickAction is built only when a different navigator arrives.
    val onClick = remember(navigator) {
        ClickAction(navigator, 1)
    }

    return FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        content = TagLambda,
    )
}
