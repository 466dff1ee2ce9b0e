package reservation

import androidx.compose.runtime.Composable
import app.immobilier.screens.CarteArgentSejour
import com.brivaro.app.data.immobilier.ReservationSejour

/** A stay reservation's cards. */
object ReservationComponents {
    /** Its money card (the stay's payment summary); [payeParVoyageur] labels the total as paid by the traveller. */
    @Composable @JvmStatic
    fun ReservationCard(reservation: ReservationSejour, payeParVoyageur: Boolean) = CarteArgentSejour(reservation, payeParVoyageur)
}
