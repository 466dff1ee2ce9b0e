package app.reader

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FormatListBulleted
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network.JsonCodec
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.core.storage.PreferenceKey
import com.brivaro.app.feature.livres.ReglagesLecture
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The reader's entry: the book [id] titled [titre], or with [fichier] a file of the device. */
typealias LiseuseEntree = FileScreen

/** The page of the reader, which the app hands the book to open and the settings to apply. */
private const val PAGE_LISEUSE = "https://liseuse.lumeo.example/liseuse.html"

/**
 * The reader (Kaveli Books): the book [id] titled [titre] (or, with [fichier], a file of the
 * device) in the reader's page, its summary, its reading settings and its offline copy.
 */
data class FileScreen(val id: String, val titre: String?, val fichier: String?) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<LiseuseModel>()
        val etat by model.etat.collectAsState()
        LaunchedEffect(this) { model.chargerEntree(this@FileScreen) }

        Scaffold(
            topBar = {
                AppTopBar(title = etat.titre?.takeIf { it.isNotEmpty() } ?: titre.orEmpty(), onBack = { navigator.pop() }, actions = {
                    // The menu's actions: 2 opens the summary, 3 the settings, 0 and 1 close the panel open.
                    IconButton(onClick = { ReaderMenuAction(model, if (etat.panneau == LinkUiState.SOMMAIRE) 0 else 2).invoke() }) { Icon(Icons.Outlined.FormatListBulleted, "Sommaire") }
                    IconButton(onClick = { ReaderMenuAction(model, if (etat.panneau == LinkUiState.REGLAGES) 1 else 3).invoke() }) { Icon(Icons.Outlined.TextFields, "Réglages de lecture") }
                })
            },
            containerColor = AppColors.current().background,
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                val erreur = etat.erreur
                val url = etat.url
                when {
                    erreur != null -> Text(erreur, Modifier.padding(20.dp), color = AppColors.current().error)
                    etat.ouverture || url == null -> LoadingIndicator(Modifier.fillMaxSize())
                    else -> {
                        // The page stays while a panel is open below it, so it keeps the book it was given.
                        ReaderCommands.commandBar(
                            PAGE_LISEUSE,
                            etat.commande ?: CommandeLiseuse(0L, "window.EdixiosLiseuse&&window.EdixiosLiseuse.ouvrir($url)"),
                            onResult = {},
                            modifier = Modifier.fillMaxWidth().weight(1f),
                        )
                        when (etat.panneau) {
                            LinkUiState.REGLAGES -> Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                                ReadingSettings(etat.reglages) { model.regler(it) }
                                OfflineSection(etat, onDownload = { model.screenModelScope.launch { model.chargerCopie(id) } }, onRemove = { model.retirerCopie(id) })
                            }
                            LinkUiState.SOMMAIRE -> Column(Modifier.fillMaxWidth().weight(1f).padding(horizontal = 20.dp).verticalScroll(rememberScrollState())) {
                                sommaire(url).forEach { Text(it, Modifier.fillMaxWidth().padding(vertical = 8.dp), style = MaterialTheme.typography.bodyLarge) }
                            }
                            null -> Unit
                        }
                    }
                }
            }
        }
    }
}

/** The chapters' titles of what the page was given. */
internal fun sommaire(url: String): List<String> =
    JsonCodec.json.parseToJsonElement(url).jsonObject["chapitres"]?.jsonArray
        ?.mapNotNull { it.jsonObject["title"]?.jsonPrimitive?.content }.orEmpty()

/** Applies [reglages], bounded, to the page and keeps them for the next books. */
internal fun LiseuseModel.regler(reglages: ReglagesLecture) {
    val bornes = reglages.bornes()
    val typo = kotlinx.serialization.json.buildJsonObject { putTypography(this, bornes) }
    etatMutable.update {
        it.copy(reglages = bornes, commande = CommandeLiseuse((it.commande?.numero ?: 0L) + 1, "window.EdixiosLiseuse&&window.EdixiosLiseuse.regler($typo)"))
    }
    val texte = JsonCodec.json.encodeToString(ReglagesLecture.serializer(), bornes)
    screenModelScope.launch {
        preferences.putString(PreferenceKey.LISEUSE_REGLAGES, texte)
    }
}

/** Removes the offline copy of [livreId] from the device. */
internal fun LiseuseModel.retirerCopie(livreId: String) {
    copies.supprimer(livreId)
    etatMutable.update { it.copy(copie = null, miseAJourDisponible = false, message = "Livre retiré de l'appareil.") }
}

/** Keeps the book open ([LiseuseModel.dernierId]) on the device. */
internal fun LiseuseModel.telechargerCopie() {
    val id = dernierId ?: return
    screenModelScope.launch { chargerCopie(id) }
}

/** Removes the book open from the device. */
internal fun LiseuseModel.supprimerCopie() {
    retirerCopie(dernierId ?: return)
}
