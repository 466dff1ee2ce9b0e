/*
 * Lays out a troubleshooting article page and the button that leads to support from it.
 * DepannageLayout wraps the caller's content in a Scaffold whose top bar always reads "Dépannage"
 * and calls onBack; the body is one scrolling column, padded by the scaffold's insets and then
 * 16dp, with the title and subtitle above the content. SupportButton pushes
 * AideSignalementsListScreen onto the navigator it is given.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.screens.AideSignalementsListScreen
import app.theme.AppColors
import app.ui.components.AppButtons
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import app.ui.components.ScreenScaffold

/** The page of a troubleshooting article (PageArticleAide): the "Dépannage" bar, the title, its subtitle, then [content]. */
object AideDepannageLayout {
    @JvmStatic
    @Composable
    fun DepannageLayout(title: String, subtitle: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Any?) {
        // The subtitle argument is not passed to the bar, which keeps its fixed "Centre d'aide"
        // subtitle; the caller's subtitle is drawn only in the body.
        Scaffold(
            topBar = { ScreenScaffold.TopBar("Dépannage", subtitle = "Centre d'aide", onBack = onBack) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
                // Content runs in the same ColumnScope, so its children get the 12dp spacing and
                // scroll together with the title.
                content()
            }
        }
    }

    /** "Écrire au support", under each troubleshooting article: opens the user's reports to support. */
    @JvmStatic
    @Composable
    fun SupportButton(navigator: Navigator) {
        // Keyed on navigator, the click lambda is rebuilt only when the navigator changes, so
        // PrimaryButton gets the same onClick across recompositions.
        val onClick = remember(navigator) { { navigator.push(AideSignalementsListScreen) } }
        AppButtons.PrimaryButton("Écrire au support", onClick, fullWidth = true, icon = { ChatIconLambda.INSTANCE.invoke(currentComposer, 6) })
    }
}
