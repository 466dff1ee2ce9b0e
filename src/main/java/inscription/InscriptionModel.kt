package inscription

import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.GenerateBrivaroIdBlock
import com.brivaro.app.data.auth.InscriptionRulesBlock
import com.brivaro.app.data.auth.changePassword
import com.brivaro.app.data.auth.verifyOtp
import com.brivaro.app.domain.auth.RegisterRequest
import com.brivaro.app.domain.auth.ReglesInscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import signup.SendCodeJob
import signup.SignupStartJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.Period

/** The sign-up screen's name for its model. */
typealias InscriptionModele = InscriptionModel

/** The glue's name for it (`app.feature.ads.ReferenceDispatcher` 11–17, the steps' fields and PIN pad). */
typealias RegistrationViewModel = InscriptionModel

/** What the sign-up wizard shows: the step, the rules, what is typed so far, a call running, an error. */
data class InscriptionState(
    val etape: InscriptionStep = InscriptionStep.NUMERO,
    val regles: ReglesInscription? = null,
    val enCours: Boolean = false,
    val erreur: String? = null,
    @JvmField val phone: String = "",
    @JvmField val code: String = "",
    val prenom: String = "",
    val nom: String = "",
    val dateNaissance: String = "",
    val genre: String = "",
    val ville: String = "",
    val motDePasse: String = "",
    val pin: String = "",
    val pinConfirmation: String = "",
    val identifiant: String? = null,
    val email: String = "",
    val consentement: Boolean = false,
    val showPhoneError: Boolean = false,
    /** The divisions a search found, each under the name shown for it. */
    val divisions: List<DivisionSelection> = emptyList(),
    /** The division the account is registered in: the residence typed, or the one picked in the list. */
    val division: Division? = null,
    val divisionError: String? = null,
) {
    @JvmField val loading = enCours
    val isLoading get() = enCours
    @JvmField val errorMessage = erreur
    val pinError get() = erreur
    val rules get() = regles
    val firstName get() = prenom
    val lastName get() = nom
    val birthDate get() = dateNaissance.trim().ifEmpty { null }
    val sex get() = genre.ifEmpty { null }
    val city get() = ville.trim().ifEmpty { null }
    val gender get() = sex
    val isSubmitting get() = enCours

    /** The SMS code was sent: the number's page shows its code part (`PhoneStepContent`). */
    @JvmField val showCode = etape == InscriptionStep.CODE

    /** The number as the server knows it: +224 and the nine digits typed. */
    val telephone get() = "+224" + phone.filter(Char::isDigit)
}

/**
 * The sign-up wizard (GET /auth/inscription/regles, /auth/check-phone, POST /auth/send-otp,
 * /auth/verify-otp, /auth/register, GET /auth/brivaro-id/generate): number, SMS code, identity
 * (minimum age of the rules), password, PIN typed twice; the account made, the session is saved
 * and the password set on it.
 */
class InscriptionModel(internal val store: AuthStore) : ScreenModel {
    val etat = MutableStateFlow(InscriptionState())
    val state get() = etat

    init { chargerRegles() }

    fun chargerRegles() {
        screenModelScope.launch { loadSteps(this@InscriptionModel) }
    }

    fun saisirTelephone(value: String) = etat.update { it.copy(phone = value.filter(Char::isDigit).take(9), erreur = null) }
    fun saisirCode(value: String) = etat.update { it.copy(code = value.filter(Char::isDigit).take(6), erreur = null) }
    fun saisirPrenom(value: String) = etat.update { it.copy(prenom = value.take(100), erreur = null) }
    fun saisirNom(value: String) = etat.update { it.copy(nom = value.take(100), erreur = null) }
    fun saisirDateNaissance(value: String) = etat.update { it.copy(dateNaissance = value, erreur = null) }
    fun saisirGenre(value: String) = etat.update { it.copy(genre = value, erreur = null) }
    fun saisirVille(value: String) = etat.update { it.copy(ville = value, division = value.trim().ifEmpty { null }?.let { v -> Division(v, v) }, erreur = null) }
    fun saisirMotDePasse(value: String) = etat.update { it.copy(motDePasse = value, erreur = null) }
    fun onConsentChanged(value: Boolean) = etat.update { it.copy(consentement = value, erreur = null) }

    /** A known number can't sign up again; otherwise the SMS code is sent (or the code step skipped). */
    fun continuerNumero() {
        val telephone = etat.value.telephone
        if (etat.value.phone.length != 9) return erreur("Le numéro doit avoir 9 chiffres.")
        screenModelScope.launch(block = SignupStartJob(this, null))
    }

    fun renvoyerCode() = launchRequest(SendCodeJob(this, etat.value.telephone, null))

    fun launchRequest(job: suspend CoroutineScope.() -> Unit) {
        screenModelScope.launch(block = job)
    }

    fun confirmCode() = verifierCode()

    /** The rules again (a sign-up can't go past the identity step without them). */
    fun retry() = chargerRegles()

    fun verifierCode() {
        val s = etat.value
        if (s.code.length != 6) return
        screenModelScope.launch { appel({ store.verifyOtp(s.telephone, s.code, "") }) { aller(InscriptionStep.IDENTITE) } }
    }

    /** Names, a birth date (AAAA-MM-JJ) giving at least the rules' minimum age, a sex. */
    fun continuerIdentite() {
        val s = etat.value
        val naissance = runCatching { LocalDate.parse(s.dateNaissance.trim()) }.getOrNull()
        val ageMinimum = s.regles?.ageMinimum ?: 0
        when {
            s.prenom.isBlank() || s.nom.isBlank() -> erreur("Indique ton prénom et ton nom.")
            naissance == null -> erreur("Date de naissance au format AAAA-MM-JJ.")
            Period.between(naissance, LocalDate.now()).years < ageMinimum -> erreur("Il faut avoir au moins $ageMinimum ans.")
            s.genre.isEmpty() -> erreur("Choisis ton sexe.")
            else -> aller(InscriptionStep.MOT_DE_PASSE)
        }
    }

