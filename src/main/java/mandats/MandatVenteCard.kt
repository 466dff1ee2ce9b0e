package mandats

import androidx.compose.runtime.Composer
import app.agence.screens.MandatVenteCarte
import app.ui.compat.composeIn
import com.brivaro.app.data.agence.MandatVente

/** A sale mandate's card ([MandatVenteCarte]: sign, refuse, end) in the compiled form the glue `app.agence.screens.ScreenLambda` 0 calls. */
object MandatVenteCard {
    fun show(vente: MandatVente, onSigner: () -> Unit, onRefuser: () -> Unit, onTerminer: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { MandatVenteCarte(vente, onSigner, onRefuser, onTerminer) }
}
