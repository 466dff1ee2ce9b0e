/*
 * Runs one of several screen actions from a single no-argument call, choosing it by actionId and
 * casting the bound receiver to the model type that action expects. The ad form, ad dialog and
 * form screen branches read or set a state flow and launch a job on the model's scope. The listing
 * and profile branches only call the receiver. The signup branches check the signup state, show a
 * French error message or move the flow on, and edit the PIN digits.
 */
package ads

import app.support.toInternationalPhone
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.ads.blocageEnvoiFormulaire
import com.brivaro.app.domain.auth.ReglesInscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.jvm.internal.FunctionReferenceImpl
import signup.SignupScreenModel
import signup.SignupState
import signup.SignupStartJob
import signup.SendCodeJob
import signup.SignupStep

/**
 * Bound function reference shared by several screens; [actionId] selects which action runs on the bound receiver.
 */
class ScreenActionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val actionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    /**
     * Every path returns Unit, and an unknown actionId does nothing. The receiver must be of the
     * type its branch casts to, or the `as` cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val model = receiver as AdFormModel
                val state = model.state
                // The state becomes AdFormLoading before the job is launched, so the screen shows
                // loading as soon as this call returns, not only once the job starts.
                state.value = AdFormLoading
                model.scope.launch(block = AdFormLoadJob(model, null))
            }
            1 -> {
                val model = receiver as AdFormModel
                val state = model.state
                val ready = state.value as? AdFormReady
                // The action runs only from AdFormReady with no send in progress, so a repeated
                // tap during a send is ignored. Any other state leaves everything unchanged.
                if (ready != null && !ready.isSending) {
                    // A non-null result is a reason to block the send. It is stored as the error,
                    // and no job starts.
                    val blocage = blocageEnvoiFormulaire(ready.form, ready.isUploading, ready.isEditing)
                    if (blocage != null) {
                        state.value = ready.copy(error = blocage)
                    } else {
                        // Setting isSending before the launch makes the guard above reject further
                        // calls while it stays true.
                        state.value = ready.copy(isSending = true, error = null)
                        // The job receives `ready`, the snapshot taken before the copy, so in it
                        // isSending is still false.
                        model.scope.launch(block = AdFormSendJob(model, ready, null))
                    }
                }
            }
            2 -> (receiver as AdDialogModel).dialog.value = null
            3 -> {
                val model = receiver as FormScreenModel
                model.screenModelScope.launch(block = FormLoadJob(model, null))
            }
            4 -> {
                val model = receiver as FormScreenModel
                val value = model.state.value
                // This branch does not set isSubmitting itself. It passes the state snapshot it
                // checked to the submit job.
                if (!value.isSubmitting && value.canSubmit()) {
                    model.screenModelScope.launch(block = FormSubmitJob(model, value, null))
                }
            }
            // 5–9 (Stripe Link's sign-in and verification model, `A8.L_2`), 23–28 (the payment sheet's
            // wallet and Link models, `K9.c0`, `K9.e2_2`) and the else branch (`T9.d_2`) were Stripe
            // internals with no public call; nothing builds this class with them: dropped (README).
            10 -> (receiver as listing.ListingController).refresh()
            // Ids 11 and 12 make the same call, as do 14 and 16, 18 and 19, and 20 and 21.
            11 -> (receiver as profile.ProfileScreenModel).reload()
            12 -> (receiver as profile.ProfileScreenModel).reload()
            13 -> {
                val model = receiver as SignupScreenModel
                model.screenModelScope.launch(block = SignupStartJob(model, null))
            }
            14 -> (receiver as SignupScreenModel).confirmCode()
            15 -> {
                val model = receiver as SignupScreenModel
                val phone = toInternationalPhone(model.state.value.phone)
                // When the number can't be turned into international form, nothing is sent and no
                // error is shown.
                if (phone != null) {
                    model.launchRequest(SendCodeJob(model, phone, null))
                }
            }
            16 -> (receiver as SignupScreenModel).confirmCode()
            17 -> {
                val model = receiver as SignupScreenModel
                val value: SignupState = model.state.value
                val rules: ReglesInscription? = value.rules
                // Without loaded rules the step does nothing. Otherwise the checks run in order
                // (names, birth date, sex, city, age), and only the first failure is shown.
                if (rules != null) {
                    if (!value.firstName.isBlank() && !value.lastName.isBlank()) {
                        val birthDate = value.birthDate
                        if (birthDate == null) {
                            model.showError("Choisis ta date de naissance.")
                        } else if (value.sex == null) {
                            model.showError("Choisis ton sexe, tel qu'indiqu\u00e9 sur ta pi\u00e8ce d'identit\u00e9.")
                        } else if (value.city == null) {
                            model.showError("Choisis ta ville de r\u00e9sidence.")
                        } else {
                            val today = Clock.System.todayIn(TimeZone.UTC)
                            // The birth date is parsed as an ISO date, and parse throws on any
                            // other format. Today is taken in UTC, not local time.
                            val birth = LocalDate.parse(birthDate)
                            val years = today.year - birth.year
                            // One year less while this year's birthday has not come yet
                            val age = if (today.monthNumber < birth.monthNumber ||
                                today.monthNumber == birth.monthNumber && today.dayOfMonth < birth.dayOfMonth
                            ) years - 1 else years
                            // For example, a birthday on 15 June and today on 14 June, 18 years
                            // apart, gives 17, below a minimum of 18. An age equal to the minimum
                            // passes.
                            if (age < rules.ageMinimum) {
                                model.showError(
                                    "Il faut avoir au moins " + rules.ageMinimum +
                                        " ans pour cr\u00e9er un compte."
                                )
                            } else {
                                // The flow moves to the password step only when every check
                                // passes.
                                model.goToStep(SignupStep.MOT_DE_PASSE)
                            }
                        }
                    } else {
                        model.showError("Entre ton pr\u00e9nom et ton nom, tels qu'\u00e9crits sur ta pi\u00e8ce d'identit\u00e9.")
                    }
                }
            }
            18 -> (receiver as SignupScreenModel).goBack()
            19 -> (receiver as SignupScreenModel).goBack()
            20 -> (receiver as SignupScreenModel).retry()
            21 -> (receiver as SignupScreenModel).retry()
            22 -> {
                // Removes the last digit, from the confirmation first
                (receiver as SignupScreenModel).state.update { current ->
                    if (current.pinConfirmation.length > 0) {
                        // Digits come off the confirmation until it is empty, then off the PIN.
                        // dropLast on an empty PIN just yields an empty string.
                        current.copy(pinConfirmation = current.pinConfirmation.dropLast(1))
                    } else {
                        current.copy(pin = current.pin.dropLast(1))
                    }
                }
            }
            else -> Unit
        }
        return Unit
    }
}
