package app.abonnement

import com.brivaro.app.domain.abonnement.CreationAbonnement
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.abonnement.LigneCreationAbonnement
import com.brivaro.app.domain.abonnement.LivraisonAbonnement
import com.brivaro.app.feature.abonnement.NouvelAbonnementUiState
import com.brivaro.app.feature.abonnement.NouvelAbonnementViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The subscription form's send, as the glue `app.conversation.state.ActionInvoker` kind 7 launches
 * it: the articles of [etat] as the basket [nom], every [frequence] (on [jour], when it has one),
 * delivered to [adresse] at the position given, ordered by itself while [estActif].
 */
class AbonnementCoroutine(
    private val screenModel: NouvelAbonnementViewModel,
    private val nom: String,
    private val frequence: FrequenceAbonnement,
    private val jour: Int?,
    private val etat: NouvelAbonnementUiState,
    private val adresse: String,
    private val latitude: Double,
    private val longitude: Double,
    private val estActif: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.envoyer(
        CreationAbonnement(
            etat.articles.map { LigneCreationAbonnement(it.produitId, it.quantite) }, frequence.code, jour?.toString().orEmpty(), adresse,
            LivraisonAbonnement(latitude, longitude), estActif, nom.trim().ifEmpty { null },
        ),
        frequence,
        etat.articles,
    )
}
