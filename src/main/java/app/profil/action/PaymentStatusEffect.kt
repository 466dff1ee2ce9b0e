package app.profil.action

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.domain.pay.ComptoirOuvert
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Demande l'ouverture du comptoir pour le code de l'écran et le montant donné,
 * puis publie le comptoir ouvert ou le message d'erreur.
 */
internal suspend fun chargerComptoirOuvert(
    repository: PayRepository,
    screen: PayerMontantScreen,
    montant: Long,
    enCours: MutableState<Boolean>,
    comptoirOuvert: MutableState<ComptoirOuvert?>,
    erreur: MutableState<String?>,
) {
    // Stays true while ouvrirComptoir suspends.
    enCours.value = true
    when (val result = repository.ouvrirComptoir(screen.code, montant)) {
        is SuccessResult -> comptoirOuvert.value = result.data
        is ErrorResult -> erreur.value = result.message
        is NetworkError -> erreur.value = "Connexion impossible. Rien n'a \u00e9t\u00e9 pay\u00e9."
    }
    // Reset once either a comptoir or an error message has been published.
    enCours.value = false
}

/**
 * [chargerComptoirOuvert] as the counter's amount step launches it (the glue
 * `app.conversation.state.ActionInvoker` kind 10), its states typed as the step holds them.
 */
@Suppress("UNCHECKED_CAST")
class PaymentStatusEffect(
    private val repository: PayRepository,
    private val screen: PayerMontantScreen,
    private val montant: Long,
    private val enCours: MutableState<*>,
    private val comptoirOuvert: MutableState<*>,
    private val erreur: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = chargerComptoirOuvert(
        repository, screen, montant, enCours as MutableState<Boolean>, comptoirOuvert as MutableState<ComptoirOuvert?>, erreur,
    )
}
