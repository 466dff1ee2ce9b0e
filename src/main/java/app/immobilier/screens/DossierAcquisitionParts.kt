package app.immobilier.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.immobilier.remote.ImmobilierRepository
import app.result.valueOrNull
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.libelleEtapeTransaction
import feature.wallet.screens.ErrorBanner
import org.koin.compose.koinInject

/** Colours of the acquisition page. */
val PrimaryColor = Color(0xFF1D4ED8)
val OnSurfMut = Color(0xFF6B7280)
val SurfaceVariant = Color(0xFFE5E7EB)
val Surface = Color(0xFFFFFFFF)

/** The tone of a file's status badge ([couleurDuStatut]). */
enum class StatutCouleur(val couleur: Color) { ALERTE(DangerColor), NEUTRE(OnSurfMut), POSITIF(SuccesColor) }

/** What a page reads: loading, read, or failed with its message. */
sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    data class Success<T>(val data: T) : LoadState<T>
    data class Error(val message: String) : LoadState<Nothing>
}

/** A gesture sent from a page: none, under way, done, or failed with its message. */
sealed interface SendState {
    data object Idle : SendState
    data object Loading : SendState
    data object Success : SendState
    data class Error(val message: String) : SendState
}

/** [skeletonContent] while [state] loads, its error with « Réessayer », else [content] with what was read. */
@Composable
fun <T> LoadStateContainer(
    state: LoadState<T>,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    skeletonContent: @Composable () -> Unit,
    content: @Composable (T) -> Unit,
) {
    Box(modifier) {
        when (state) {
            LoadState.Loading -> skeletonContent()
            is LoadState.Error -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                ErrorBanner(state.message)
                Button(onClick = onRetry) { Text("Réessayer") }
            }
            is LoadState.Success -> content(state.data)
        }
    }
}

/** The step of the acquisition pipeline a sale's step stands at (the page's stepper labels). */
object PipelineLabel {
    fun forStatut(statut: String): String = when (statut) {
        "prospect" -> "Prospect"
        "visite" -> "Visite"
        "reserve" -> "Réservé"
        "offre_acceptee" -> "Offre"
        "acompte" -> "Acompte"
        "compromis" -> "Compromis"
        "acte", "cloture" -> "Vendu"
        else -> libelleEtapeTransaction(statut)
    }
}

/** Shares a property's link by the system's share sheet: [template] (« {titre} », « {prix} », « {ville} », « {etat} ») or a plain text. */
fun shareUrl(context: Context, url: String, label: String, template: String?, prix: Double, ville: String?, etat: String) {
    val prixTexte = "%,.0f".format(prix)
    val texte = template?.replace("{titre}", label)?.replace("{prix}", prixTexte)?.replace("{ville}", ville.orEmpty())?.replace("{etat}", etat)
        ?: listOfNotNull(label, ville, "$prixTexte — $etat").joinToString(" · ")
    val envoi = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$texte\n$url")
    context.startActivity(Intent.createChooser(envoi, label).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The property page under the name the acquisition page opens. */
typealias DetailBienScreen = BienDetailScreen

/** A new contact for a file whose contact is gone: the property's owner, as the property reads. */
data class OnboardingContactScreen(val forBienId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val repository = koinInject<ImmobilierRepository>()
        var essai by remember { mutableIntStateOf(0) }
        val bien by produceState<LoadState<com.brivaro.app.data.immobilier.BienDetail>>(LoadState.Loading, forBienId, essai) {
            value = LoadState.Loading
            value = repository.bien(forBienId).valueOrNull?.let { LoadState.Success(it) } ?: LoadState.Error("Impossible de charger le bien.")
        }
        Scaffold(topBar = { AppTopBar(title = "Nouveau contact", onNavigateBack = navigator::pop) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                LoadStateContainer(bien, onRetry = { essai++ }, skeletonContent = { Text("Chargement…") }) { b ->
                    InfoRow("Bien", b.titre)
                    InfoRow("Propriétaire", b.proprietaireNom ?: "—")
                    InfoRow("Téléphone", b.proprietaireTelephone ?: "—")
                }
            }
        }
    }
}
