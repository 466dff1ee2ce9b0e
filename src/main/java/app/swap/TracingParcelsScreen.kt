package app.swap

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.actions2.OffreCard
import app.actions2.SwapListTileRow
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap

/** The swap pages' cards (`app.actions2`'s), under the names the glue `app.feature.ads.ScreenContentLambda` gives them. */
object TracingParcelsScreen {
    /** A swap of mine; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun SwapCard(swap: Swap, onClick: () -> Unit) = SwapListTileRow(swap, onClick)

    /** A cash offer with « Prendre ». */
    @Composable @JvmStatic
    fun OfferCard(offre: OffreEspeces, onPrendre: () -> Unit) = OffreCard(offre) { TextButton(onClick = onPrendre) { Text("Prendre") } }
}
