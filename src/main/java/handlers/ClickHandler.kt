package handlers

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import com.brivaro.app.domain.wallet.ContactCarnet
import app.transport.screen.RideTrackingState
import app.transport.screen.TransportScreenModel
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.feature.wallet.CarnetViewModel
import feature.wallet.CarteMowiboViewModel
import transport.TransportEvent
import wallet.TopUpScreenModel
import inscription.InscriptionModel
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Buttons of the glue `app.agence.screens.ScreenLambda` ([kind] tells which): the sign-up's birth date
 * taken from its picker, the dialog closed (5); the ride shown cancelled, its dialog closed (12); a rating sent with the
 * comment typed, none if blank (14); a beneficiary removed from the address book, its dialog closed at once (19); the
 * card's top-up amount sent, its dialog closed (21); the top-up page's back, to the form from the instructions (23).
 */
@Suppress("UNCHECKED_CAST")
class ClickHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                (first as DatePickerState).selectedDateMillis?.let {
                    (second as InscriptionModel).saisirDateNaissance(Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date.toString())
                }
                (third as MutableState<Any?>).value = false
            }
            14 -> (first as (Any?, Any?) -> Any?)((second as IntState).intValue, ((third as MutableState<*>).value as String?)?.ifBlank { null })
            12 -> {
                (second as RideTrackingState).course?.let { (first as TransportScreenModel).onEvent(TransportEvent.AnnulerCourse(it.id)) }
                (third as MutableState<Any?>).value = false
            }
            19 -> {
                (first as CarnetViewModel).supprimer((second as ContactCarnet).identifiant) {}
                (third as MutableState<Any?>).value = null
            }
            21 -> {
                (third as MutableState<Any?>).value = null
                ((second as MutableState<*>).value as String).toLongOrNull()?.let { (first as CarteMowiboViewModel).recharger(it) }
            }
            23 -> if ((third as androidx.compose.runtime.State<*>).value != null) (second as TopUpScreenModel).retourFormulaire() else (first as Navigator).pop()
        }
    }
}
