package com.brivaro.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.repositories.SanteRepository
import com.brivaro.app.data.repositories.createConsultation
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import feature.sante.screens.SanteConsultationsScreenImpl
import feature.sante.screens.SanteMedecinDetailScreenImpl
import feature.sante.screens.SanteMedecinsScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Health, events and SOS (part P10), from their entry screens against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SanteTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private lateinit var userId: String

    @Before
    fun signIn() = runBlocking {
        userId = server.backend.auth.createUser("+224620000010", "motdepasse", "1234", "Awa", "Camara").id
        server.backend.wallet.soldes[userId] = 100_000
        val store: AuthStore = GlobalContext.get().get()
        assertTrue(store.login("+224620000010", "motdepasse") is SuccessResult)
    }

    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun repository(): SanteRepository = GlobalContext.get().get()

    @Test
    fun j121_findADoctorBySpecialty() {
        compose.openScreen(SanteMedecinsScreen)
        waitForText("Mariama Diallo")
        // The chip comes first; the card of the paediatrician also says "Pédiatre".
        compose.onAllNodesWithText("Pédiatre")[0].performClick()
        waitForText("Ibrahima Bah")
        compose.onNodeWithText("Mariama Diallo").assertDoesNotExist()
    }

    @Test
    fun j122_bookAConsultationPaidWithThePin() {
        compose.openScreen(SanteMedecinDetailScreenImpl("med-1"))
        waitForText("Payer et confirmer ce RDV")
        compose.onNodeWithText("Payer et confirmer ce RDV").performClick()
        compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        compose.waitUntil(5_000) { server.backend.sante.consultations.isNotEmpty() }
        assertEquals("med-1", server.backend.sante.consultations.single().second.medecinId)
        assertEquals(50_000L, server.backend.wallet.soldes[userId])
    }

    @Test
    fun j123_myConsultationsListedAndCancelled() {
        runBlocking { assertTrue(repository().createConsultation("med-2", "video", "Fièvre", "1234") is SuccessResult) }
        assertEquals(25_000L, server.backend.wallet.soldes[userId])
        compose.openScreen(SanteConsultationsScreenImpl)
        waitForText("Demandée")
        compose.onNodeWithText("Vidéo").assertExists()
        compose.onNodeWithText("Annuler").performClick()
        waitForText("Annulée")
        assertEquals(100_000L, server.backend.wallet.soldes[userId])
    }

    @Test
    fun bookingRefusesAWrongPinOrAShortBalance() = runBlocking {
        val wrongPin = repository().createConsultation("med-1", "video", "", "0000")
        assertEquals(403, (wrongPin as ErrorResult).code)
        server.backend.wallet.soldes[userId] = 10_000
        val shortBalance = repository().createConsultation("med-1", "video", "", "1234")
        assertEquals("SOLDE_INSUFFISANT", (shortBalance as ErrorResult).details?.get("code"))
        assertEquals(10_000L, server.backend.wallet.soldes[userId])
        assertTrue(server.backend.sante.consultations.isEmpty())
    }
}
