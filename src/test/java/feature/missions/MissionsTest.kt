package feature.missions

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.brivaro.app.data.repositories.AcceptMissionCall
import com.brivaro.app.data.repositories.HttpClientWrapper
import com.brivaro.app.data.repositories.PostMissionNote
import com.brivaro.app.data.repositories.ProvisionTrancheCall
import com.brivaro.app.data.repositories.validateEtapeMission
import feature.missions.screens.MissionActionHandler
import feature.missions.screens.OffreActionCallback
import androidx.compose.runtime.mutableStateOf
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import feature.missions.screens.MissionsOffreDetailScreen
import com.brivaro.app.data.repositories.ApplyToOffer
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.screens.MissionsDossierScreen
import app.network.SuccessResult
import app.presentation.MissionsViewModel
import app.presentation.UpdateOffreFieldsJob
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.openHome
import io.ktor.client.request.post
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.robolectric.annotation.Config
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Missions, Emploi and bookings from their screens as the app opens them, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class MissionsTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun signIn(phone: String = "+224620000005", prenom: String? = null): String = runBlocking {
        val user = server.backend.auth.accounts.values.firstOrNull { it.telephone == phone }
            ?: server.backend.auth.createUser(phone, "motdepasse", "1234", prenom)
        check(GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") is SuccessResult)
        user.id
    }

    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    private fun click(text: String) {
        shows(text)
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    private fun shows(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Missions, open offers (a category chip filters them) and providers, one tab each. */
    @Test @Config(qualifiers = "h1000dp")
    fun browseMissionsOffersProvidersAndCategories() {
        val me = signIn()
        val missions = server.backend.missions
        missions.createMission(me, "Réparer la fuite", "plomberie", 150_000)
        missions.publishOffre(me, buildJsonObject { put("titre", "Site vitrine"); put("categorie_id", "informatique"); put("budget_min", 500_000); put("budget_max", 800_000) })
        missions.publishOffre(me, buildJsonObject { put("titre", "Grand ménage"); put("categorie_id", "menage"); put("budget_max", 90_000) })
        missions.registerPrestataire(me, "Awa Services", buildJsonObject { put("region", "Conakry") })

        openMissions()
        shows("Réparer la fuite")
        compose.onNodeWithText("Ouverte · 150 000 GNF").assertExists()

        compose.onNodeWithText("Offres").performClick()
        shows("Site vitrine")
        compose.onNodeWithText("Ouverte · 500 000 GNF – 800 000 GNF").assertExists()
        compose.onNodeWithText("Grand ménage").assertExists()
        compose.onNodeWithText("Ménage").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Site vitrine")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Grand ménage").assertExists()

        compose.onNodeWithText("Prestataires").performClick()
        shows("Awa Services")
    }

    /** From the start: the « Explorer » tab, then its « Travailler » chip (the Missions, Emploi and Réservations tiles). */
    private fun travailler() {
        compose.openHome()
        shows("Portefeuille")
        compose.onAllNodesWithText("Travailler")[0].performClick()
    }

    /** From the start: the « Explorer » tab, the « Travailler » chip, the Missions tile. */
    private fun openMissions() {
        travailler()
        click("Missions")
        shows("Projets encadrés")
    }

    /** From the start, the missions home's « Offres » tab, then the offer [titre]'s page. */
    private fun fromOffres(titre: String) {
        openMissions()
        compose.onNodeWithText("Offres").performClick()
        click(titre)
    }

    /** « Projets encadrés », a shortcut of the missions home, opens the builder's page (`MissionsBuilderScreen`): its tabs switch the list, an offer opens its page. */
    @Test @Config(qualifiers = "h1000dp")
    fun supervisedProjectsFromTheMissionsHome() {
        val me = signIn()
        server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Toiture du hangar"); put("budget_max", 650_000) })
        openMissions()
        click("Projets encadrés")
        shows("Aucune mission disponible")
        compose.onNodeWithText("Offres").performClick()
        click("Toiture du hangar")
        shows("Candidatures")
    }

    /** The session ended on the server while the app is open: the server refuses the lists, its refusal is shown with a retry. */
    @Test @Config(qualifiers = "h1000dp")
    fun aRefusedLoadShowsTheServersRefusal() {
        signIn()
        travailler()
        runBlocking { GlobalContext.get().get<HttpClientWrapper>().httpClient.post("/api/v1/auth/logout") }
        click("Missions")
        shows("Réessayer")
        compose.onNodeWithText("Aucune mission disponible").assertDoesNotExist()
    }

    /** Agent: from the missions home, accept an open mission, then validate its one step (which delivers it). */
    @Test @Config(qualifiers = "h1000dp")
    fun agentAcceptsAMissionAndValidatesItsStep() {
        val owner = server.backend.auth.createUser("+224620000056", "motdepasse", "5656").id
        server.backend.missions.createMission(owner, "Peindre le salon", null, 200_000, listOf("Peinture" to 200_000))
        signIn(prenom = "Sékou")
        openMissions()
        shows("Peindre le salon")
        compose.onNodeWithText("Peindre le salon").performClick()
        click("Accepter cette mission")
        shows("Prestataire : Sékou")
        compose.onNodeWithText("Peinture").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        shows("Livrée · 200 000 GNF")
        compose.onNodeWithText("200 000 GNF · Validée · non bloqué").assertExists()
    }

    /**
     * Owner: fund the delivered step in escrow (a wrong PIN is refused and moves nothing),
     * then release it: the amount leaves the owner's wallet and reaches the agent's; then rate the agent.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun ownerFundsAStepInEscrowThenReleasesItToTheAgent() {
        val me = signIn()
        val mission = server.backend.missions.createMission(me, "Réparer le toit", null, 120_000, listOf("Toiture" to 120_000))
        val id = mission["id"].toString().trim('"')
        val agent = signIn("+224620000057")
        runBlocking {
            val client = GlobalContext.get().get<HttpClientWrapper>()
            AcceptMissionCall(client, id)()
            validateEtapeMission(client, id, (mission["etapes"] as JsonArray).single().jsonObject["id"].toString().trim('"'))
        }
        signIn()
        server.backend.wallet.soldes[me] = 300_000

        openMissions()
        click("Réparer le toit")
        click("Bloquer 120 000 GNF")
        field("Code PIN").performTextInput("9999")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        assertEquals(300_000L, server.backend.wallet.soldes[me])

        field("Code PIN").performTextClearance()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        shows("120 000 GNF bloqués")
        assertEquals(180_000L, server.backend.wallet.soldes[me])
        click("Libérer 120 000 GNF")
        shows("120 000 GNF versés au prestataire.")
        assertEquals(120_000L, server.backend.wallet.soldes[agent])
        compose.onNodeWithContentDescription("4 sur 5").performScrollTo().performClick()
        click("Envoyer la note (4/5)")
        shows("Merci pour votre note.")
        assertEquals("4", server.backend.missions.missions.single()["note_agent"].toString())
    }

    /** The owner cancels a mission whose step is funded: what the escrow holds goes back to his wallet. */
    @Test @Config(qualifiers = "h1000dp")
    fun cancellingAMissionGivesTheEscrowBack() {
        val me = signIn()
        val mission = server.backend.missions.createMission(me, "Clôture", null, 70_000, listOf("Poteaux" to 70_000))
        val id = mission["id"].toString().trim('"')
        server.backend.wallet.soldes[me] = 100_000
        runBlocking {
            val etape = (mission["etapes"] as JsonArray).single().jsonObject["id"].toString().trim('"')
            ProvisionTrancheCall(GlobalContext.get().get(), id, etape, "cle-1", "1234")()
        }
        assertEquals(30_000L, server.backend.wallet.soldes[me])
        openMissions()
        click("Clôture")
        click("Annuler la mission")
        compose.onNodeWithText("Confirmer").performClick()
        shows("70 000 GNF vous sont rendus.")
        assertEquals(100_000L, server.backend.wallet.soldes[me])
    }

    /** Owner: the delivered mission is validated from its page (the dialog's « Valider »). */
    @Test @Config(qualifiers = "h1000dp")
    fun theOwnerValidatesTheDeliveredMission() {
        val me = signIn()
        val mission = server.backend.missions.createMission(me, "Poser le carrelage", null, 50_000, listOf("Pose" to 50_000))
        val id = mission["id"].toString().trim('"')
        signIn("+224620000063")
        runBlocking {
            val client = GlobalContext.get().get<HttpClientWrapper>()
            AcceptMissionCall(client, id)()
            validateEtapeMission(client, id, (mission["etapes"] as JsonArray).single().jsonObject["id"].toString().trim('"'))
        }
        signIn()
        openMissions()
        click("Poser le carrelage")
        click("Valider la mission")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Travail soigné, merci.")
        compose.onNode(hasText("Valider") and hasAnyAncestor(isDialog())).performClick()
        shows("Mission validée.")
        shows("Validée · 50 000 GNF")
        assertEquals("\"validee\"", server.backend.missions.missions.single()["statut"].toString())
    }

    /** From the missions home, a user registers as a provider; the screen then shows the profile instead of the form. */
    @Test @Config(qualifiers = "h1000dp")
    fun becomeAProvider() {
        signIn()
        openMissions()
        compose.onNodeWithText("Devenir prestataire").performClick()
        field("Nom professionnel *").performTextInput("Mariama Électricité")
        field("Région").performTextInput("Kindia")
        click("Créer mon profil prestataire")
        shows("Vous êtes déjà inscrit comme prestataire")
        compose.onNodeWithText("Mariama Électricité").assertExists()
        assertEquals("\"Kindia\"", server.backend.missions.prestataires.single()["region"].toString())
    }

    /** Provider: applying needs a provider profile (refused before, sent after). */
    @Test @Config(qualifiers = "h1000dp")
    fun aProviderAppliesToAnOpenOffer() {
        val author = server.backend.auth.createUser("+224620000059", "motdepasse", "5959").id
        val offre = server.backend.missions.publishOffre(author, buildJsonObject { put("titre", "Logo"); put("budget_max", 80_000) })
        val me = signIn()
        fromOffres("Logo")
        click("Postuler à cette offre")
        shows("Inscrivez-vous d'abord comme prestataire.")
        server.backend.missions.registerPrestataire(me, "Awa Design", buildJsonObject {})
        click("Postuler à cette offre")
        shows("Candidature envoyée.")
        assertEquals("\"Awa Design\"", server.backend.missions.candidatures.single()["nom_professionnel"].toString())
    }

    /**
     * Author: from the Offres tab, the candidate's card (name, message, rate; a tap opens his page),
     * then attribute the offer to him (the rate is blocked from the author's wallet; short of it, the
     * refusal shows in the escrow dialog and nothing moves), then end it: the escrow reaches the provider's wallet.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun authorAttributesTheOfferInEscrowThenEndsIt() {
        val me = signIn()
        val offre = server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Site vitrine"); put("budget_max", 400_000) })
        val provider = signIn("+224620000058")
        server.backend.missions.registerPrestataire(provider, "Awa Web", buildJsonObject {})
        runBlocking { ApplyToOffer(GlobalContext.get().get(), offre["id"].toString().trim('"'), "Maquette sous huit jours", 350_000, null)() }
        signIn()
        server.backend.wallet.soldes[me] = 300_000

        openMissions()
        compose.onNodeWithText("Offres").performClick()
        shows("Site vitrine")
        compose.onNodeWithText("Site vitrine").performClick()
        shows("Candidatures reçues (1)")
        compose.onNodeWithText("Awa Web").assertExists()
        compose.onNodeWithText("Tarif proposé : 350 000 GNF").assertExists()
        click("Maquette sous huit jours")
        shows("Avis")
        compose.onNodeWithContentDescription("Retour").performClick()
        click("Attribuer la mission")
        compose.onNode(hasText("Attribuer") and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasText("Message (optionnel)") and hasSetTextAction()).performTextInput("Début lundi 8 h")
        compose.onNodeWithText("Bloquer 350 000 GNF").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Solde insuffisant pour bloquer 350000 GNF.") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(300_000L, server.backend.wallet.soldes[me])
        server.backend.wallet.soldes[me] = 500_000
        compose.onNodeWithText("Bloquer 350 000 GNF").performClick()
        shows("Offre attribuée.")
        assertEquals(150_000L, server.backend.wallet.soldes[me])
        click("Marquer comme terminée")
        compose.onNodeWithText("Confirmer la terminaison").performClick()
        shows("Mission terminée")
        assertEquals(350_000L, server.backend.wallet.soldes[provider])
    }

    /** Author: an offer attributed from its page, then cancelled there: the budget blocked goes back to the author's wallet. */
    @Test @Config(qualifiers = "h1000dp")
    fun cancellingAnAttributedOfferGivesTheEscrowBack() {
        val me = signIn()
        val id = server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Tailler la haie"); put("budget_max", 90_000) })["id"].toString().trim('"')
        val provider = signIn("+224620000064")
        server.backend.missions.registerPrestataire(provider, "Awa Jardins", buildJsonObject {})
        runBlocking { ApplyToOffer(GlobalContext.get().get(), id, "Disponible", null, null)() }
        signIn()
        server.backend.wallet.soldes[me] = 100_000
        fromOffres("Tailler la haie")
        click("Attribuer la mission")
        compose.onNode(hasText("Attribuer") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("Bloquer 90 000 GNF").performClick()
        shows("Offre attribuée.")
        assertEquals(10_000L, server.backend.wallet.soldes[me])
        click("Annuler la mission")
        shows("Le séquestre de 90 000 GNF sera restitué à votre portefeuille.")
        compose.onNodeWithText("Oui, annuler").performClick()
        shows("Offre retirée.")
        assertEquals(100_000L, server.backend.wallet.soldes[me])
        assertEquals("\"retiree\"", server.backend.missions.offres.single()["statut"].toString())
    }

    /** From the missions home's « Offres » tab, its bar's action opens the offer form (an empty title is refused before any call); the offer is published, and « Retour » lets the confirmation go. */
    @Test @Config(qualifiers = "h1000dp")
    fun publishAnOffer() {
        signIn()
        openMissions()
        compose.onNodeWithText("Offres").performClick()
        compose.onNodeWithContentDescription("Publier une offre").performClick()
        shows("Publier la mission")
        compose.onNodeWithText("Publier la mission").performClick()
        shows("Donnez un titre à l'offre.")
        field("Titre de l'offre").performTextInput("Peinture de la boutique")
        field("Description").performTextInput("Deux couches sur les murs du magasin.")
        field("Budget maximum").performTextInput("450 000")
        compose.onNodeWithText("Publier la mission").performClick()
        shows("Offre publiée")
        val offre = server.backend.missions.offres.single()
        assertEquals("450000", offre["budget_max"].toString())
        assertEquals("\"ouverte\"", offre["statut"].toString())
        // Left by « Retour », the confirmation is gone: the next offer opens on an empty form.
        compose.onNodeWithContentDescription("Retour").performClick()
        compose.onNodeWithContentDescription("Publier une offre").performClick()
        shows("Publier la mission")
        compose.onNodeWithText("Offre publiée").assertDoesNotExist()
    }

    /** The offer form's « Catégorie » lists the categories served; the one picked goes with the offer and stays on it (`categorie_id`, what the « Offres » chips filter on). */
    @Test @Config(qualifiers = "h1000dp")
    fun theOfferKeepsTheCategoryPicked() {
        signIn()
        openMissions()
        compose.onNodeWithText("Offres").performClick()
        compose.onNodeWithContentDescription("Publier une offre").performClick()
        click("Catégorie")
        click("Plomberie")
        field("Titre de l'offre").performTextInput("Fuite sous l'évier")
        field("Description").performTextInput("Un joint à changer.")
        compose.onNodeWithText("Publier la mission").performClick()
        shows("Offre publiée")
        assertEquals("\"plomberie\"", server.backend.missions.offres.single()["categorie_id"].toString())
    }

    /** Edit: the author opens the form from his offer ("Modifier l'offre"), filled with it, and saves a new title. */
    @Test @Config(qualifiers = "h1000dp")
    fun theAuthorEditsHisOffer() {
        val me = signIn()
        server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Logo"); put("description", "Un logo."); put("budget_max", 80_000) })
        fromOffres("Logo")
        click("Modifier l'offre")
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Logo") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        field("Titre de l'offre").performTextClearance()
        field("Titre de l'offre").performTextInput("Logo et charte")
        compose.onNodeWithText("Enregistrer les modifications").performClick()
        shows("Offre modifiée")
        assertEquals("\"Logo et charte\"", server.backend.missions.offres.single()["titre"].toString())
    }

    /** Delete: the author deletes his offer from its form (its page's « Modifier l'offre »); the offer is withdrawn and the form has none left to delete. */
    @Test @Config(qualifiers = "h1000dp")
    fun theAuthorDeletesHisOffer() {
        val me = signIn()
        server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Affiches"); put("budget_max", 40_000) })
        fromOffres("Affiches")
        click("Modifier l'offre")
        shows("Supprimer l'offre")
        compose.onNodeWithText("Supprimer l'offre").performClick()
        shows("Supprimer l'offre « Affiches » ?")
        compose.onNodeWithText("Supprimer").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Supprimer l'offre")).fetchSemanticsNodes().isEmpty() }
        assertEquals("\"retiree\"", server.backend.missions.offres.single()["statut"].toString())
    }

    private fun emploi(): String {
        val me = signIn()
        server.backend.atis.addSkill(me, "Kotlin")
        server.backend.atis.publishJob("Développeur Android", "Orange Guinée", "Conakry", listOf("Kotlin", "Compose"), listOf("Corriger un bug" to "Décrivez votre démarche."))
        server.backend.atis.publishJob("Comptable", "BCRG", "Kindia", listOf("Excel", "Kotlin"))
        travailler()
        click("Emploi")
        shows("Comptable")
        return me
    }

    /** The Emploi tile lists the job offers; a search keeps those whose post, company, place or skills match. */
    @Test @Config(qualifiers = "h1000dp")
    fun searchJobOffers() {
        emploi()
        shows("Développeur Android")
        field("Rechercher un poste, une compétence…").performTextInput("android")
        compose.onNodeWithText("Rechercher").performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Comptable")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Orange Guinée · Conakry").assertExists()
    }

    /** From an offer's page, apply (a second application is refused), then answer the simulation's task. */
    @Test @Config(qualifiers = "h1000dp")
    fun applyThenPassTheSimulation() {
        emploi()
        compose.onNodeWithText("Développeur Android").performClick()
        click("Postuler")
        shows("Candidature envoyée à Orange Guinée.")
        shows("Étape : simulation · correspondance 50 %")
        click("Postuler")
        shows("Vous avez déjà postulé à cette offre.")
        click("Passer le test de simulation")
        shows("Corriger un bug")
        field("Votre réponse").performTextInput("Je reproduis, je teste, je corrige.")
        click("Envoyer la réponse")
        shows("Réponse envoyée")
        assertEquals("\"Je reproduis, je teste, je corrige.\"", server.backend.atis.simulations.values.single().single()["response"].toString())
    }

    /** The trends tab: the talent's chance at each offer (its share of the skills asked) and the skills most asked. */
    @Test @Config(qualifiers = "h1000dp")
    fun marketTrends() {
        emploi()
        compose.onNodeWithText("Tendances").performClick()
        shows("Kotlin · 2 offre(s)")
        compose.onNodeWithText("Développeur Android · 50 %").assertExists()
        compose.onNodeWithText("Excel · 1 offre(s)").assertExists()
    }

    /** From the Réservations tile, book a resource's slot at an establishment; the slot is then full. */
    @Test @Config(qualifiers = "h1000dp")
    fun bookASlotAtAnEstablishment() {
        signIn()
        travailler()
        click("Réservations")
        shows("Aucune réservation")
        field("Type d'établissement").performTextInput("salon")
        field("Code de l'établissement").performTextInput("inconnu")
        compose.onNodeWithText("Voir les ressources").performClick()
        shows("Établissement introuvable.")
        field("Code de l'établissement").performTextClearance()
        field("Code de l'établissement").performTextInput("kaloum-coiffure")
        compose.onNodeWithText("Voir les ressources").performClick()
        click("Fauteuil 1")
        shows("09:00 · 1 place(s)")
        compose.onNode(hasText("09:00 · 1 place(s)", substring = true)).performScrollTo().performClick()
        shows("Réservation confirmee : Fauteuil 1")
        shows("09:00 · 0 place(s)")
        // My reservations reload after the booking: the list holds it once reloaded.
        compose.waitUntil(15_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Fauteuil 1 · Coupe")) }.isSuccess }
        assertEquals(1, server.backend.booking.reservations.size)
    }

    /** A mission composed from the builder's catalogue (« Rénovation ») opens in its dossier with the model's steps. */
    @Test
    fun aComposedMissionOpensInItsDossier() {
        val me = signIn()
        val id = server.backend.missions.composer(me, "renovation")["id"].toString().trim('"')
        compose.openScreen(MissionsDossierScreen(id))
        shows("Rénovation")
        compose.onNodeWithText("Devis").assertExists()
        compose.onNodeWithText("ouvert").assertExists()
        compose.onNodeWithText("Réception").assertExists()
    }

    /** From the missions home, my applications; a pending one is withdrawn (and can't be twice). */
    @Test @Config(qualifiers = "h1000dp")
    fun myApplications_withdrawOne() {
        val author = server.backend.auth.createUser("+224620000060", "motdepasse", "6060").id
        val offre = server.backend.missions.publishOffre(author, buildJsonObject { put("titre", "Carrelage cuisine"); put("budget_max", 60_000) })
        val me = signIn()
        server.backend.missions.registerPrestataire(me, "Alpha Carreaux", buildJsonObject {})
        runBlocking { ApplyToOffer(GlobalContext.get().get(), offre["id"].toString().trim('"'), "", 55_000, null)() }

        openMissions()
        compose.onNodeWithText("Mes candidatures").performClick()
        shows("Carrelage cuisine")
        compose.onNodeWithText("En attente").assertExists()
        compose.onNodeWithText("Tarif proposé : 55 000 GNF").assertExists()
        click("Retirer ma candidature")
        shows("Retirée")
        compose.onNodeWithText("Retirer ma candidature").assertDoesNotExist()
        assertEquals("\"retiree\"", server.backend.missions.candidatures.single()["statut"].toString())
    }

    /** A provider's page, from the providers tab: his profile and the review of a mission he carried out. */
    @Test @Config(qualifiers = "h1000dp")
    fun providerProfileWithItsReviews() {
        val me = signIn(prenom = "Fanta")
        val mission = server.backend.missions.createMission(me, "Fuite d'eau", null, 50_000, listOf("Réparation" to 50_000))
        val id = mission["id"].toString().trim('"')
        val agent = signIn("+224620000061")
        server.backend.missions.registerPrestataire(agent, "Sékou Plomberie", buildJsonObject { put("region", "Kindia"); put("bio", "Dix ans de métier") })
        runBlocking {
            val client = GlobalContext.get().get<HttpClientWrapper>()
            AcceptMissionCall(client, id)()
            validateEtapeMission(client, id, (mission["etapes"] as JsonArray).single().jsonObject["id"].toString().trim('"'))
        }
        signIn()
        runBlocking { PostMissionNote(GlobalContext.get().get(), id, 5, "Travail soigné")() }

        openMissions()
        compose.onNodeWithText("Prestataires").performClick()
        click("Sékou Plomberie")
        shows("Dix ans de métier")
        compose.onNodeWithText("Kindia").assertExists()
        compose.onNodeWithText(" 5/5 — Fanta").assertExists()
        compose.onNodeWithText("Travail soigné").assertExists()
    }

    /** A provider listed, then gone from the server before the tap: its refusal takes the page, with a retry. */
    @Test @Config(qualifiers = "h1000dp")
    fun anUnknownProviderShowsTheRefusal() {
        server.backend.missions.registerPrestataire(signIn(), "Bah Menuiserie", buildJsonObject {})
        openMissions()
        compose.onNodeWithText("Prestataires").performClick()
        shows("Bah Menuiserie")
        server.backend.missions.prestataires.clear()
        click("Bah Menuiserie")
        shows("Prestataire introuvable.")
        compose.onNodeWithText("Réessayer").assertExists()
        compose.onNodeWithText("Avis").assertDoesNotExist()
    }

    /** The fields job updates the offer open (title, description, category) and ends with the saved offer; its other fields stay. */
    @Test
    fun theFieldsJobUpdatesTheOfferOpen() {
        val me = signIn()
        val id = server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Enseigne"); put("budget_max", 120_000) })["id"].toString().trim('"')
        val viewModel = GlobalContext.get().get<MissionsViewModel>()
        viewModel.loadOffre(id)
        until { viewModel.uiState.value.offre != null }
        runBlocking { UpdateOffreFieldsJob(viewModel, "Enseigne lumineuse", "Une enseigne à LED.", "design")() }
        val state = viewModel.uiState.value
        assertEquals(listOf(false, null, "Enseigne lumineuse"), listOf(state.isSaving, state.error, state.success?.titre))
        val offre = server.backend.missions.offres.single()
        assertEquals(listOf("\"Une enseigne à LED.\"", "\"design\"", "120000"), listOf(offre["description"], offre["categorie_id"], offre["budget_max"]).map { it.toString() })
    }

    /** An attribution with the PIN typed (glue `LambdaDispatcher` 19) that passes: its message shows and no PIN request is left open. */
    @Test
    fun anAttributionThatPassesLeavesNoPinRequest() {
        val me = signIn()
        val id = server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Toiture") })["id"].toString().trim('"')
        val agent = signIn("+224620000062")
        val prestataireId = server.backend.missions.registerPrestataire(agent, "Diallo Toiture", buildJsonObject {})["id"].toString().trim('"')
        runBlocking { ApplyToOffer(GlobalContext.get().get(), id, "", null, null)() }
        signIn()
        val viewModel = GlobalContext.get().get<MissionsViewModel>()
        viewModel.confirmCandidature(id, prestataireId, "1234")
        until { viewModel.uiState.value.paymentMessage != null }
        assertEquals(null, viewModel.uiState.value.pinRequiredSaleId)
    }

    private fun until(done: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /** The offer request (`MissionActionHandler` kind 2, on the loaded offer): the amount proposed and the remarks go with the application. */
    @Test
    fun theOfferRequestSendsTheAmountProposed() {
        val author = server.backend.auth.createUser("+224620000071", "motdepasse", "7171").id
        val id = server.backend.missions.publishOffre(author, buildJsonObject { put("titre", "Peinture"); put("budget_max", 80_000) })["id"].toString().trim('"')
        server.backend.missions.registerPrestataire(signIn(), "Awa Peinture", buildJsonObject {})
        val viewModel = GlobalContext.get().get<MissionsViewModel>()
        viewModel.loadOffre(id)
        until { viewModel.uiState.value.offre != null }
        MissionActionHandler(viewModel, mutableStateOf("60 000"), mutableStateOf("Dès lundi"), mutableStateOf(" "))()
        until { viewModel.uiState.value.infoMessage == "Candidature envoyée." }
        val c = server.backend.missions.candidatures.single()
        assertEquals(listOf("60000", "\"Dès lundi\"", "null"), listOf(c["tarif_propose"], c["disponibilite"], c["message"]).map { it.toString() })
    }

    /** The author's offer actions by code (`OffreActionCallback`): 0 loads the offer, 1 withdraws it, any other publishes it again, open. */
    @Test
    fun theOfferActionsSelectWithdrawAndReactivate() {
        val me = signIn()
        val id = server.backend.missions.publishOffre(me, buildJsonObject { put("titre", "Jardin"); put("description", "Tonte") })["id"].toString().trim('"')
        val viewModel = GlobalContext.get().get<MissionsViewModel>()
        val screen = MissionsOffreDetailScreen(id)
        OffreActionCallback(viewModel, screen, 0)()
        until { viewModel.uiState.value.offre?.titre == "Jardin" }
        OffreActionCallback(viewModel, screen, 1)()
        until { viewModel.uiState.value.infoMessage == "Offre retirée." }
        OffreActionCallback(viewModel, screen, -1)()
        until { viewModel.offrePubliee }
        assertEquals(listOf("retiree" to "Jardin", "ouverte" to "Jardin"), server.backend.missions.offres.map { it["statut"].toString().trim('"') to it["titre"].toString().trim('"') })
    }
}
