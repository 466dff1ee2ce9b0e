package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/** An entry of a menu: its [titre] and the page it opens (glue `app.ui.lambda.ScreenActionLambda` 23, 25). */
data class NavigationEntry(val id: String, val titre: String, val ecran: Screen)

/** A menu's row; a tap opens its page. */
@Composable
fun NavigationRow(entry: NavigationEntry, navigator: Navigator) =
    ListItem(headlineContent = { Text(entry.titre) }, modifier = Modifier.clickable { navigator.push(entry.ecran) })

/** A menu's tile in a grid (its items are handed in untyped); a tap opens its page. */
@Composable
fun NavigationCard(element: Any?, navigator: Navigator) {
    val entry = element as NavigationEntry
    ClickableCard(modifier = Modifier.fillMaxWidth().padding(4.dp), onClick = { navigator.push(entry.ecran) }) { Text(entry.titre) }
}
