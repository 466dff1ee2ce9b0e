/*
 * Builds the LazyColumn content of a property page as a function object that is invoked with the
 * LazyListScope and adds one item per block in a fixed order. The linked listing, the state
 * banner, the characteristics, the description and the amenities are conditional, while the other
 * items are always added. The characteristics, computed once from lignesFiche, decide both their
 * own block and whether amenities appear, so the two never show together. Because etat.value and
 * message.value are read during invoke, the item set reflects the state at the moment the list
 * content is built.
 */
package app.immobilier.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import app.feature.immobilier.FicheState
import app.feature.immobilier.ImmobilierViewModel
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.domain.immobilier.LieuFiche
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.lignesFiche

/**
 * Contenu de la fiche d'un bien, bloc par bloc, dans la LazyColumn.
 */
internal class FicheLazyListBuilder(
    private val annonce: PublicationAnnonce?,
    private val bien: BienDetail,
    private val afficherAnnonce: Boolean,
    private val navigator: Navigator,
    private val etat: State<FicheState>,
    private val message: MutableState<String?>,
    private val couleurPrincipale: Long,
    private val couleurSecondaire: Long,
    private val couleurFond: Long,
    private val actions: ImmobilierViewModel,
    private val viewModel: BienDetailScreen,
    private val lieu: LieuFiche,
    private val couleurBordure: Long,
    private val couleurLien: Long,
    private val uriHandler: UriHandler,
    private val couleurAccent: Long,
) : (LazyListScope) -> Unit {
    /**
     * The order of the item calls is the on-screen order from top to bottom, so moving a call
     * moves its block.
     */
    override fun invoke(scope: LazyListScope) {
        // Annonce liée, s'il y en a une.
        annonce?.let {
            scope.item { DiasporaBody(annonce = it, ouverteDepuisAnnonce = afficherAnnonce, navigator = navigator) }
        }
        // Bannière des messages d'état, seulement si l'un d'eux est présent.
        val etatValue = etat.value
        // Any one of the four state messages, or the local message, is enough to add the banner;
        // the banner item receives the State objects themselves rather than the values read here.
        if (etatValue.erreur != null ||
            etatValue.avertissement != null ||
            etatValue.info != null ||
            etatValue.alerte != null ||
            message.value != null
        ) {
            scope.item { BanniereAlertes(etat = etat, message = message, couleurPrincipale = couleurPrincipale, couleurSecondaire = couleurSecondaire, couleurFond = couleurFond) }
        }

        scope.item { ComposableSingletons(bien = bien, navigator = navigator, actions = actions, viewModel = viewModel) }

        scope.item { BookingViewModel(couleurSecondaire = couleurSecondaire, couleurFond = couleurFond, bien = bien) }

        val caracteristiques = lignesFiche(bien)
        if (caracteristiques.isNotEmpty()) {
            scope.item { BibliothequeState(caracteristiques = caracteristiques, couleurFond = couleurFond) }
        }

        scope.item {
            FinanceTab(
                bien = bien,
                couleurFond = couleurFond,
                couleurPrincipale = couleurPrincipale,
                lieu = lieu,
                couleurBordure = couleurBordure,
                couleurLien = couleurLien,
                couleurSecondaire = couleurSecondaire,
                uriHandler = uriHandler,
                message = message,
            )
        }

        // Description, si elle n'est pas vide.
        bien.description?.takeIf { !it.isBlank() }?.let {
            // A null, empty or whitespace-only description adds no item, and the item receives the
            // whole bien rather than the checked text.
            scope.item { Effect(couleurFond = couleurFond, couleurSecondaire = couleurSecondaire, bien = bien) }
        }

        // Commodités, seulement sans caractéristiques structurées.
        if (caracteristiques.isEmpty() && bien.commodites.isNotEmpty()) {
            // A property with no characteristics and three amenities gets this item, while one
            // with any characteristic never does, whatever its amenities.
            scope.item { PaymentText(couleurFond = couleurFond, bien = bien, couleurPrincipale = couleurPrincipale, couleurAccent = couleurAccent, couleurSecondaire = couleurSecondaire) }
        }

        scope.item {
            FeedTab(
                couleurFond = couleurFond,
                couleurPrincipale = couleurPrincipale,
                couleurAccent = couleurAccent,
                bien = bien,
                couleurSecondaire = couleurSecondaire,
                lieu = lieu,
            )
        }
        scope.item { AddMoneyScreen() }
    }
}
