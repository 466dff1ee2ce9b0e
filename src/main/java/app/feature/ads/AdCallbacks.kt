@file:JvmName("AdsScreenHelper")

package app.feature.ads

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ads.api.AdsApiClient
import app.cart.LieuScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.ContexteDiffusion
import kotlinx.coroutines.launch

/** What a screen does with its sponsored cards: the ad opened, the ads hidden. */
class AdCallbacks(val ouverte: MutableState<AnnonceAffichable?>, val masquees: SnapshotStateList<String>, val navigator: Navigator) {
    fun ouvrir(annonce: AnnonceAffichable) { ouverte.value = annonce }
    /** A tap on the ad: an advertiser's establishment opens its page, where its action (« Commander ») is taken; an ad without one opens its lead form. */
    fun onClic(annonce: AnnonceAffichable) = annonce.etablissementId?.let { navigator.push(LieuScreen(it)) } ?: ouvrir(annonce)
    fun masquer(annonce: AnnonceAffichable) { masquees += annonce.jeton }
}

@Composable
fun rememberAdCallbacks(): AdCallbacks {
    val navigator = LocalNavigator.currentOrThrow
    return remember(navigator) { AdCallbacks(mutableStateOf(null), mutableStateListOf(), navigator) }
}

/** The opened ad, over the screen, with its lead form (`FormSheetContent`), until it is closed (Java reads it as `ObserveAds`). */
@Composable
@JvmName("ObserveAds")
fun AdsScreenHelper(callbacks: AdCallbacks) {
    val annonce = callbacks.ouverte.value ?: return
    val api = koinInject<AdsApiClient>()
    val formulaire = remember(annonce) { SearchViewModel(api, annonce) }
    val etat by formulaire.etat.collectAsState()
    LaunchedEffect(formulaire) { formulaire.ouvrir() }
    AlertDialog(
        onDismissRequest = { callbacks.ouverte.value = null },
        confirmButton = { TextButton(onClick = { callbacks.ouverte.value = null }) { Text("Fermer") } },
        title = { Text(annonce.titre) },
        text = { Column { FormSheetContent(annonce, etat, formulaire, onClose = { callbacks.ouverte.value = null }) } },
    )
}

/** The Marché's list ads for the typed search and the chosen category; a new search replaces a pending one. */
internal fun PubliciteScreenModel.chargerAnnoncesMarche(query: String, categorie: String?) {
    job?.cancel()
    job = screenModelScope.launch {
        marcheListeLoader(ContexteDiffusion(categorie = categorie, requete = query.ifBlank { null }), null)
    }
}
