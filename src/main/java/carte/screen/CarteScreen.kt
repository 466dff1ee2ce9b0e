/*
 * Shows a full-screen map of points of interest with a search bar, floating buttons, an itinerary
 * panel, a style picker and a detail sheet for the chosen point. Content reads CarteViewModel's
 * state, turns its POIs into colored markers, and sends searches, centering and list requests to
 * the view model or the navigator. Screen-local UI state (query text, map style, picker
 * visibility, selected POI) lives in remembered MutableState holders shared by the map callbacks,
 * the search results and the sheet. Once the locator reports a ready position, an effect asks the
 * view model for POIs around it, which rebuilds the markers.
 */
package carte.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.airtime.ComposeScreenContent
import app.coroutines.AddressProvider
import app.intro.DividerLine
import app.maps.CategoryColorMapper
import app.maps.CarteSearchBar
import app.maps.GeoPoint
import app.maps.MapLibreView
import app.maps.MapStyle
import app.maps.POIMarker
import app.maps.PoiListScreen
import app.maps.MapStylePicker
import app.maps.SearchResultsList
import app.theme.AppColors
import app.theme.AppShapes
import carte.viewmodel.CarteViewModel
import evralin.screens.EvraLinListLambda
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.carte.PointInteret
import com.brivaro.app.domain.common.PointGeographique
import org.koin.compose.koinInject

/**
 * A stateless data object, so its UI state lives only in the composition of Content.
 */
data object CarteScreen : Screen {