    fun continuerMotDePasse() =
        if (etat.value.motDePasse.length < 8) erreur("Le mot de passe doit avoir au moins 8 caractères.")
        else aller(InscriptionStep.PIN)

    /** A digit fills the PIN, then its confirmation; both full, they must match to create the account. */
    fun chiffrePin(digit: Char) {
        val s = etat.value
        if (s.enCours) return
        when {
            s.pin.length < PIN_LONGUEUR -> etat.update { it.copy(pin = it.pin + digit, erreur = null) }
            s.pinConfirmation.length < PIN_LONGUEUR -> {
                val confirmation = s.pinConfirmation + digit
                etat.update { it.copy(pinConfirmation = confirmation, erreur = null) }
                if (confirmation.length == PIN_LONGUEUR) {
                    if (confirmation == s.pin) creerCompte()
                    else etat.update { it.copy(pin = "", pinConfirmation = "", erreur = "Les deux codes ne correspondent pas. Recommence.") }
                }
            }
        }
    }

    fun effacerChiffrePin() = etat.update {
        if (it.pinConfirmation.isNotEmpty()) it.copy(pinConfirmation = it.pinConfirmation.dropLast(1))
        else it.copy(pin = it.pin.dropLast(1))
    }

    /** Back: the step before, or off the screen from the first; nothing while a call runs or once signed up. */
    fun retour(navigator: Navigator) {
        val s = etat.value
        if (!s.enCours && s.etape == InscriptionStep.NUMERO) navigator.pop() else goBack()
    }

    /** The step before; nothing on the first step, while a call runs or once signed up. */
    fun goBack() {
        val s = etat.value
        when {
            s.enCours || s.etape == InscriptionStep.BIENVENUE || s.etape == InscriptionStep.NUMERO -> Unit
            s.etape == InscriptionStep.IDENTITE && s.regles?.otpObligatoire == false -> aller(InscriptionStep.NUMERO)
            else -> aller(InscriptionStep.entries[s.etape.ordinal - 1])
        }
    }

    private fun creerCompte() {
        val s = etat.value
        val request = RegisterRequest(s.telephone, s.prenom.trim(), s.nom.trim(), email = s.email.trim().ifEmpty { null },
            genre = s.genre, dateNaissance = s.dateNaissance.trim(), localite = s.ville.trim().ifEmpty { null }, codePin = s.pin)
        launchRequest { register(request) }
    }

    /** POST /auth/register; then the password is set (a failure is told on the welcome) and a Brivaro id generated, or the PIN is typed again. */
    suspend fun register(request: RegisterRequest) {
        val s = etat.value
        etat.update { it.copy(enCours = true, erreur = null) }
        when (val result = store.register(request)) {
            is SuccessResult -> {
                val changement = safeApiCall { store.changePassword("", s.motDePasse) }
                val id = (safeApiCall { store.GenerateBrivaroIdBlock() } as? SuccessResult)?.data?.affichage
                // The account is made either way (registering again would be refused), so a password
                // that could not be set is told on the welcome.
                val erreur = if (changement is SuccessResult) null else "Ton mot de passe n'a pas été enregistré : ${message(changement)}"
                etat.update { it.copy(enCours = false, identifiant = id, etape = InscriptionStep.BIENVENUE, erreur = erreur) }
            }
            else -> etat.update { it.copy(enCours = false, pin = "", pinConfirmation = "", erreur = message(result)) }
        }
    }

    internal suspend fun <T> appel(block: suspend () -> T, onSuccess: suspend (T) -> Unit) {
        etat.update { it.copy(enCours = true, erreur = null) }
        val result = safeApiCall(block)
        etat.update { it.copy(enCours = false) }
        if (result is SuccessResult) onSuccess(result.data) else erreur(message(result))
    }

    private fun message(result: ApiResult<*>) =
        (result as? ErrorResult)?.message ?: "Pas de connexion. Vérifie ton réseau et réessaie."

    private fun erreur(message: String) = etat.update { it.copy(erreur = message) }

    private fun aller(etape: InscriptionStep) = etat.update { it.copy(etape = etape, erreur = null) }

    fun showError(message: String) = erreur(message)

    fun goToStep(etape: InscriptionStep) = aller(etape)

    /** The current step sent on (`InscriptionViewModelContinuationG`). */
    suspend fun advance() = submitStep(this, null)

    companion object {
        const val PIN_LONGUEUR = 6

        /**
         * [etape] (the current one when null) sent on, as its « Continuer » does: the number checked and
         * the code sent, the code checked, the identity and the password checked; the PIN moves on by its pad.
         */
        @JvmStatic
        suspend fun submitStep(model: InscriptionModel, etape: InscriptionStep?) {
            if (etape != null && etape != model.etat.value.etape) return
            when (model.etat.value.etape) {
                InscriptionStep.NUMERO -> model.continuerNumero()
                InscriptionStep.CODE -> model.verifierCode()
                InscriptionStep.IDENTITE -> model.continuerIdentite()
                InscriptionStep.MOT_DE_PASSE -> model.continuerMotDePasse()
                else -> Unit
            }
        }

        /** The rules that set the wizard's steps (minimum age, SMS code step or not), into [model]'s state. */
        @JvmStatic
        suspend fun loadSteps(model: InscriptionModel) =
            model.appel({ model.store.InscriptionRulesBlock() }) { r -> model.etat.update { it.copy(regles = r) } }
    }
}
