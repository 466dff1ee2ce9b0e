/*
 * Holds three captured values and a selector; `invoke` casts the two arguments and the slots into
 * the types one of seven branches needs. The branches set a swap code selection, sync form field
 * values with an unchanged flag, apply a map viewport change, forward a building selection, submit
 * an offer, create a check-out inventory, or set trip dates and reload. Several branches launch
 * jobs on a screen model scope, and two update the model's state with a compare-and-set retry
 * loop.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import app.cart.CarteViewModel
import app.feature.immobilier.CreateCheckOutJob
import app.feature.immobilier.EtatLieuxModel
import app.feature.immobilier.OffreDeletedCallback
import app.feature.immobilier.OffreSubmitJob
import app.feature.immobilier.SearchViewModel
import app.dortalin.screens.BienListener
import app.immobilier.screens.BienHolder
import app.immobilier.screens.ClickCallback
import app.immobilier.screens.DialogDismissAction
import app.immobilier.screens.EtatsDesLieuxScreen
import app.maps.GeoPoint
import app.navigation2.ZoneBounds
import app.ui.fields.FieldValue
import app.ui.form.FlagElement
import app.ui.form.FormFieldState
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.Immeuble
import com.brivaro.app.domain.immobilier.TYPES_CONSTAT
import com.brivaro.app.domain.swap.Swap
import com.stripe.android.uicore.elements.IdentifierSpec
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlin.math.floor

/** Shared two-argument callback; [kind] selects which captured behaviour runs. */
class EventHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Takes kind first so it can be passed positionally; the state lands in first.
     */
    constructor(kind: Int, state: MutableState<*>, second: Any?, third: Any?) : this(state, second, third, kind)

    override fun invoke(x: Any?, y: Any?): Any? {
        // Stays null unless branch 1 reaches the flag update, so that branch returns null when no
        // flag is given.
        var result: Unit? = null
        when (kind) {
            // Fills first with the code, second with the swap id and third with a fixed mode text.
            0 -> {
                val item = x as Swap
                val code = y as String
                (first as MutableState<String>).value = code
                (second as MutableState<String>).value = item.id
                (third as MutableState<String>).value = "code"
                return Unit
            }
            1 -> {
                val pays = x as String?
                val values = y as List<Pair<IdentifierSpec, FieldValue>>
                val st = first as FormFieldState
                if (pays != null) {
                    // The country is stored before the list is merged, so a Country entry in
                    // values overrides it.
                    st.fieldValues[IdentifierSpec.Country] = pays
                }
                st.fieldValues.putAll(values.associate { it.first to it.second.value })
                // Unchanged when every current value equals its initial value.
                val unchanged = st.fieldValues.isEmpty() || st.fieldValues.all { (k, initial) ->
                    (third as Map<IdentifierSpec?, String?>?)?.get(k).orEmpty() == initial
                }
                // An empty field map counts as unchanged; a key missing from the initial map, or a
                // null map, compares as an empty string, so a field cleared to empty still
                // matches.
                st.unchanged = unchanged
                val flag = second as FlagElement?
                if (flag != null) {
                    val key = flag.identifier
                    // The flag receives the result as the text true or false.
                    val rawValue = mapOf(key to unchanged.toString())[key]
                    if (rawValue != null) {
                        flag.controller.onRawValueChange(rawValue)
                    }
                    result = Unit
                }
                return result
            }
            2 -> {
                val rectangle = x as ZoneBounds
                val zoom = y as Double
                val step2 = second as CarteViewModel
                step2.zone.value = rectangle
                step2.zoom.value = zoom
                // With no tile zoom set, tuileZoom stays null and a refresh always runs; otherwise
                // zoom 12.7 floors to 12 and refreshes only if that differs from the current tile
                // zoom.
                val tuileZoom =
                    if (step2.tileZoom != null) floor(zoom).toInt().coerceIn(0, 22) else null
                if (tuileZoom == null || tuileZoom != step2.tileZoom) {
                    step2.refresh(true)
                }
                // The centre is the midpoint of the two corner coordinates.
                val position = GeoPoint(
                    (rectangle.lat1 + rectangle.lat2) / 2.0,
                    (rectangle.lon1 + rectangle.lon2) / 2.0
                )
                val onClick = first as MutableState<DoubleArray>
                // Unlike ActionLambda kind 1, this array carries no counter element.
                onClick.value = doubleArrayOf(
                    position.lat, position.lon, zoom,
                )
                val lambda = third as ((GeoPoint, Double) -> Any?)?
                lambda?.invoke(position, zoom)
                return Unit
            }
            3 -> {
                val type = x as String
                val codePostal = y as Int?
                val batiments: List<BatimentProgramme> = (second as Immeuble).batiments
                (first as BienListener).select(type, codePostal, batiments, third as List<Any?>)
                return Unit
            }
            4 -> {
                val telephone = x as String
                val message = y as String
                val bienId = (third as BienHolder).bienId
                val callback = ClickCallback(15, first as MutableState<*>)
                val model = second as OffreDeletedCallback

                // The offer is sent only when no send is in progress; the callback wraps the state
                // in first.
                if (!model.state.value.sending) model.screenModelScope.launch(
                    block = OffreSubmitJob(model, telephone, message, bienId, callback, null)
                )
                return Unit
            }
            5 -> {
                val type = x as String
                val observation = y as String
                val bailId = (third as EtatsDesLieuxScreen).bailId
                val callback = DialogDismissAction(1, first as MutableState<*>)
                val m = second as EtatLieuxModel
                // Only a type matching a key in TYPES_CONSTAT starts the check-out job; any other
                // type leaves a message asking for entry or exit.
                val isValid = TYPES_CONSTAT.any { it.cle == type }
                if (isValid) {
                    m.launchForBail(bailId, CreateCheckOutJob(m, bailId, type, observation, callback, null))
                } else {
                    // Retries until the copy is written over an unchanged state, so a concurrent
                    // update is not lost.
                    while (true) {
                        val current = m.state.value
                        val updated = current.copy(
                            message = "Choisissez : entrée ou sortie."
                        )
                        if (m.state.compareAndSet(current, updated)) break
                    }
                }
                return Unit
            }
            else -> {
                val dateDepart = x as LocalDate
                val dateFin = y as LocalDate
                (first as MutableState<Boolean>).value = false
                val step2 = second as SearchViewModel
                val aujourdhui = third as LocalDate
                // Same compare-and-set retry as branch 5, replacing both dates in one write.
                while (true) {
                    val current = step2.state.value
                    val updated = current.copy(
                        dateDepart = dateDepart, dateRetour = dateFin
                    )
                    if (step2.state.compareAndSet(current, updated)) break
                }
                // Reload runs after the dates are stored, with the reference day taken from third.
                step2.reload(aujourdhui)
                return Unit
            }
        }
    }
}
