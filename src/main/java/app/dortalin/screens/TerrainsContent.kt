/*
 * Shows land projects in two tabs: a list of lotissements that can be filtered by region and
 * loaded page by page, and a map of parcels. The class keeps no state of its own. The tab index,
 * the selected parcel id and the form state are passed in, so the caller owns them and they
 * survive recompositions. User actions go out to the screen model (region filter, next page, map
 * area) and to the navigator, and the updated form state comes back in to redraw the screen. On
 * the map tab, marker highlighting and the detail card both read the same selected parcel id.
 */
package app.dortalin.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.OutlineButton
import app.ui.components.TabSelector
import app.maps.MapLibreView
import app.maps.MapMarker
import app.galrarel.screen.FormState
import app.galrarel.screen.GalrarelScreenModel
import feature.wallet.screens.ErrorBanner
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.dortalin.REGIONS_GUINEE
import com.brivaro.app.domain.dortalin.centreDe
import com.brivaro.app.domain.dortalin.couleurStatutPublic

class TerrainsContent(
    private val tabIndex: MutableIntState,
    private val viewModel: GalrarelScreenModel,
    private val uiState: State<FormState>,
    private val navigator: Navigator,
    private val selectedParcelId: MutableState<String?>,
) {
    /**
     * The operator lets an instance be called like a composable, as content(padding); the padding
     * is applied once, to the outer column.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            horizontalAlignment = Alignment.Start,
        ) {
            TabSelector(
                selected = tabIndex.intValue,
                tabs = listOf("Liste", "Carte"),
                onSelect = { tabIndex.intValue = it },
                modifier = Modifier.padding(16.dp),
            )

            // Only index 0 shows the list; every other value, including one outside the two tabs,
            // falls through to the map branch.
            if (tabIndex.intValue == 0) {
                // null en tête : choix « toutes régions »
                val filterRegions = listOf(null) + REGIONS_GUINEE
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A chip is selected when its value equals selectedRegion, so the leading
                        // null chip "Toutes" is the selected one when no region is set. Clicking
                        // passes the region, possibly null, to filterByRegion, and the highlight
                        // changes only once uiState reflects the new region.
                        filterRegions.forEach { region ->
                            val sel = uiState.value.selectedRegion == region
                            FilterChip(
                                selected = sel,
                                onClick = { viewModel.filterByRegion(region) },
                                label = { Text(region ?: "Toutes", fontSize = 12.sp, maxLines = 1) },
                            )
                        }
                    }

                    // The banner does not depend on the list branch below, so already loaded
                    // lotissements can appear together with an error.
                    uiState.value.error?.let { ErrorBanner(it) }

                    // The full loader appears only while loading with nothing to show yet. During
                    // a load-more the current cards stay, and the button below shows the busy
                    // state instead.
                    if (uiState.value.isLoading && uiState.value.lotissements.isEmpty()) {
                        LoadingIndicator(message = "Chargement des lotissements…")
                    } else if (uiState.value.lotissements.isEmpty() && uiState.value.error == null) {
                        EmptyState(
                            icon = Icons.Outlined.Landscape,
                            title = "Aucun lotissement en vente" + (uiState.value.selectedRegion?.let { " à $it" } ?: ""),
                            description = "Les projets apparaissent ici dès que leur porteur les met en commercialisation.",
                        )
                    } else {
                        uiState.value.lotissements.forEach { lotissement ->
                            ClickableCard(
                                onClick = { navigator.push(LotissementDetailScreen(lotissement)) },
                            ) {
                                LotissementResume(lotissement)
                            }
                        }
                    }

                    if (uiState.value.hasMore) {
                        // isLoading is passed so the button shows its busy state while the next
                        // page is requested.
                        OutlineButton(
                            text = "Voir plus de projets",
                            onClick = { viewModel.loadMoreLotissements() },
                            loading = uiState.value.isLoading,
                            fullWidth = true,
                        )
                    }

                    Spacer(Modifier.height(24.dp))
                }
            } else {
                // L'onglet Carte occupe toute la hauteur ; la fiche de la parcelle
                // sélectionnée s'affiche en surimpression.
                val carte = uiState.value.carte
                // Markers are rebuilt only when the feature list or the selected id changes; the
                // id is a key because each marker's highlighted flag depends on it. Features whose
                // centreDe gives null are dropped and get no marker.
                val markers = remember(carte.features, selectedParcelId.value) {
                    carte.features.mapNotNull { f ->
                        centreDe(f.geometry)?.let { point ->
                            MapMarker(
                                id = f.id,
                                lat = point.lat,
                                lon = point.lon,
                                label = f.properties.numero,
                                fillColor = couleurStatutPublic(f.properties.statutPublic),
                                borderColor = 0xFFFFFFFFL,
                                highlighted = f.id == selectedParcelId.value,
                            )
                        }
                    }
                }
                // The lookup runs over all features, not over the markers, so a parcel without a
                // centre can still show its card. A selected id that is not in the current data
                // gives null and hides the card.
                val detail = carte.features.firstOrNull { it.id == selectedParcelId.value }
                Box(Modifier.fillMaxSize()) {
                    // Marker ids are feature ids, so tapping a marker selects that parcel and
                    // tapping the map clears the selection. onMapClick forwards the map bounds and
                    // zoom to loadCarte, which provides the carte data read above.
                    MapLibreView(
                        modifier = Modifier.fillMaxSize(),
                        zoom = 13.0,
                        reperes = markers,
                        onPoiClick = { selectedParcelId.value = it },
                        onClick = { selectedParcelId.value = null },
                        onMapClick = { bounds, zoom -> viewModel.loadCarte(bounds, zoom) },
                    )
                    // When carte.tronque is set, a notice appears over the top of the map. The
                    // first padding leaves a margin around the dark rounded background, and the
                    // second pads the text inside it.
                    if (carte.tronque) {
                        Text(
                            "Trop de galrarel ici : zoomez pour toutes les voir",
                            modifier = Modifier.align(Alignment.TopCenter).padding(12.dp)
                                .background(Color(0xB3000000), RoundedCornerShape(16.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // The card is the last child of the Box, so it is drawn above the map,
                    // anchored at the bottom and stretched to full width.
                    detail?.let { f ->
                        ClickableCard(
                            modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp).fillMaxWidth(),
                        ) {
                            ParcelleFiche(f.properties, navigator)
                        }
                    }
                }
            }
        }
    }
}
