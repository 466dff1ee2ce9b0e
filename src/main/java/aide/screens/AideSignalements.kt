/*
 * Fetches the user's support reports and shows them. mesSignalements issues a GET, checks the
 * response with the body text it has already read, normalizes the JSON and decodes a Signalement
 * list. AideSignalementsList runs that call through safeApiCall inside a LaunchedEffect keyed on a
 * retry counter. The result drives three views: an error, a loading indicator while the list is
 * null, or the list itself. Retrying clears the error and bumps the counter, which restarts the
 * effect.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.Signalement
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import network.json
import org.koin.compose.koinInject

/** The user's reports to support, newest first — GET /api/v1/signalements. */
suspend fun HttpClient.mesSignalements(): List<Signalement> {
    val response = get("/api/v1/signalements")
    val text = response.bodyAsText()
    // The body is read first so that the check gets the text, and the check comes before any
    // decoding.
    response.ensureSuccess(text)
    // The parsed tree goes through JsonCodec.normalize(…, true) before being decoded as a list.
    return json.decodeFromJsonElement(ListSerializer(Signalement.serializer()), app.network.JsonCodec.normalize(json.parseToJsonElement(text), true))
}

/**
 * Turns a call result into the text to show. Any other result, including success, yields null, and
 * that null clears the error.
 */
private fun messageOf(result: Any?): String? = when (result) {
    is ErrorResult -> result.message
    NetworkError -> "Pas de connexion au serveur."
    else -> null
}

/** "Mes signalements": the reports sent to support with their status, and the way to send a new one. */
@Composable
fun AideSignalementsList(navigator: Navigator) {
    val client = koinInject<HttpClient>()
    var liste by remember { mutableStateOf<List<Signalement>?>(null) }
    var erreur by remember { mutableStateOf<String?>(null) }
    // essai serves only as the effect key. Each increment relaunches the fetch.
    var essai by remember { mutableStateOf(0) }
    LaunchedEffect(essai) {
        val result = safeApiCall { client.mesSignalements() }
        // On failure, liste keeps its previous value, which is null on the first load.
        if (result is SuccessResult) liste = result.data
        // This is assigned on every run, so a successful reload clears a stale message.
        erreur = messageOf(result)
    }
    Scaffold(
        topBar = { ScreenScaffold.TopBar("Mes signalements", subtitle = "Centre d'aide", onBack = { navigator.pop() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val items = liste
        // The error wins over data. If a reload fails after a list was shown, the error view
        // replaces that list.
        when {
            // On a first-load failure, retry sets erreur to null while items is still null, so the
            // loading view shows until the effect finishes.
            erreur != null -> ErrorMessage(erreur!!, onRetry = { erreur = null; essai++ }, modifier = Modifier.padding(padding))
            items == null -> LoadingIndicator(Modifier.padding(padding))
            else -> LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    AppButtons.PrimaryButton("Signaler un problème", { navigator.push(AideSecuriteSignalerScreenImpl.INSTANCE) }, fullWidth = true)
                }
                // The button stays above the empty state, so a report can still be sent when none
                // exist.
                if (items.isEmpty()) item { EmptyState(title = "Aucun signalement") }
                // LazyColumn needs unique keys, so report ids must not repeat within the list.
                items(items, key = { it.id }) { s ->
                    ClickableCard.Card(Modifier.fillMaxWidth()) {
                        Text(s.raison, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                        // A null description leaves out that line.
                        s.description?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
                        Text(s.statut, style = MaterialTheme.typography.labelMedium, color = AppColors.current().accent)
                    }
                }
            }
        }
    }
}
