package app.callbacks

import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.marketplace.Commande
import com.brivaro.app.domain.marketplace.RetourCommande
import marketplace.screens.CommandeRetourSuiviScreen

/** Once a return of [commande] is filed (glue `app.feature.ads.ActionDispatcher` 25), its follow-up page replaces the form. */
class OrderCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val navigator: Navigator,
    private val commande: Commande,
) : (RetourCommande) -> Unit {
    override fun invoke(retour: RetourCommande) = navigator.replace(CommandeRetourSuiviScreen(commande.id, retour.id))
}
