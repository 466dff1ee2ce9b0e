package app.reader

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors

/** The reader's texts. */
object ReaderTexts {
    /** A block of information: its title, text and a note below. */
    @Composable
    @JvmStatic
    fun infoBlock(titre: String, texte: String, note: String, modifier: Modifier) {
        Column(modifier) {
            Text(titre, color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleSmall)
            Text(texte, color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text(note, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The reader's page and the commands it runs. */
object ReaderCommands {
    /** The page at [url]; [commande]'s script runs once per number, its result going to [onResult]. */
    @Composable
    @JvmStatic
    fun commandBar(url: String, commande: CommandeLiseuse, onResult: (String) -> Unit, modifier: Modifier) {
        val derniere = remember { mutableStateOf<Long?>(null) }
        AndroidView(
            factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true; loadUrl(url) } },
            modifier = modifier,
            update = { webView ->
                if (derniere.value != commande.numero) {
                    derniere.value = commande.numero
                    webView.evaluateJavascript(commande.script) { onResult(it) }
                }
            },
        )
    }
}
