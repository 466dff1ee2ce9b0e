package app.feature.ads

import androidx.compose.runtime.Composable
import app.ui.components.FormTextField

/** Pieces of the ad forms. */
object AdComposables {
    /** The ad's text field: « * » after a required one's label, coloured while [enErreur]. */
    @Composable @JvmStatic
    fun AdInputField(valeur: String, obligatoire: Boolean, enErreur: Boolean, onChange: (String) -> Unit) =
        FormTextField(valeur, onChange, label = if (obligatoire) "Texte de l'annonce *" else "Texte de l'annonce", isError = enErreur, singleLine = false)

    /** A sponsored ad's card; a tap runs [onClick], hiding it is not offered here. */
    @Composable @JvmStatic
    fun AdCard(annonce: com.brivaro.app.domain.ads.AnnonceAffichable, onClick: () -> Unit) = CarteAnnonceSponsorisee(annonce, onClick, {})
}
