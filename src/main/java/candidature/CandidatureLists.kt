package candidature

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.carte.CandidaturesBodyLambda
import app.ui.carte.PuceFadjia
import app.ui.components.CityField

/** A choice among [items] (the glue `app.agence.screens.ComposeActionDispatcher` 18 restarts it): the list field that opens a menu. */
object AgricultureApiClient {
    @Composable @JvmStatic
    fun candidatureList(items: ArrayList<String>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier?) =
        CityField.cityList(items, selected, onSelected, modifier)
}

/** The status pill [PuceFadjia] in the form its restart lambda calls (`ComposeActionDispatcher` 19). */
object PuceComposables {
    @Composable @JvmStatic
    fun puce(texte: String, modifier: Modifier, ton: CandidaturesBodyLambda, icone: ImageVector?) = PuceFadjia(texte, modifier, ton, icone)
}
