package signup

import inscription.InscriptionModel
import inscription.InscriptionState
import inscription.InscriptionStep
import com.brivaro.app.data.auth.checkPhone
import com.brivaro.app.data.auth.sendOtp
import kotlinx.coroutines.CoroutineScope

/** The sign-up wizard under the names `ads.ScreenActionReference` 13–22 give it. */
typealias SignupScreenModel = InscriptionModel
typealias SignupState = InscriptionState
typealias SignupStep = InscriptionStep

/** The number step: a known number can't sign up again; otherwise the SMS code is sent (or the code step skipped). */
class SignupStartJob(private val model: SignupScreenModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val telephone = model.state.value.telephone
        model.appel({ model.store.checkPhone(telephone) }) { connu ->
            if (connu.exists) model.showError("Ce numéro a déjà un compte : connecte-toi.")
            else if (model.state.value.regles?.otpObligatoire == false) model.goToStep(SignupStep.IDENTITE)
            else model.appel({ model.store.sendOtp(telephone, "inscription") }) { model.goToStep(SignupStep.CODE) }
        }
    }
}

/** Sends the sign-up SMS code to [phone] (again). */
class SendCodeJob(private val model: SignupScreenModel, private val phone: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.appel({ model.store.sendOtp(phone, "inscription") }) {}
    }
}

/** A division picked in the sign-up's list (glue `app.actions.ComposeLambda` 10). */
typealias DivisionChoice = inscription.DivisionSelection
