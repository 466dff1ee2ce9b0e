package com.brivaro.app

import android.os.Looper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.maps.GeoPoint
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import com.brivaro.app.testing.openHome
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.ui.test.hasTextExactly
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.carte.CarteState
import app.carte.CarteViewModel
import app.cart.CarteModuleEtat
import app.cart.ObjetSelectionne
import app.cart.construireMarqueurs
import app.cart.decoderSelection
import app.cart.trouverObjet
import app.navigation2.ZoneBounds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import app.maps.CameraAnimator
import app.maps.MapOverlays
import app.maps.VehicleMarker
import app.maps.VehiclePose
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import com.brivaro.app.data.carte.Lieu
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.placeDevice
import com.brivaro.app.testing.openHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.maplibre.android.maps.MapView
import androidx.test.espresso.Espresso
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import location.Address
import location.LocationState
import location.LocationStatus
import androidx.compose.ui.test.performImeAction
import app.navigation.screens.MapCategory
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo

/** Map jobs through the app's Koin, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class CarteTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun CarteViewModel.await(what: (CarteState) -> Boolean): CarteState {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what(state.value)) return state.value
            Thread.sleep(20)
        }
        throw AssertionError("état jamais atteint : ${state.value}")
    }

    private fun viewModel(): CarteViewModel = GlobalContext.get().get()

    @Test
    fun pointsNearMyPosition_andSearch() {
        val vm = viewModel()
        // Opening loads the places around the start point (Conakry), not the one in Kankan.
        val opened = vm.await { it.pointsInteret.isNotEmpty() && !it.isLoading }
        assertEquals(setOf("l1", "l2", "l3", "l4", "l5", "e1", "e2"), opened.pointsInteret.map { it.id }.toSet())

        // "My position" without a fix asks for one; with a fix it recentres the places around it.
        var asked = false
        vm.centerOnUser(LocationState(null, null, false) { asked = true })
        assertTrue(asked)
        vm.centerOnUser(LocationState(Address(10.38, -9.30), LocationStatus.OBTENUE, true) {})
        assertEquals(listOf("Grande mosquée de Kankan"), vm.await { it.pointsInteret.size == 1 }.pointsInteret.map { it.nom })

        vm.search("marché")
        val found = vm.await { it.resultatsRecherche.isNotEmpty() }.resultatsRecherche
        assertEquals(listOf("Marché Madina"), found.map { (it as Lieu).nom })
    }

    @Test
    fun searchRefused_keepsThePreviousResults() {
        val vm = viewModel()
        vm.search("madina")
        val before = vm.await { it.resultatsRecherche.size == 2 && !it.isLoading }.resultatsRecherche
        vm.search(" ")
        assertTrue(vm.state.value.isLoading)
        assertEquals(before, vm.await { !it.isLoading }.resultatsRecherche)
    }

    /** From the start, the « Carte » tab (the super-map): the pin « Marché de nuit » and its sheet, whose target is a place (`lieu` l1). */
    private fun marketPinSheet() {
        server.signedIn(0)
        openCarteTab()
        compose.waitUntil(15_000) { shown("Événements · 3") }
        compose.onNodeWithContentDescription("Marché de nuit").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { shown("Événements") }
    }

    /** The sheet's « Événements » opens its target, the place's page (`CarteTypes` lieu → `LieuScreen`). */
    @Test
    fun placePage() {
        marketPinSheet()
        compose.onNodeWithText("Événements").performClick()
        compose.waitUntil(15_000) { shown("Tél. +224620000001") }
        compose.onNodeWithText("Hôpital Ignace Deen").assertExists()
        compose.onNodeWithText("Restaurant Le Damier", substring = true).assertExists()
    }

    @Test
    fun unknownPlace_showsTheServersMessage() {
        // The place is withdrawn on the server while the pin's sheet is open.
        marketPinSheet()
        server.backend.carte.places.removeAll { it.id == "l1" }
        compose.onNodeWithText("Événements").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasTextExactly("Lieu introuvable.")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The listing wizard's place step opens the place picker; the place found by its search is the listing's position. */
    @Test
    fun pickAPlace_bySearch_inTheListingsPlaceStep() {
        val me = server.signedIn(0)
        server.backend.immobilier.biens["b1"] = buildJsonObject {
            put("id", "b1"); put("proprietaire_id", me); put("titre", "Case Ratoma"); put("prix", 90_000_000)
            put("type_bien", "maison"); put("type_offre", "vente"); put("ville", "Conakry"); put("quartier", "Ratoma")
            put("statut", "disponible"); put("annonce_en_ligne", false)
        }
        compose.ouvreMesBiens()
        compose.tape("Publier un bien")
        compose.tape("Location")
        compose.tape("Suivant")
        compose.trouve("Surface (m²) *").performTextInput("60")
        compose.tape("Suivant")
        compose.trouve("Région *").performTextInput("Conakry")
        compose.onNodeWithContentDescription("Afficher").performScrollTo().performClick()
        compose.trouve("Rechercher un lieu").performTextInput("damier")
        compose.tape("Restaurant Le Damier")
        compose.waitUntil(15_000) { shown("9.516") }
        compose.onNodeWithContentDescription("Carte").assertExists()
        compose.tape("Suivant")
        compose.trouve("Titre de l'annonce *").performTextInput("Studio Dixinn")
        compose.trouve("Prix (GNF) par mois *").performTextInput("2 000 000")
        compose.tape("Suivant")
        compose.tape("Publier")
        compose.waitUntil(15_000) { server.backend.immobilier.biens.size == 2 }
        val publie = server.backend.immobilier.biens.values.last()
        assertEquals("9.516", publie["latitude"].toString().trim('"'))
        assertEquals("-13.706", publie["longitude"].toString().trim('"'))
    }

    @Test
    fun routeFromTheRealPositionOnly() {
        val vm = viewModel()
        vm.await { !it.isLoading }
        // Before a GPS fix the route is refused rather than started from the fallback point.
        vm.setDestination(9.5160, -13.7060, "Le Damier")
        assertTrue(vm.state.value.error!!.startsWith("Position inconnue"))
        assertNull(vm.state.value.itineraire)

        vm.loadPoisAround(9.5120, -13.7110)
        vm.setDestination(9.5160, -13.7060, "Le Damier")
        val route = vm.await { it.itineraire != null && !it.isCalculatingRoute }.itineraire!!
        assertEquals(705.0, route.distanceMetres, 10.0)
        assertEquals(route.distanceMetres / (30 / 3.6), route.durationSeconds, 0.5)
        assertEquals(2, route.steps.size)
        assertEquals(2, route.trace.size)
    }

    /** From the city map: a place picked in the search results gives its route from the device's position, not from nowhere. */
    @Test
    fun aPlacePickedInTheSearchResults_givesItsRoute() {
        openCityMap()
        compose.onNode(hasSetTextAction()).performTextInput("damier")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(15_000) { shown("Restaurant Le Damier") }
        compose.onNodeWithText("Restaurant Le Damier").performClick()
        compose.waitUntil(15_000) { shown("Position inconnue", substring = true) }
        // The user allows location, then « ma position » (the middle of the map's round buttons), and picks the place again.
        placeDevice(9.5120, -13.7110)
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[buttons.fetchSemanticsNodes().size - 2].performClick()
        compose.waitUntil(15_000) { shown("Autour de votre position") }
        compose.onNodeWithText("Restaurant Le Damier").performClick()
        compose.waitUntil(15_000) { shown("Étapes") }
        listOf("0.7 km · 1 min", "Départ", "Arrivée").forEach { assertTrue(it, shown(it)) }
        assertTrue(!shown("Position inconnue", substring = true))
    }

    @Test
    fun routeRefused_keepsThePreviousItineraryAndShowsWhy() {
        val vm = viewModel()
        vm.loadPoisAround(9.5120, -13.7110)
        vm.setDestination(9.5160, -13.7060, "Le Damier")
        val first = vm.await { it.itineraire != null && !it.isCalculatingRoute }.itineraire
        vm.navigateTo(mode = "avion")
        val after = vm.await { it.error != null && !it.isCalculatingRoute }
        assertEquals("Mode d'itinéraire inconnu : avion.", after.error)
        assertEquals(first, after.itineraire)
    }

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** Signed in, from the start: the main screen's « Carte » tab, the super-map. */
    private fun openCarteTab() {
        compose.openHome()
        compose.onNodeWithText("Carte").performClick()
    }

    /** Signed in, from the start: the home's « Carte » tile (the bottom bar's « Carte » tab is lower on the screen), the city map. */
    private fun openCityMap() {
        server.signedIn(0)
        compose.openHome()
        compose.trouve("Logistique")
        val carte = compose.onAllNodesWithText("Carte")
        carte[carte.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index].performClick()
    }

    private fun event(jeton: String, type: String) = server.backend.ads.evenements[jeton]?.get(type) ?: 0

    @Test
    fun superMap_layersFamiliesAndASponsoredPin() {
        server.signedIn(0)
        openCarteTab()
        // Every module of the catalogue is a layer with its count in the visible zone.
        compose.waitUntil(15_000) { shown("Événements · 3") && shown("Logements · 2") }
        // The sponsored pin in view counts one impression through the ads calls.
        compose.waitUntil(15_000) { event("pub-e3", "impression") == 1 }

        // The Logements layer off: its district group leaves the map.
        compose.onNodeWithContentDescription("2 offres").assertExists()
        compose.onNodeWithText("Logements · 2").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("2 offres").fetchSemanticsNodes().isEmpty() }

        // The family "Concerts" reloads the zone with that filter: the market is gone.
        compose.onNodeWithText("Concerts").performClick()
        compose.waitUntil(15_000) { shown("Événements · 2") }
        compose.onNodeWithContentDescription("Marché de nuit").assertDoesNotExist()

        // The sponsored pin's sheet names its advertiser; opening its target records one click.
        compose.onNodeWithContentDescription("Festival Sons d'Afrique").performClick()
        compose.waitUntil(15_000) { shown("Par Orange Guinée") }
        compose.onNodeWithText("Événements").performClick()
        compose.waitUntil(15_000) { event("pub-e3", "clic") == 1 && shown("Hôpital Ignace Deen") }
        assertEquals(1, event("pub-e3", "impression"))
    }

    @Test
    fun parcelPin_opensItsSubdivisionOnThatLot() {
        server.signedIn(0)
        openCarteTab()
        compose.waitUntil(15_000) { shown("Terrains · 1") }
        // The pin's target « pj-1:pc-2 » opens the subdivision's page on that lot (CarteTypes → ContentSelector).
        compose.onNodeWithContentDescription("Lot 14, Cité Kagbelen").performClick()
        compose.waitUntil(15_000) { shown("Terrains") }
        compose.onNodeWithText("Terrains").performClick()
        compose.waitUntil(15_000) { shown("Cité Kagbelen") && shown("Parcelle 14") }
    }

    @Test
    fun lockedFixedFilter_staysAsTheScreenSetIt() = runBlocking {
        val etat = CarteModuleEtat(GlobalContext.get().get(), this, emptySet())
        etat.charger()
        etat.configurer(listOf("cart_evenements"), mapOf("cart_evenements" to mapOf("genre" to "marche")), true, false)
        val info = etat.catalogue.single { it.cle == "cart_evenements" }
        etat.choisirValeurFiltre(info, info.filtres.single { it.cle == "genre" }, "concert")
        etat.choisirValeurFiltre(info, info.filtres.single { it.cle == "gratuit" }, "true")
        assertEquals(mapOf("genre" to "marche", "gratuit" to "true"), etat.valeursFiltres["cart_evenements"])
    }

    /** The module map's district groups: a group's sheet lists its offers; one picked there becomes the selection, with its own sheet. */
    @Test
    fun districtGroup_listsItsOffers_andOpensOne() {
        server.signedIn(0)
        openCarteTab()
        compose.waitUntil(15_000) { shown("Logements · 2") }
        // The pin's own click action: a tap by position can land on a neighbour while the camera settles.
        compose.onNodeWithContentDescription("2 offres").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { shown("2 offres dans ce secteur", substring = true) }
        compose.onNodeWithText("Villa 4 pièces").performClick()
        compose.waitUntil(15_000) { !shown("2 offres dans ce secteur", substring = true) }
        compose.onNodeWithText("Villa 4 pièces").assertExists()
        compose.onNodeWithText("Studio meublé").assertDoesNotExist()
    }

    /** The module map's list: an object picked in the zone's list leaves the list, is the selected pin on the map and is centred close. */
    @Test
    fun objectPickedInTheList_isTheSelectedPinOnTheMap() = runBlocking {
        val etat = CarteModuleEtat(GlobalContext.get().get(), this, emptySet())
        etat.charger()
        etat.configurer(listOf("cart_evenements"), emptyMap(), false, true)
        etat.surEmprise(ZoneBounds(9.4, -13.8, 9.6, -13.6))
        withTimeout(5000) { while (etat.zones["cart_evenements"] == null) delay(20) }
        val marche = etat.zones.getValue("cart_evenements").liste.single { it.titre == "Marché de nuit" }
        etat.selectionnerObjet(etat.catalogue.single { it.cle == "cart_evenements" }, marche)
        assertFalse(etat.modeListe)
        assertEquals(marche, trouverObjet(etat.zones, decoderSelection(etat.selection!!) as ObjetSelectionne))
        assertEquals(15.0, etat.demandeCadrage!!.zoom, 0.0)
        val pins = construireMarqueurs(etat.zones, emptyList(), etat.couchesActives, etat.catalogue, etat.selection, etat.valeursFiltres)
        assertEquals(listOf("Marché de nuit"), pins.filter { it.highlighted }.map { it.label })
    }

    /** The ride map's vehicle (the ride tracking's map) glides to its new fix and turns the short way round, 350° → 10° through 0°. */
    @Test
    fun rideMap_vehicleTurnsTheShortWayRound() = runBlocking {
        val overlays = MapOverlays().apply { visibleState.value = true; vehicle = VehiclePose(9.5, -13.7, 350.0) }
        val caps = mutableListOf<Double>()
        val clock = object : MonotonicFrameClock {
            var t = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
                t += 16_000_000L
                return onFrame(t).also { caps += overlays.vehicle!!.heading }
            }
        }
        withContext(clock) { CameraAnimator(overlays, VehicleMarker(GeoPoint(9.501, -13.7), 10.0), Animatable(1f))() }
        assertEquals(10.0, caps.last(), 1e-6)
        assertEquals(9.501, overlays.vehicle!!.latitude, 1e-9)
        assertTrue(caps.size > 100 && caps.all { it >= 350.0 || it <= 10.0 } && caps.any { it < 1.0 || it > 359.0 })
        assertEquals("vehicule-voiture", overlays.vehicleIcon)
    }

    /** The city map left by system back: its map view is stopped and destroyed; opened again, a new one is started. */
    @Test
    fun cityMapLeftThenOpenedAgain_itsMapViewIsReleased_aNewOneStarts() {
        MapView.ouvertes.clear(); MapView.demarrees.clear()
        openCityMap()
        compose.waitUntil(15_000) { MapView.demarrees.size == 1 }
        Espresso.pressBack()
        compose.trouve("Logistique")
        assertEquals(0 to 0, MapView.ouvertes.size to MapView.demarrees.size)
        val carte = compose.onAllNodesWithText("Carte")
        carte[carte.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index].performClick()
        compose.waitUntil(15_000) { MapView.demarrees.size == 1 }
        assertEquals(MapView.demarrees, MapView.ouvertes)
    }

    @Test @Config(qualifiers = "h1500dp")
    fun cityMapFromItsTile_listsThePlacesAround() {
        openCityMap()
        compose.waitUntil(15_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        // The list is the last of the map's round buttons (style, my position, list).
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[buttons.fetchSemanticsNodes().size - 1].performClick()
        compose.waitUntil(15_000) { shown("Lieux à proximité") }
        // The places loaded around the start point (Conakry), not the one in Kankan.
        listOf("Hôpital Ignace Deen", "Marché Madina", "Restaurant Le Damier", "Gare routière de Madina", "Banque centrale")
            .forEach { assertTrue(it, shown(it)) }
        assertTrue(!shown("Grande mosquée de Kankan"))
    }
}
