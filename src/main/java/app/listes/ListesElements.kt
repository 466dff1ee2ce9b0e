/*
 * Composable row builders for two lists: a feed publication card, and a cell of the marketplace
 * grid that mixes products with sponsored ads. Both take their state and view models from the
 * caller and only wire click handlers onto shared card composables. The ad cell's hide path has a
 * fixed order: the callbacks run first, then the screen model's action.
 */
package app.listes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.feature.ads.AdCallbacks
import app.feature.ads.CelluleAnnonceSponsorisee
import app.feature.ads.PubliciteScreenModel
import app.feature.fil.CartePublication
import app.feature.fil.FeedViewModel
import app.feature.fil.FilSocialState
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.ads.LigneMelangee
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.marketplace.Produit
import marketplace.screens.ActionLambda2
import marketplace.screens.FetchNonLuesCountBody
import marketplace.screens.MarkNotificationReadBody

/** A publication of the Fil's list; its deletion asked puts it in [aSupprimer] (glue `ScreenBuilderLambda` 6). */
@Suppress("UNCHECKED_CAST")
@Composable
fun PublicationCarte(publication: PublicationDuFil, model: FeedViewModel, etat: State<FilSocialState>, aSupprimer: MutableState<*>) =
    CartePublication(publication, etat.value, model, publication.id in etat.value.commentairesOuverts) {
        (aSupprimer as MutableState<PublicationDuFil?>).value = publication
    }

/** A cell of the market grid mixed with ads (glue `ScreenBuilderLambda` 11): a product opens its page, an ad opens or hides. */
@Composable
fun GrilleElement(element: LigneMelangee, navigator: Navigator, model: PubliciteScreenModel, callbacks: AdCallbacks) = when (element) {
    is LigneMelangee.Organique -> {
        // Organic rows are expected to carry a Produit; any other value makes this cast throw.
        val produit = element.valeur as Produit
        // The tap handler is built from the navigator and this row, not from the product.
        ClickableCard(Modifier.fillMaxWidth(), FetchNonLuesCountBody(navigator, element)) {
            Text(produit.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text(formatMontant(produit.prix), color = AppColors.current().textSecondary)
        }
    }
    is LigneMelangee.Sponsorisee -> CelluleAnnonceSponsorisee(element.valeur, ActionLambda2(callbacks, element), {
        // Hiding runs the callback first, then builds the model's action for this same row and
        // invokes it at once, inside the same hide lambda.
        callbacks.masquer(element.valeur)
        MarkNotificationReadBody(model, element).invoke()
    })
}