    /** A point of interest: its name, category and rating; a tap hands it to [onSelect] (glue `app.feature.ads.ScreenContentLambda` 28). */
    @Composable @JvmStatic
    fun InitCarte(marker: POIMarker, onSelect: (POIMarker) -> Unit) =
        app.ui.components.ClickableCard(Modifier.fillMaxWidth(), { onSelect(marker) }) {
            Text(marker.nom, style = MaterialTheme.typography.titleSmall)
            // Empty parts are dropped before joining: a blank category or a null rating is left
            // out, so category "Café" with rating 4.25 shows "Café · ★ 4.3", a null rating shows
            // just "Café", and both absent leave an empty line.
            Text(listOfNotNull(marker.categorie.ifBlank { null }, marker.note?.let { "★ %.1f".format(it) }).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }

    /**
     * The opt-in is needed for ModalBottomSheet and rememberModalBottomSheetState.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow fails if the screen is composed outside a Voyager navigator.
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinInject<CarteViewModel>()

        // The State object is kept alongside the delegated value, because the itinerary panel
        // receives it and reads the current value itself.
        val uiState = vm.uiState.collectAsState()
        val state by uiState

        // Style de carte automatique selon thème
        val mapStyle = remember {
            val colors = AppColors.palette
            mutableStateOf(if (colors.dark) MapStyle.DARK else MapStyle.LIGHT)
        }

        // POI sélectionné pour la modale
        val poiSelected = remember { mutableStateOf<PointInteret?>(null) }

        // Holds the search field text; search results receive this holder and onSearch reads it.
        val topBarText = remember { mutableStateOf("") }
        // Despite its name, this flag drives the style picker's visibility: the layers button
        // toggles it and a module tap on the map resets it.
        val isSheetOpen = remember { mutableStateOf(false) }

        // Géolocalisation
        val locator = AddressProvider.rememberLocation(false)

        // Keyed on both address and status, so each new position or status change restarts the
        // effect; POIs load only once an address exists and the locator is ready.
        LaunchedEffect(locator.address, locator.status) {
            val loc = locator.address
            if (loc != null && locator.isReady()) {
                vm.loadPoisAround(loc.latitude, loc.longitude)
            }
        }

        // --- Layout principal ---
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        // Construire la liste de marqueurs à partir des POI
        val markers = remember(state.pois) {
            // Recomputed only when the pois list changes; a null category becomes an empty string.
            // The color mask keeps the low 32 ARGB bits unsigned: opaque red is the Int -65536,
            // toLong sign-extends it to 0xFFFFFFFFFFFF0000, and the mask leaves 0xFFFF0000
            // (4294901760).
            state.pois.map { poi ->
                POIMarker(
                    id            = poi.id,
                    lat           = poi.latitude,
                    lon           = poi.longitude,
                    nom           = poi.nom,
                    categorie     = poi.categorie.orEmpty(),
                    note          = poi.noteGlobale?.toFloat(),
                    couleur       = CategoryColorMapper.colorFor(poi.categorie).toArgb()
                        .toLong() and 0xFFFFFFFFL,
                )
            }
        }

        // Children stack in declaration order, so the map is drawn first and every later overlay
        // sits above it. A module tap clears the selection and hides the style picker. A map tap
        // looks up the POI by id, and an unknown id yields null, which closes the detail sheet.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // ── Carte MapLibre ─────────────────────────────────────────────
            MapLibreView(
                modifier  = Modifier.fillMaxSize(),
                center    = GeoPoint(state.position.latitude, state.position.longitude),
                zoom      = state.zoom,
                style     = mapStyle.value,
                routes    = markers,
                selectedPosition = run {
                    // The user's position is marked only when the locator is ready; otherwise the
                    // map gets null.
                    val loc = locator.address
                    if (loc != null && locator.isReady()) GeoPoint(loc.latitude, loc.longitude) else null
                },
                onModuleTap   = { _ ->
                    poiSelected.value = null
                    isSheetOpen.value = false
                },
                onMapTap      = { id ->
                    poiSelected.value = state.pois.firstOrNull { it.id == id }
                },
            )

            // ── Indicateur de chargement ───────────────────────────────────
            if (state.loading || state.refreshing) {
                // Shown during either the initial load or a refresh, as a 48dp circle centered
                // over the map.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp)
                        .background(AppColors.palette.surface, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Drawn inside the circle in the accent color, 28dp wide with a 3dp stroke.
                    DividerLine(
                        modifier    = Modifier.size(28.dp),
                        color       = AppColors.palette.accent,
                        thickness   = 3.dp,
                    )
                }
            }

            // ── Barre de recherche ─────────────────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // onSearch ignores its argument and searches with the stored query text, clearing
                // any selected POI first so the detail sheet closes.
                CarteSearchBar(
                    query         = topBarText.value,
                    onQueryChange = { topBarText.value = it },
                    onSearch      = { _ ->
                        poiSelected.value = null
                        vm.search(topBarText.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(8.dp, AppShapes.medium)
                        .background(
                            AppColors.palette.surface.copy(alpha = 0.95f),
                            AppShapes.medium
                        ),
                    placeholder   = "Rechercher un lieu\u2026",
                    location      = locator.address?.takeIf { locator.isReady() }?.let {
                        // The location hint stays null until the locator is ready, matching the
                        // marker rule above.
                        PointGeographique(it.latitude, it.longitude)
                    },
                )

                // Résultats de recherche
                AnimatedVisibility(
                    visible = state.searchResults.isNotEmpty(),
                    enter   = fadeIn() + slideInVertically { -it },
                    exit    = fadeOut() + slideOutVertically { -it / 2 },
                ) {
                    // The list gets the view model plus the mutable query and selection holders,
                    // so it can change the search text and the selected POI directly. The panel
                    // appears only while results exist: it slides in by its full height from above
                    // and leaves by half its height.
                    SearchResultsList(state.searchResults, vm, topBarText, poiSelected)
                }
                // Why no route was found (no real position, a refused mode).
                state.error?.let { Text(it, color = AppColors.palette.error) }
            }

            // ── Boutons flottants ──────────────────────────────────────────
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Toggles the style picker shown at the bottom left.
                FloatingActionButton(
                    onClick        = { isSheetOpen.value = !isSheetOpen.value },
                    modifier       = Modifier.size(48.dp),
                    shape          = CircleShape,
                    containerColor = AppColors.palette.surface,
                    contentColor   = AppColors.palette.onSurface,
                ) {
                    Icon(Icons.Default.Layers, contentDescription = null)
                }
                // Centering is handed to the view model together with the locator. The button
                // switches to accent colors while a refresh is running.
                FloatingActionButton(
                    onClick        = { vm.centerOnUser(locator) },
                    modifier       = Modifier.size(48.dp),
                    shape          = CircleShape,
                    containerColor = if (state.refreshing) AppColors.palette.accent else AppColors.palette.surface,
                    contentColor   = if (state.refreshing) AppColors.palette.onAccent else AppColors.palette.onSurface,
                ) {
                    Icon(Icons.Default.MyLocation, contentDescription = null)
                }
                // state.pois is read when the button is clicked, so the list screen receives the
                // POIs current at that moment.
                FloatingActionButton(
                    onClick        = { navigator.push(PoiListScreen(state.pois)) },
                    modifier       = Modifier.size(48.dp),
                    shape          = CircleShape,
                    containerColor = AppColors.palette.secondary.copy(alpha = 0.9f),
                    contentColor   = AppColors.palette.onSecondary,
                ) {
                    Icon(Icons.Default.List, contentDescription = null)
                }
            }

            // ── Itinéraire : longueur, durée, étapes (glue EvraLinListLambda 4) ──
            if (state.itinerary != null) {
                // Shown only while an itinerary exists, capped at 280dp tall. The background is
                // applied before the padding, so the 16dp inset and the navigation-bar inset fall
                // inside the colored area.
                LazyColumn(
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().heightIn(max = 280.dp)
                        .background(AppColors.palette.surface).padding(16.dp).navigationBarsPadding(),
                ) { EvraLinListLambda(uiState, 4)(this) }
            }

            // ── Sélecteur de style ─────────────────────────────────────────
            AnimatedVisibility(
                visible  = isSheetOpen.value,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 24.dp)
                    .navigationBarsPadding(),
                enter    = fadeIn() + slideInVertically { it },
                exit     = fadeOut() + slideOutVertically { it },
            ) {
                // The picker receives both holders, so picking a style can update the map and
                // close the picker.
                MapStylePicker(mapStyle, isSheetOpen)
            }

            // ── Bottom sheet POI ───────────────────────────────────────────
            if (poiSelected.value != null) {
                // The sheet exists only while a POI is selected; dismissing it clears the
                // selection, which removes it from the composition. The shared sheetState allows a
                // partially expanded stop.
                ModalBottomSheet(
                    onDismissRequest = { poiSelected.value = null },
                    sheetState       = sheetState,
                    containerColor   = AppColors.palette.surface,
                    dragHandle       = { BottomSheetDefaults.DragHandle() },
                ) {
                    // The sheet's content is the map's glue (kind 5), run in this composition.
                    ComposeScreenContent(locator, navigator, poiSelected, 5)(this, currentComposer, 0)
                }
            }
        }
    }

}
