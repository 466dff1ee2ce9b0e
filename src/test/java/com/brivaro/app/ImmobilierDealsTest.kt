package com.brivaro.app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.screens.ImmobilierCandidaturesScreen
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Immobilier deals and leases (part P12) through the app's screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ImmobilierDealsTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun compte(phone: String, prenom: String) = server.backend.auth.createUser(phone, "motdepasse", "1234", prenom, "Diallo").id

    private fun connecte(phone: String) = runBlocking { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult }

    private fun publie(owner: String, titre: String): String {
        val id = "b" + (server.backend.immobilier.biens.size + 1)
        server.backend.immobilier.biens[id] = buildJsonObject {
            put("id", id); put("proprietaire_id", owner); put("titre", titre); put("prix", 2_500_000.0)
            put("type_bien", "appartement"); put("type_offre", "location"); put("quartier", "Kipé"); put("region", "Conakry")
            put("statut", "disponible")
        }
        return id
    }

    private fun candidature(candidat: String, bienId: String, statut: String, motif: String? = null) {
        val id = "c" + (server.backend.immobilierDeals.candidatures.size + 1)
        server.backend.immobilierDeals.candidatures[id] = buildJsonObject {
            put("id", id); put("bien_id", bienId); put("candidat_id", candidat); put("statut", statut); put("motif_refus", motif)
        }
    }

    @Test
    fun j144_myApplicationsWithPropertyAndStatus() {
        val owner = compte("+224620001201", "Mamadou")
        val moi = compte("+224620001202", "Aïssatou")
        val autre = compte("+224620001203", "Ibrahima")
        candidature(moi, publie(owner, "F3 à Kipé"), "acceptee")
        candidature(moi, publie(owner, "Studio Ratoma"), "refusee", "Dossier incomplet")
        candidature(autre, publie(owner, "Duplex Nongo"), "soumise")
        connecte("+224620001202")
        compose.openScreen(ImmobilierCandidaturesScreen.INSTANCE)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("F3 à Kipé").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Acceptée").assertExists()
        compose.onNodeWithText("Refusée").assertExists()
        compose.onNodeWithText("Dossier incomplet").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Kipé, Conakry").fetchSemanticsNodes().size)
        compose.onNodeWithText("Duplex Nongo").assertDoesNotExist()
    }
}
