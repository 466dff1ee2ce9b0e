/*
 * Shows the user's upcoming property visits as a Voyager screen. On first composition it asks a
 * Koin-provided MesVisitesViewModel to load, then collects visitesState and branches on its
 * DataState: a centred spinner, the failure message, an empty state, or a lazy list. Each list
 * entry stacks a compact listing card that opens DetailsScreen, the address with an optional
 * Google Maps directions button, and a QR ticket when a confirmation number exists. An optional
 * text banner above the content shows whatever pendingRefresh holds.
 */
package app.immobilier.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.feature.immobilier.MesVisitesViewModel
import app.ui.components.EmptyState
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

object MesVisitesScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel scopes the view model to this screen's navigator entry, so the same
        // instance and its loaded state persist across recompositions while the screen stays on
        // the stack.
        val vm = koinScreenModel<MesVisitesViewModel>()
        // collectAsState turns each new DataState emission into a recomposition of the when block
        // below.
        val state by vm.visitesState.collectAsState()
        val uriHandler = LocalUriHandler.current
        val pendingRefresh = remember { mutableStateOf<String?>(null) }
        // Keyed on Unit, the effect calls load once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            vm.load()
        }
        Scaffold(
            topBar = {
                TopBarWithBack(title = "Mes visites", onBack = { navigator.pop() })
            },
            containerColor = MaterialTheme.colorScheme.background,
            content = { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                ) {
                    // The banner appears only while pendingRefresh holds text; the elvis inside
                    // the Text is a second null guard, and if it fired it would return from the
                    // whole Column lambda, skipping the state content below as well.
                    if (pendingRefresh.value != null) {
                        Text(
                            text = pendingRefresh.value ?: return@Column,
                            color = Color(0xFFB45309),
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                        )
                    }
                    // Binding state to result gives the branches a stable local; the explicit
                    // casts inside Failure and Success supply the List<VisiteImmo> type argument
                    // that the unparameterised is-checks cannot.
                    when (val result = state) {
                        DataState.Loading ->
                            androidx.compose.foundation.layout.Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp),
                                    strokeWidth = 2.dp,
                                )
                            }
                        is DataState.Failure ->
                            androidx.compose.foundation.layout.Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(24.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The failure message is shown centred with 24 dp padding in place
                                // of any list.
                                Text(
                                    text = (result as DataState.Failure<List<VisiteImmo>>).getMessage(),
                                    color = Sombre,
                                )
                            }
                        is DataState.Success -> {
                            val visites = (result as DataState.Success<List<VisiteImmo>>).data
                            // A successful but empty load is distinct from loading: the user gets
                            // an explanatory empty state rather than a blank list.
                            if (visites.isEmpty()) {
                                EmptyState(
                                    icon = Icons.Outlined.CalendarToday,
                                    title = "Aucune visite à venir",
                                    subtitle = "Quand un vendeur vous propose un créneau et qu'il est confirmé, la visite apparaît ici avec son adresse et votre ticket.",
                                    modifier =
                                        Modifier
                                            .fillMaxSize()
                                            .padding(24.dp),
                                )
                            } else {
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding =
                                        androidx.compose.foundation.layout.PaddingValues(
                                            horizontal = 16.dp,
                                            vertical = 12.dp,
                                        ),
                                    verticalArrangement = Arrangement.spacedBy(10.dp),
                                ) {
                                    // Items are emitted by count and looked up by index; with no
                                    // key given, the lazy list identifies each entry by its
                                    // position.
                                    items(visites.size) { index ->
                                        VisiteItem(
                                            navigator,
                                            visites[index],
                                            uriHandler,
                                        )
                                    }
                                    // The trailing 20 dp spacer leaves extra room below the last
                                    // visit, on top of the 12 dp vertical content padding.
                                    item { Spacer(Modifier.height(20.dp)) }
                                }
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Stacks one visit: a compact listing card, a 4 dp gap, then the address, directions and
     * ticket details.
     */
    @Composable
    private fun VisiteItem(
        navigator: Navigator,
        visite: VisiteImmo,
        uri: UriHandler,
    ) {
        // Only the card is clickable; the address row and ticket below it do not navigate.
        ListingCard(
            listing = visite.listing,
            compact = true,
            modifier =
                Modifier
                    .clickable {
                        // DetailsScreen receives the listing id, so it opens the property itself,
                        // not the visit.
                        navigator.push(
                            DetailsScreen(visite.listing.id),
                        )
                    }
                    .padding(vertical = 4.dp),
        )
        Spacer(Modifier.height(4.dp))
        VisiteDetails(
            visite,
            uri,
        )
    }

    /**
     * Lays out the address row, then the ticket when a confirmation number exists, and ends with
     * an 8 dp gap that separates this visit from the next list entry.
     */
    @Composable
    private fun VisiteDetails(
        visite: VisiteImmo,
        uri: UriHandler,
    ) {
        androidx.compose.foundation.layout.Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            // weight(1f) gives the address all width left over by the button; when adresseDiffusee
            // is null, a fixed message stands in.
            Text(
                text = visite.adresseDiffusee ?: "Adresse précise partagée à la confirmation",
                color = Sombre,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 2,
                modifier = Modifier.weight(1f),
            )
            // Directions appear only when both coordinates are present; for example, latitude
            // 48.85 and longitude 2.35 yield destination=48.85,2.35 in the Google Maps directions
            // URL handed to the platform's URI handler.
            if (visite.latitude != null && visite.longitude != null) {
                TextButton(onClick = {
                    uri.openUri(
                        "https://www.google.com/maps/dir/?api=1&destination=${visite.latitude},${visite.longitude}",
                    )
                }) { Text("Itinéraire", color = Cactus) }
            }
        }
        // Copying to a local lets the null check smart-cast code to String for VisiteTicket, which
        // a property read on visite may not allow.
        val code = visite.numeroConfirmation
        if (code != null) {
            Spacer(Modifier.height(6.dp))
            VisiteTicket(
                visite,
                code,
            )
        }
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Shows a label and a QrPanel built from the confirmation code, with 4 dp of space above and
     * below the panel.
     */
    @Composable
    private fun VisiteTicket(
        visite: VisiteImmo,
        code: String,
    ) {
        Text(
            text = "Votre ticket de visite",
            color = Sombre,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 12.dp),
        )
        Spacer(Modifier.height(4.dp))
        QrPanel(code)
        Spacer(Modifier.height(4.dp))
    }
}
