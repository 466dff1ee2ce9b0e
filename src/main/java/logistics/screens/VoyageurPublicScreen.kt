/*
 * Shows one traveller's trips: every expedition is fetched through the repository, only those
 * whose voyageurId matches are kept, and the screen shows a loader, an error or a list of cards.
 * The fetch runs in produceState keyed on voyageurId, so a different id starts it again from the
 * loading state.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network.SuccessResult
import app.network.safeApiCall
import app.transfer.message
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.LogisticsRepository
import com.brivaro.app.data.repositories.fetchExpeditions
import feature.logistics.screens.AvisVoyageurState
import org.koin.compose.koinInject

/**
 * A traveller's public page (the send form's « voir son profil »): his trips, each open one taking
 * a parcel. Titled with his name, as the page's top bar in the glue (`ProfilVoyageurScreen`) is.
 */
class VoyageurPublicScreen(private val voyageurId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val repository = koinInject<LogisticsRepository>()
        val state = produceState(AvisVoyageurState(isLoading = true), voyageurId) {
            // All four repository filters are passed as null and the match on voyageurId is done
            // here, so a traveller with no trips gets an empty list, not an error.
            val result = safeApiCall { fetchExpeditions(repository, null, null, null, null).filter { it.voyageurId == voyageurId } }
            value = if (result is SuccessResult) AvisVoyageurState(expeditions = result.data) else AvisVoyageurState(error = result.message())
        }.value
        // The first trip with a non-blank voyageurNom names the page; names null, blank, then
        // filled give the third. While loading, on error or with no such name, « Profil voyageur »
        // is shown.
        val titre = state.expeditions.firstNotNullOfOrNull { it.voyageurNom?.takeUnless(String::isBlank) } ?: "Profil voyageur"
        Scaffold(topBar = { AppTopBar(title = titre, onBack = { navigator.pop() }) }) { padding ->
            when {
                // Loading is checked before the error, so a loading state wins even if it also
                // carries a message.
                state.isLoading -> LoadingIndicator(Modifier.padding(padding))
                state.error != null -> ErrorMessage(state.error, modifier = Modifier.padding(padding))
                else -> LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Trip ids are the item keys, and LazyColumn rejects duplicate keys, so the
                    // ids must be unique within the list.
                    items(state.expeditions, key = { it.id }) { ExpeditionCard(it) }
                }
            }
        }
    }
}
