package app.feature.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
}
