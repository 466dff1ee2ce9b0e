package talent

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.SuccessResult
import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import talent.screenmodel.ChargeCardState
import talent.screenmodel.TalentScreenModel

/** P05 Emploi/ATIS: J66 and J67 through TalentScreenModel (the app has no screen for it), as Koin builds it. */
@RunWith(AndroidJUnit4::class)
class TalentTest {
    @get:Rule val server = BackendRule()

    private fun signIn(): String = runBlocking {
        val user = server.backend.auth.createUser("+224620000066", "motdepasse", "1234", "Fanta", "Diallo")
        check(GlobalContext.get().get<AuthStore>().login("+224620000066", "motdepasse") is SuccessResult)
        user.id
    }

    private fun TalentScreenModel.until(done: (ChargeCardState) -> Boolean): ChargeCardState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value)) return uiState.value
            Thread.sleep(25)
        }
        throw AssertionError("state not reached: ${uiState.value}")
    }

    /** J66: the profile loads on opening, then the passport; loadAll adds the skills, the skills in demand and my predicted jobs. */
    @Test
    fun j66_talentProfilePassportAndSkills() {
        val me = signIn()
        server.backend.atis.addSkill(me, "Soudure")
        server.backend.atis.publishJob("Soudeur", "Forges de Kaloum", "Conakry", listOf("Soudure", "Lecture de plans"))
        val model = GlobalContext.get().get<TalentScreenModel>()
        val state = model.until { it.talentPassport != null }
        assertEquals("Fanta", state.profile?.prenom)
        assertEquals(me, state.talentPassport?.talentId)
        model.loadAll()
        val loaded = model.until { it.metiers.isNotEmpty() && it.defaults.isNotEmpty() && it.manual.isNotEmpty() }
        assertEquals(listOf("Soudure"), loaded.metiers.map { it.nom })
        assertEquals(setOf("Soudure", "Lecture de plans"), loaded.defaults.map { it.nom }.toSet())
        assertEquals("Soudeur" to 50, loaded.manual.single().let { it.jobTitle to it.score })
    }

    /** J67: conditions saved and read back; an offer accepted once, a second answer refused. */
    @Test
    fun j67_reverseRecruitmentConditionsAndOffers() {
        val me = signIn()
        val offer = server.backend.atis.proposeOffer(me, "Électricien", 3_000_000)
        val model = GlobalContext.get().get<TalentScreenModel>()
        model.loadReverseRecruitment()
        assertEquals("pending", model.until { it.offers.isNotEmpty() }.offers.single().status)

        model.saveReverseConditions(ConditionsReverseDemande(2_500_000, "Conakry", true))
        assertEquals(2_500_000L, model.until { it.conditions != null && !it.saving }.conditions?.salaireMinimum)

        model.updateCandidacy(offer, true)
        assertEquals("accepted", model.until { it.offers.single().status != "pending" }.offers.single().status)
        model.updateCandidacy(offer, false)
        model.loadReverseRecruitment()
        val after = model.until { !it.loading }
        assertEquals("accepted", after.offers.single().status)
        assertEquals("Conakry", after.conditions?.region)
    }
}
