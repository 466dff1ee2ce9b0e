package fil

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feature.fil.FeedViewModel
import app.feature.immobilier.AlertesViewModel
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.feature.immobilier.PublierBienState
import com.brivaro.app.feature.immobilier.PublierBienViewModel
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The confirm buttons of the dialogs that the glue `app.agence.screens.ScreenLambda` draws ([kind]
 * tells which): a publication or an alert deleted and its dialog closed (1, 14), a stay's dates (17), a
 * visit moved to a slot (18), the day picked for it (19), the wizard's step back (23), a listing's date (24).
 */
@Suppress("UNCHECKED_CAST")
class ClickAction(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                (first as FeedViewModel).supprimerPublication((second as PublicationDuFil).id)
                (third as MutableState<Any?>).value = null
            }
            14 -> {
                (first as AlertesViewModel).supprimer((second as AlerteImmobilier).id)
                (third as MutableState<Any?>).value = null
            }
            17 -> (third as (LocalDate, LocalDate) -> Any?)(first as LocalDate, second as LocalDate)
            18 -> (second as (Any?, Any?) -> Any?)(first, (third as MutableState<*>).value)
            19 -> {
                (third as MutableState<Any?>).value = jour(second as DatePickerState)
                (first as MutableState<Any?>).value = false
            }
            23 -> {
                val etat = (first as State<*>).value as PublierBienState
                if (etat.etape == EtapePublication.TYPE) (second as Navigator).pop() else (third as PublierBienViewModel).retourEtapePrecedente()
            }
            24 -> {
                jour(first as DatePickerState)?.let { (second as (LocalDate) -> Any?)(it) }
                (third as MutableState<Any?>).value = false
            }
        }
    }

    /** The day the picker holds (its millis are UTC midnight), or null. */
    private fun jour(picker: DatePickerState) =
        picker.selectedDateMillis?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date }
}
