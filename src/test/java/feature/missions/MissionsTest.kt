package feature.missions

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.screens.MissionsScreen
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** P05 missions: J55 from the Missions tile's screen, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class MissionsTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun signIn(): String = runBlocking {
        val user = server.backend.auth.createUser("+224620000005", "motdepasse", "1234")
        check(GlobalContext.get().get<AuthStore>().login("+224620000005", "motdepasse") is SuccessResult)
        user.id
    }

    private fun shows(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** J55: missions, open offers (a category chip filters them) and providers, one tab each. */
    @Test
    fun j55_browseMissionsOffersProvidersAndCategories() {
        val me = signIn()
        val missions = server.backend.missions
        missions.createMission(me, "Réparer la fuite", "plomberie", 150_000)
        missions.publishOffre(me, buildJsonObject { put("titre", "Site vitrine"); put("categorie_id", "informatique"); put("budget_min", 500_000); put("budget_max", 800_000) })
        missions.publishOffre(me, buildJsonObject { put("titre", "Grand ménage"); put("categorie_id", "menage"); put("budget_max", 90_000) })
        missions.registerPrestataire(me, "Awa Services", buildJsonObject { put("region", "Conakry") })

        compose.openScreen(MissionsScreen.INSTANCE)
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

    /** Without a valid session the server refuses the lists: its refusal is shown with a retry. */
    @Test
    fun j55_aRefusedLoadShowsTheServersRefusal() {
        compose.openScreen(MissionsScreen.INSTANCE)
        shows("Réessayer")
        compose.onNodeWithText("Aucune mission disponible").assertDoesNotExist()
    }
}
