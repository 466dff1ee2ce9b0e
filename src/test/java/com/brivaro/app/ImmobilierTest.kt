package com.brivaro.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.runtime.mutableStateOf
import app.immobilier.screens.VisiteActionHandler
import app.immobilier.screens.VisiteActionHandler2
import com.brivaro.app.feature.immobilier.DemandesVisiteViewModel
import com.brivaro.app.data.immobilier.VisiteRecue
import org.junit.Assert.assertNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.immobilier.remote.ImmobilierRepository
import app.feature.immobilier.ImmobilierViewModel
import app.feature.immobilier.RechercheFiltre
import app.navigation.screens.ImmobilierAlertesScreen
import app.immobilier.screens.BienDetailScreen
import app.immobilier.screens.BienParams
import app.immobilier.screens.DocumentSubmitAction
import app.immobilier.screens.DossierBienScreen
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import app.feature.immobilier.DossierBienViewModel
import immobilier.DossierBienState
import app.immobilier.screens.DemandesVisiteScreen
import app.immobilier.screens.ImmobilierFavorisScreen
import app.immobilier.screens.MesBiensScreen
import app.immobilier.screens.MesVisitesScreen
import app.navigation.screens.ImmobilierScreen
import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.data.immobilier.CorpsAlerte
import com.brivaro.app.data.immobilier.CorpsDocumentParAdresse
import com.brivaro.app.data.immobilier.CorpsMediaBien
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Immobilier listings and visits (part P11) through the app's Koin repository and screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ImmobilierTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private val immo: ImmobilierRepository get() = GlobalContext.get().get()

    private fun compte(phone: String, prenom: String) = server.backend.auth.createUser(phone, "motdepasse", "1234", prenom, "Diallo").id

    /** Signs [phone] in through the app's AuthStore (the session every call then sends). */
    private fun connecte(phone: String) = runBlocking { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult }

    /** A listing published by [owner], as the stand-in stores what an owner posts. */
    private fun publie(owner: String, titre: String, typeBien: String = "villa", typeOffre: String = "vente", enLigne: Boolean = true): String {
        val id = "b" + (server.backend.immobilier.biens.size + 1)
        server.backend.immobilier.biens[id] = buildJsonObject {
            put("id", id); put("proprietaire_id", owner); put("titre", titre); put("prix", 850_000_000)
            put("type_bien", typeBien); put("type_offre", typeOffre); put("ville", "Conakry"); put("quartier", "Kipé")
            put("statut", "disponible"); put("annonce_en_ligne", enLigne)
        }
        return id
    }

    private fun <T> ok(result: ApiResult<T>): T = (result as SuccessResult<T>).data
    private fun refus(result: ApiResult<*>): Int = (result as ErrorResult).code

    @Test
    fun j128_hubSearchByOfferTypeAndText() {
        val owner = compte("+224620001101", "Fatou")
        publie(owner, "Villa avec piscine")
        publie(owner, "Appartement meublé", typeBien = "appartement", typeOffre = "location")
        publie(owner, "Villa hors ligne", enLigne = false)
        connecte("+224620001101")
        compose.openScreen(ImmobilierScreen.INSTANCE)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("2 bien(s) disponible(s)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Location").performClick()
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Villa avec piscine").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Appartement meublé").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Tout").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("2 bien(s) disponible(s)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rechercher un bien").performTextInput("piscine")
        compose.onNodeWithText("Chercher").performClick()
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("1 bien(s) disponible(s)").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Villa avec piscine").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(0, runBlocking { ok(immo.rechercher(2, 20, null, null, null)) }.donnees.size)
    }

    // J128's pages, 20 listings each: « Voir plus de biens » (the list's RelanceButtonItem) appends the next page.
    @Test
    fun j128_nextPageAppendedByVoirPlusDeBiens() {
        val owner = compte("+224620001118", "Fatou")
        repeat(21) { publie(owner, "Maison ${it + 1}") }
        connecte("+224620001118")
        val suivante = runBlocking { ok(immo.rechercher(2, 20, null, null, null)) }.donnees.single().titre
        compose.openScreen(ImmobilierScreen.INSTANCE)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("21 bien(s) disponible(s)").fetchSemanticsNodes().isNotEmpty() }
        val liste = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        liste.performScrollToNode(hasText("Voir plus de biens"))
        compose.onNodeWithText("Voir plus de biens").performClick()
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Voir plus de biens").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Chargement…").fetchSemanticsNodes().isEmpty()
        }
        liste.performScrollToNode(hasText(suivante))
        compose.onNodeWithText(suivante).assertExists()
    }

    @Test
    fun searchStillRetryingDoesNotOverwriteTheNewerSearch() {
        val owner = compte("+224620001117", "Fatou")
        publie(owner, "Villa avec piscine")
        publie(owner, "Appartement meublé", typeBien = "appartement", typeOffre = "location")
        connecte("+224620001117")
        val vm = GlobalContext.get().get<ImmobilierViewModel>()
        val port = server.backend.baseUrl.substringAfterLast(':').toInt()
        // The rentals' search fails while the backend is away, and the client retries it 2 to 3 s later.
        server.backend.stop()
        vm.rechercher(RechercheFiltre(typeOffre = "location"))
        Thread.sleep(300)
        server.backend.start(port)
        vm.rechercher(RechercheFiltre(typeOffre = "vente"))
        fun titres() = vm.state.value.biens.map { it.titre }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); titres() == listOf("Villa avec piscine") }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(listOf("Villa avec piscine"), titres())
    }

    @Test
    fun j129_j130_j131_propertyPage_favouriteAndVisitRequest() {
        val id = publie(compte("+224620001102", "Fatou"), "Villa Kipé")
        compte("+224620001103", "Sékou")
        connecte("+224620001103")
        compose.openScreen(BienDetailScreen(id))
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Visiter").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Villa · Kipé · Conakry").assertExists()
        compose.onNodeWithText("L'adresse et le téléphone sont partagés quand le propriétaire accepte votre visite.").assertExists()
        compose.onNodeWithText("☆ Favori").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("★ Favori").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(runBlocking { ok(immo.bien(id)) }.isFavori)
        compose.onNodeWithText("Visiter").performClick()
        compose.onNodeWithText("Date (AAAA-MM-JJ)").performTextInput("2026-12-20")
        compose.onNodeWithText("Envoyer").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Ma visite").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Demande de visite envoyée au propriétaire.").assertExists()
        assertEquals("2026-12-20T10:00:00", runBlocking { ok(immo.mesVisites()) }.single().dateVisite)
        assertEquals(404, runBlocking { refus(immo.bien("inconnu")) })
    }

    @Test
    fun j142_buyerSendsAnOfferFromTheSaleListingsPage() {
        val id = publie(compte("+224620001145", "Fatou"), "Villa Lambanyi")
        compte("+224620001146", "Sékou")
        connecte("+224620001146")
        compose.openScreen(BienDetailScreen(id))
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Offre").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Offre").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("400000000")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Commission", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("20000000")
        compose.onNodeWithText("Envoyer l’offre").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Offre envoyée").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf(id to 400_000_000L), runBlocking { ok(immo.mesOffres()) }.envoyees.map { it.bienId to it.montant })
    }

    @Test
    fun j131_j141_visitRequestReachesTheOwnerWhoAcceptsIt() {
        val id = publie(compte("+224620001104", "Fatou"), "Villa Kipé")
        compte("+224620001105", "Sékou")
        connecte("+224620001105")
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-20 10:00", "Disponible le matin", "+224620001105")) }
        assertEquals("demandee", visite.statut)
        assertEquals("Disponible le matin", visite.message)
        connecte("+224620001104")
        compose.openScreen(DemandesVisiteScreen)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Villa Kipé").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sékou Diallo · 2026-12-20 10:00").assertExists()
        compose.onNodeWithText("Accepter").performClick()
        compose.onNodeWithText("Confirmer l'acceptation").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Statut : acceptee").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("acceptee", runBlocking { ok(immo.visitesRecues("acceptee")) }.single().statut)
    }

    @Test
    fun j132_myVisitsWithTicketOnceAccepted_andNoVisitOfOwnProperty() {
        val owner = compte("+224620001106", "Fatou")
        val id = publie(owner, "Villa Kipé")
        server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("adresse" to JsonPrimitive("Rue KA-020")))
        compte("+224620001107", "Sékou")
        connecte("+224620001107")
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-21 15:00", null, null)) }
        // The address is shared only once the owner accepts.
        assertEquals(null, runBlocking { ok(immo.mesVisites()) }.single().bienAdresse)
        connecte("+224620001106")
        runBlocking { ok(immo.statutVisite(visite.id, "acceptee")) }
        assertEquals(400, runBlocking { refus(immo.demanderVisite(id, "2026-12-21 15:00", null, null)) })
        connecte("+224620001107")
        compose.openScreen(MesVisitesScreen)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Votre ticket de visite").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Villa Kipé").assertExists()
        compose.onNodeWithText("Rue KA-020").assertExists()
        compose.onNodeWithContentDescription("QR ${visite.id}").assertExists()
    }

    @Test
    fun j133_alerts_listSwitchDelete() {
        compte("+224620001108", "Sékou")
        connecte("+224620001108")
        val alerte = runBlocking { ok(immo.creerAlerte(CorpsAlerte("Maison à Kipé", AlerteCriteres(typeBien = "maison", zone = "Kipé")))) }
        compose.openScreen(ImmobilierAlertesScreen.INSTANCE)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("maison · Kipé").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(15_000) { runBlocking { ok(immo.mesAlertes()) }.single().actif.not() }
        compose.onNodeWithText("Supprimer l'alerte").performClick()
        compose.onNodeWithText("Supprimer").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Aucune alerte").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, runBlocking { ok(immo.mesAlertes()) }.size)
        assertEquals(404, runBlocking { refus(immo.supprimerAlerte(alerte.id)) })
    }

    @Test
    fun j134_j135_publishThroughTheWizard_thenDeleteFromMyProperties() {
        compte("+224620001109", "Fatou")
        connecte("+224620001109")
        compose.openScreen(MesBiensScreen)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Vous n'avez encore publié aucun bien.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Publier un bien").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Location").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Location").performClick()
        compose.onNodeWithText("Suivant").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Surface (m²) *").fetchSemanticsNodes().isNotEmpty() }
        // The model's rules: the surface is required, and a number.
        compose.onNodeWithText("Suivant").performClick()
        compose.onNodeWithText("Surface est requis.").assertExists()
        compose.onNodeWithText("Surface (m²) *").performTextInput("85")
        compose.onNodeWithText("Chambres").performTextInput("2")
        compose.onNodeWithText("Suivant").performClick()
        compose.onNodeWithText("Région *").performTextInput("Conakry")
        compose.onNodeWithText("Quartier").performTextInput("Kipé")
        compose.onNodeWithText("Suivant").performClick()
        compose.onNodeWithText("Titre de l'annonce *").performTextInput("Appartement Kipé")
        compose.onNodeWithText("Prix (GNF) par mois *").performTextInput("4 500 000")
        compose.onNodeWithText("Suivant").performClick()
        compose.onNodeWithText("Appartement · Location").assertExists()
        compose.onNodeWithText("Publier").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Appartement Kipé").fetchSemanticsNodes().isNotEmpty() }
        val publie = runBlocking { ok(immo.rechercher(1, 20, "appartement", "location", "Kipé")) }.donnees.single()
        assertEquals(4_500_000L, publie.prix)
        assertEquals(85.0, publie.surfaceM2)
        assertEquals(2, publie.nombreChambres)
        compte("+224620001110", "Sékou")
        connecte("+224620001110")
        assertEquals(403, runBlocking { refus(immo.supprimerBien(publie.id)) })
        connecte("+224620001109")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Retirer").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Retirer").performClick()
        compose.onNodeWithText("Supprimer").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Vous n'avez encore publié aucun bien.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, runBlocking { ok(immo.mesBiens()) }.size)
    }

    @Test
    fun j140_exportMyPropertiesAsCsv() {
        publie(compte("+224620001114", "Fatou"), "Villa, piscine")
        connecte("+224620001114")
        compose.openScreen(MesBiensScreen)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Villa, piscine").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Exporter mon parc (CSV)").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 bien(s) exporté(s).").fetchSemanticsNodes().isNotEmpty() }
        val dossier = ApplicationProvider.getApplicationContext<android.content.Context>().getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!
        val csv = dossier.listFiles()!!.single { it.name.startsWith("habitel-parc-") }.readText().lines()
        assertTrue(csv[0].startsWith("\uFEFFid,proprietaire_id,titre,prix"))
        assertTrue(csv[1].contains(",\"Villa, piscine\",850000000,"))
    }

    @Test
    fun j136_j137_j138_photosDocumentsEstimateDescription_ownerOnly() = runBlocking {
        val owner = compte("+224620001115", "Fatou")
        fun surface(id: String, m2: Int) { server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("surface_m2" to JsonPrimitive(m2))) }
        val id = publie(owner, "Villa Kipé").also { surface(it, 200) }
        surface(publie(compte("+224620001116", "Awa"), "Villa A"), 100)
        connecte("+224620001115")
        val photo = ok(immo.ajouterMedia(id, CorpsMediaBien(url = "https://img.example/villa.jpg", legende = "Façade")))
        assertTrue(photo.estPrincipal)
        ok(immo.retirerMedia(id, photo.id))
        val doc = ok(immo.ajouterDocument(id, CorpsDocumentParAdresse("plan_cadastral", "Plan", "https://docs.example/plan.pdf")))
        val pdf = ok(immo.televerserDocument(id, "contrat_bail", "Bail.pdf", "%PDF-1.4".toByteArray(), "application/pdf"))
        assertEquals(listOf("Plan", "Bail.pdf"), ok(immo.documents(id)).map { it.nom })
        assertEquals(413, refus(immo.televerserDocument(id, "autre", "gros.pdf", ByteArray(10 * 1024 * 1024 + 1), "application/pdf")))
        assertEquals(415, refus(immo.televerserDocument(id, "autre", "note.txt", "texte".toByteArray(), "text/plain")))
        ok(immo.supprimerDocument(pdf.id))
        // One comparable at 8 500 000 / m², times 200 m².
        assertEquals(1_700_000_000L, ok(immo.estimer(id)).estimationMoyenne)
        assertEquals("Villa à vendre à Kipé, Conakry : 200 m².", ok(immo.genererDescription(id)).description)
        connecte("+224620001116")
        assertEquals(403, refus(immo.supprimerDocument(doc.id)))
        assertEquals(403, refus(immo.estimer(id)))
        connecte("+224620001115")
        ok(immo.supprimerDocument(doc.id))
        assertEquals(0, ok(immo.documents(id)).size)
    }

    @Test
    fun j139_republishAnOfflineListing() {
        val id = publie(compte("+224620001111", "Fatou"), "Villa hors ligne", enLigne = false)
        connecte("+224620001111")
        assertEquals(0, runBlocking { ok(immo.rechercher(1, 20, null, null, "hors ligne")) }.total)
        compose.openScreen(ImmobilierFavorisScreen())
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Republier").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Annonce hors ligne : elle n'apparaît plus dans les recherches.").assertExists()
        compose.onNodeWithText("Republier").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Republier").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Villa hors ligne").assertExists()
        assertEquals(1, runBlocking { ok(immo.rechercher(1, 20, null, null, "hors ligne")) }.total)
        assertEquals(id, runBlocking { ok(immo.mesBiens()) }.single().id)
    }

    @Test
    fun j141_rescheduleAndReport_onlyByTheOwner() {
        val id = publie(compte("+224620001112", "Fatou"), "Villa Kipé")
        compte("+224620001113", "Sékou")
        connecte("+224620001113")
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-22 09:00", null, null)) }
        // The visitor may cancel, not decide.
        assertEquals(403, refus(runBlocking { immo.statutVisite(visite.id, "acceptee") }))
        connecte("+224620001112")
        assertEquals(400, refus(runBlocking { immo.statutVisite(visite.id, "inconnu") }))
        // The model's coroutines resume on the main looper, which nothing composed here runs.
        fun attend(fait: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); fait() }
        val model = GlobalContext.get().get<DemandesVisiteViewModel>()
        attend { model.state.value.demandes.isNotEmpty() }
        val ouverte = mutableStateOf<VisiteRecue?>(model.state.value.demandes.single())
        VisiteActionHandler(model, ouverte.value!!, ouverte)("2026-12-23 11:00", 60)
        assertNull(ouverte.value)
        attend { model.state.value.demandes.single().dateVisite == "2026-12-23 11:00" }
        VisiteActionHandler2(model, model.state.value.demandes.single(), ouverte)("Visite faite, candidat intéressé.", "  ")
        attend { model.state.value.demandes.single().statut == "effectuee" }
        assertEquals("Visite faite, candidat intéressé.", model.state.value.demandes.single().compteRendu)
    }

    @Test
    fun j137_j138_ownerPageModel_documentFormRulesAddAndProposedDescription() {
        val id = publie(compte("+224620001122", "Fatou"), "Villa Kipé")
        connecte("+224620001122")
        val vm = GlobalContext.get().get<DossierBienViewModel>()
        val params = object : BienParams { override val bienId = id }
        fun attend(fait: (DossierBienState) -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); fait(vm.state.value) }
        // The page's form (DocumentSubmitAction): the address must be https, the file's own bytes say its type.
        DocumentSubmitAction(1, vm, params)("plan_cadastral", "Plan", "http://docs.example/plan.pdf", {})
        assertEquals("Adresse invalide : elle doit commencer par https://", vm.state.value.erreur)
        DocumentSubmitAction(0, vm, params)("autre", "note.pdf", "texte".toByteArray(), {})
        assertEquals("Format non accepté : PDF, JPEG, PNG ou WebP.", vm.state.value.erreur)
        var vide = false
        DocumentSubmitAction(1, vm, params)("plan_cadastral", "Plan", "https://docs.example/plan.pdf", { vide = true })
        attend { it.message == "Document ajouté." && it.documents.size == 1 }
        assertTrue(vide)
        DocumentSubmitAction(0, vm, params)("contrat_bail", "Bail.pdf", "%PDF-1.4".toByteArray(), {})
        attend { it.documents.map { d -> d.nom } == listOf("Plan", "Bail.pdf") }
        vm.chargerDescriptionProposee(id)
        attend { it.descriptionSuggeree != null && !it.enCours }
        vm.reprendreDescription(id, vm.state.value.descriptionSuggeree!!)
        attend { it.message == "Description mise à jour." && !it.enCours }
        assertEquals(vm.state.value.descriptionSuggeree, runBlocking { ok(immo.bien(id)) }.description)
    }

    @Test
    fun j137_j138_ownerPage_documentsEstimateAndDescription() {
        fun surface(id: String, m2: Int) { server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("surface_m2" to JsonPrimitive(m2))) }
        val id = publie(compte("+224620001120", "Fatou"), "Villa Kipé").also { surface(it, 200) }
        surface(publie(compte("+224620001121", "Awa"), "Villa A"), 100)
        connecte("+224620001120")
        compose.openScreen(DossierBienScreen(id))
        fun voit(texte: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(texte).fetchSemanticsNodes().isNotEmpty() }
        voit("Aucun document pour ce bien.")
        compose.onNodeWithText("Plan cadastral").performClick()
        compose.onNodeWithText("Nom du document").performTextInput("Plan")
        compose.onNodeWithText("Adresse (https://…)").performTextInput("http://docs.example/plan.pdf")
        compose.onNodeWithText("Ajouter par adresse").performScrollTo().performClick()
        voit("Adresse invalide : elle doit commencer par https://")
        compose.onNodeWithText("http://docs.example/plan.pdf").performTextReplacement("https://docs.example/plan.pdf")
        compose.onNodeWithText("Ajouter par adresse").performScrollTo().performClick()
        voit("Document ajouté.")
        // The message comes before the list is read again (confirmAnnonce): the row follows.
        voit("Supprimer")
        assertEquals(listOf("Plan"), runBlocking { ok(immo.documents(id)) }.map { it.nom })
        compose.onNodeWithText("Supprimer").performScrollTo().performClick()
        voit("Document supprimé.")
        assertEquals(0, runBlocking { ok(immo.documents(id)) }.size)
        compose.onNode(hasText("Estimer le prix") and hasClickAction()).performScrollTo().performClick()
        voit("Estimation moyenne")
        compose.onNodeWithText("Proposer une description").performScrollTo().performClick()
        voit("Villa à vendre à Kipé, Conakry : 200 m².")
        compose.onNodeWithText("Reprendre ce texte dans la description").performScrollTo().performClick()
        voit("Description mise à jour.")
        assertEquals("Villa à vendre à Kipé, Conakry : 200 m².", runBlocking { ok(immo.bien(id)) }.description)
    }

    @Test
    fun j135_ownerPage_listingFormChecksThenSavesTheChangedFields() {
        val id = publie(compte("+224620001123", "Fatou"), "Villa Kipé")
        connecte("+224620001123")
        compose.openScreen(DossierBienScreen(id))
        fun voit(texte: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(texte).fetchSemanticsNodes().isNotEmpty() }
        voit("La fiche · Villa")
        compose.onNodeWithText("Enregistrer la fiche").performScrollTo().performClick()
        voit("Surface est requis.")
        compose.onNode(hasText("Villa Kipé") and hasSetTextAction()).performTextReplacement("Villa Kipé, vue mer")
        compose.onNodeWithText("Surface (m²) *").performScrollTo().performTextInput("240")
        compose.onNodeWithText("Enregistrer la fiche").performScrollTo().performClick()
        voit("Fiche enregistrée.")
        val bien = runBlocking { ok(immo.bien(id)) }
        assertEquals("Villa Kipé, vue mer", bien.titre)
        assertEquals(JsonPrimitive(240.0), server.backend.immobilier.biens[id]!!["surface_m2"])
        // The message shows before the page is read again; the button waits for that read.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Enregistrer la fiche") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Enregistrer la fiche").performScrollTo().performClick()
        voit("Aucune modification à enregistrer.")
    }

    @Test
    fun j136_ownerPage_photoByHttpsAddressAddedThenRemoved() {
        val id = publie(compte("+224620001122", "Fatou"), "Villa Kipé")
        connecte("+224620001122")
        compose.openScreen(DossierBienScreen(id))
        fun voit(texte: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(texte).fetchSemanticsNodes().isNotEmpty() }
        val aucune = "Aucune photo. Un bien sans photo est rarement visité."
        voit(aucune)
        compose.onNodeWithText("Adresse de la photo (https://…)").performScrollTo().performTextInput("http://img.example/villa/salon.jpg")
        // The page's first reads (the listing, its form) disable the card's buttons until they end.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Ajouter la photo") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ajouter la photo").performScrollTo().performClick()
        voit("Adresse https:// attendue.")
        compose.onNodeWithText("http://img.example/villa/salon.jpg").performTextReplacement("https://img.example/villa/salon.jpg")
        compose.onNodeWithText("Légende (facultatif)").performScrollTo().performTextInput("Salon")
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Ajouter la photo") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ajouter la photo").performScrollTo().performClick()
        voit("Photo ajoutée.")
        voit("salon.jpg")
        compose.onNodeWithText("Principale").assertExists()
        compose.onNodeWithText("Retirer").performScrollTo().performClick()
        voit("Photo retirée.")
        voit(aucune)
    }
}
