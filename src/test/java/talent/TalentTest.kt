/*
 * Compose UI tests of the talent pages, run under Robolectric against the backend that BackendRule
 * provides. Each test first writes its data straight into that backend (an account, a skill, a
 * job, an offer). It then signs in through the app's AuthStore, taken from Koin, and walks the UI
 * from home to the talent screen, checking the text shown. The second test also reads the saved
 * conditions back through the app's AtisClient.
 */
package talent

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.atis.api.AtisClient
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** Emploi/ATIS from the start: Explorer, « Travailler », Emploi, its bar's « Mon profil talent » (`TalentScreenModel`'s pages). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp") // the tiles sit below « À la une » and the category chips
class TalentTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun signIn(): String = runBlocking {
        val user = server.backend.auth.createUser("+224620000067", "motdepasse", "1234", "Mariama", "Camara")
        // Signs in through the app itself, so its later screens carry a session; check throws
        // IllegalStateException, failing the test, when the result is not a SuccessResult.
        check(GlobalContext.get().get<AuthStore>().login("+224620000067", "motdepasse") is SuccessResult)
        user.id
    }

    /**
     * Waits up to 15 s for at least one node whose text contains text as a substring; waitUntil
     * throws when the time runs out.
     */
    private fun shows(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        shows(text)
        // onNodeWithText matches the whole text and needs exactly one such node, so the shows call
        // above serves only as a wait.
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    private fun openTalent() {
        compose.openHome()
        shows("Portefeuille")
        // Travailler can match several nodes, which onNodeWithText would refuse; the first is
        // taken.
        compose.onAllNodesWithText("Travailler")[0].performClick()
        click("Emploi")
        compose.onNodeWithContentDescription("Mon profil talent").performClick()
    }

    /** My talent page (name, passport), then « Ma carrière »: my skills, the skills in demand, the jobs predicted for me. */
    @Test
    fun talentProfilePassportAndSkills() {
        val me = signIn()
        server.backend.atis.addSkill(me, "Menuiserie")
        server.backend.atis.publishJob("Menuisier", "Ateliers de Matoto", "Conakry", listOf("Menuiserie", "Vernissage"))
        openTalent()
        shows("Mariama Camara")
        // The backend builds the number the same way: TP- then the first eight characters of the
        // user id, upper-cased, so an id starting 3f9a1c2e gives TP-3F9A1C2E.
        shows("Passeport TP-" + me.take(8).uppercase())
        click("Ma carrière")
        shows("Mes compétences")
        // Vernissage is not one of the user's skills: it appears only through the published job's
        // skills in demand.
        shows("Vernissage")
        shows("Métiers pour moi")
        compose.onNodeWithText("Menuisier").assertExists()
        // The job asks for two skills and the user holds one, so the score is 1 × 100 / 2 = 50.
        compose.onNodeWithText("Score 50").assertExists()
    }

    /** Reverse recruitment: a negative minimum salary is refused with the server's message; conditions saved; an offer accepted once. */
    @Test
    fun reverseRecruitmentConditionsAndOffers() {
        val me = signIn()
        server.backend.atis.proposeOffer(me, "Chef d'atelier", 4_200_000)
        openTalent()
        click("Recrutement inversé")
        shows("Chef d'atelier")
        // Requiring both matchers picks the editable field rather than another node that shows the
        // same label.
        val salaire = compose.onNode(hasText("Salaire minimum (GNF)") and hasSetTextAction())
        salaire.performTextInput("-100")
        compose.onNodeWithText("Enregistrer mes conditions").performClick()
        shows("Salaire minimum invalide.")
        // The field is cleared first, or the new digits would be added to the refused -100.
        salaire.performTextClearance()
        salaire.performTextInput("3500000")
        compose.onNode(hasText("Région") and hasSetTextAction()).performTextInput("Kankan")
        compose.onNodeWithText("Enregistrer mes conditions").performClick()
        // The error message disappearing is taken as the sign that the save went through.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Salaire minimum invalide.").fetchSemanticsNodes().isEmpty() }
        click("Accepter")
        shows("accepted")
        // Once the offer is accepted, its Accepter button is gone.
        compose.onNodeWithText("Accepter").assertDoesNotExist()
        // The cast throws, failing the test, if the fetch did not succeed.
        val conditions = runBlocking { (GlobalContext.get().get<AtisClient>().fetchReverseRecruitment() as SuccessResult).data.conditions }
        assertEquals(3_500_000L to "Kankan", conditions?.salaireMinimum to conditions?.region)
    }
}
