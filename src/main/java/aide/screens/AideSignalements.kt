package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.Signalement
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import network.json
import org.koin.compose.koinInject

/** The user's reports to support, newest first — GET /api/v1/signalements. */
suspend fun HttpClient.mesSignalements(): List<Signalement> {
    val response = get("/api/v1/signalements")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return json.decodeFromJsonElement(ListSerializer(Signalement.serializer()), app.network.JsonCodec.normalize(json.parseToJsonElement(text), true))
}

/** Sends one report to support — POST /api/v1/signalements; the server keeps it as "ouvert". */
suspend fun HttpClient.envoyerSignalement(raison: String, description: String): Signalement {
    val response = post("/api/v1/signalements") {
        setBody(mapOf("cible_type" to "support", "raison" to raison, "description" to description))
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return json.decodeFromJsonElement(Signalement.serializer(), app.network.JsonCodec.normalize(json.parseToJsonElement(text), true))
}

private fun messageOf(result: Any?): String? = when (result) {
    is ErrorResult -> result.message
    NetworkError -> "Pas de connexion au serveur."
    else -> null
}

/** Kinds of report the help centre names: "une fraude, un abus, un contenu illicite ou tout comportement suspect". */
private val raisons = listOf("Fraude", "Abus", "Contenu illicite", "Comportement suspect")

/** Body of "Signaler un problème": the kind of problem, what happened, and the send button; once sent, it opens the user's reports. */
@Composable
fun AideSecuriteSignalerForm(navigator: Navigator, padding: PaddingValues) {
    val client = koinInject<HttpClient>()
    val scope = rememberCoroutineScope()
    var raison by remember { mutableStateOf<String?>(null) }
    var description by remember { mutableStateOf("") }
    var envoi by remember { mutableStateOf(false) }
    var erreur by remember { mutableStateOf<String?>(null) }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Signalez une fraude, un abus, un contenu illicite ou tout comportement suspect sur Velora. Votre signalement est traité en toute confidentialité.",
            style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary,
        )
        raisons.forEach { r -> FilterChip(selected = raison == r, onClick = { raison = r }, label = { Text(r) }) }
        FormTextField(description, { description = it }, Modifier.fillMaxWidth(), label = "Description", singleLine = false, minLines = 3)
        erreur?.let { Text(it, color = AppColors.current().error) }
        AppButtons.PrimaryButton(
            "Envoyer", {
                val choisie = raison ?: return@PrimaryButton
                envoi = true
                scope.launch {
                    val result = safeApiCall { client.envoyerSignalement(choisie, description.trim()) }
                    envoi = false
                    erreur = messageOf(result)
                    if (result is SuccessResult) {
                    val liste = app.navigation.screens.AideSignalementsListScreen
                    if (liste in navigator.items) navigator.popUntil { it == liste } else navigator.replace(liste)
                }
                }
            },
            fullWidth = true, isLoading = envoi, enabled = raison != null && description.isNotBlank(),
        )
    }
}

/** "Mes signalements": the reports sent to support with their status, and the way to send a new one. */
@Composable
fun AideSignalementsList(navigator: Navigator) {
    val client = koinInject<HttpClient>()
    var liste by remember { mutableStateOf<List<Signalement>?>(null) }
    var erreur by remember { mutableStateOf<String?>(null) }
    var essai by remember { mutableStateOf(0) }
    LaunchedEffect(essai) {
        val result = safeApiCall { client.mesSignalements() }
        if (result is SuccessResult) liste = result.data
        erreur = messageOf(result)
    }
    Scaffold(
        topBar = { ScreenScaffold.TopBar("Mes signalements", subtitle = "Centre d'aide", onBack = { navigator.pop() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val items = liste
        when {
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
                if (items.isEmpty()) item { EmptyState(title = "Aucun signalement") }
                items(items, key = { it.id }) { s ->
                    ClickableCard.Card(Modifier.fillMaxWidth()) {
                        Text(s.raison, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                        s.description?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
                        Text(s.statut, style = MaterialTheme.typography.labelMedium, color = AppColors.current().accent)
                    }
                }
            }
        }
    }
}
