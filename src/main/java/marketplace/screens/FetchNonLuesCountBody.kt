package marketplace.screens

import app.navigation.screens.MarcheProductScreen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.ads.LigneMelangee
import com.brivaro.app.domain.marketplace.Produit

/** The tap on a catalogue row of a mixed list: the product's page. */
class FetchNonLuesCountBody(private val navigator: Navigator, private val ligne: LigneMelangee) : () -> Unit {
    override fun invoke() = navigator.push(MarcheProductScreen((ligne.valeur as Produit).id))
}
