/*
 * Composable that shows an "Ouvrir" outline button with the last error message, if any, below it.
 * The click handler is an ActionLambda built from the coroutine scope, the loading and message
 * states, the injected UploadService, the path and the default name. It is remembered, so it is
 * rebuilt only when one of those inputs changes. While loading is true, the button gets the
 * loading flag and is disabled, which blocks a second click.
 */
package app.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.ads.ActionLambda
import app.ui.components.AppButtons
import org.koin.compose.koinInject

@Composable
fun openFileButton(chemin: String, nomParDefaut: String, modifier: Modifier = Modifier, singleLine: Boolean) {
    // Injection du UploadService depuis le scope Koin courant
    val service = koinInject<UploadService>()

    // Portée de coroutines liée à la composition
    val coroutineScope = rememberCoroutineScope()
    // Keyed on chemin, so a new path starts with a fresh loading flag and error state.
    val isLoading = remember(chemin) { mutableStateOf(false) }
    val errorMessage = remember(chemin) { mutableStateOf<String?>(null) }
    val onClick = remember(coroutineScope,isLoading, service, chemin, nomParDefaut,errorMessage) {
        ActionLambda(coroutineScope = coroutineScope, estEnVol = isLoading, message = errorMessage, uploadService = service, urlChargementFichier = chemin, nomFichier = nomParDefaut)
    }





    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ){
        AppButtons.OutlineButton(
            text = "Ouvrir",
            onClick = onClick,
            loading = isLoading.value,
            enabled = !isLoading.value,
            singleLine = singleLine,
        )
        // Drawn only when the message is non-null.
        errorMessage.value?.let { message ->
            Text(
                text  = message,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
