package app.feature.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import com.brivaro.app.domain.ads.AnnonceAffichable

/**
 * Les deux rendus d'une annonce sponsorisée sous les noms que rappelle leur relance ([AdCardLambda]) :
 * la carte ([CarteAnnonceSponsorisee]) et la cellule de liste ([CelluleAnnonceSponsorisee]).
 */
object AdCardScreens {
    @JvmStatic
    @Composable
    fun AnnonceCard(annonce: AnnonceAffichable, onClick: () -> Unit, onDismiss: () -> Unit, modifier: Modifier) =
        CarteAnnonceSponsorisee(annonce, onClick, onDismiss, modifier)

    @JvmStatic
    @Composable
    fun AnnonceBanner(annonce: AnnonceAffichable, onClick: () -> Unit, onDismiss: () -> Unit, modifier: Modifier) =
        CelluleAnnonceSponsorisee(annonce, onClick, onDismiss, modifier)

    /** The sponsoring mention in the form its restart ([TextLambda] 0) calls. */
    @JvmStatic
    fun MentionSponsorisee(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, mention: String) =
        composeIn(composer, 0) { MentionSponsorisee(mention, modifier ?: Modifier) }
}
