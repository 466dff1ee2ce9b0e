/*
 * Bundles up to eight captured values and an integer selector into one no-argument callable, and
 * `invoke` casts the slots back to the types each branch expects. The five branches start a swap
 * load, recentre the map on search hits, start a trip search, resolve a Koin view model, or start
 * a payment. The secondary constructors fix the slot order for kinds 1, 4 and 2, so callers pass
 * named values without knowing where each lands. Kinds 0 and 3 are built through the primary
 * constructor, and each branch depends on slot positions matching its casts exactly.
 */
package app.actions2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutines.DistanceCalculator
import app.coroutines.LongParser
import app.maps.CarteRepository
import app.maps.GeoPoint
import app.profil.action.ProfilActionHandler
import app.profil.action.ProfilPayJob
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.carte.CarteItem
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.domain.common.PointGeographique
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import location.Address
import logistics.screens.TripSearchJob
import logistics.screens.TripSearchModel
import logistics.screens.Accepted
import logistics.screens.DateSelectionState
import org.koin.core.qualifier.Qualifier
import swap.SwapLoad
import swap.SwapScreenModel
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.resolveViewModel
import org.koin.viewmodel.toExtras

/** Shared no-argument callback; [kind] selects which captured behaviour runs. */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Map recentre callback (kind 1): point goes to first, fallback to sixth, repository to
     * seventh and counter to eighth, matching the casts in branch 1.
     */
    constructor(
        point: PointGeographique?,
        fallback: GeoPoint?,
        repository: CarteRepository,
        query: MutableState<*>,
        trimmedQuery: MutableState<*>,
        lastQuery: MutableState<*>,
        counter: MutableLongState,
        cameraTarget: MutableState<*>,
    ) : this(point, query, trimmedQuery, lastQuery, cameraTarget, fallback, repository, counter, 1)

    /**
     * Payment callback (kind 4, run by the else branch); a non-null montantFixe means the typed
     * amount is never parsed.
     */
    constructor(
        montantFixe: Long?,
        scope: CoroutineScope,
        saisie: MutableState<*>,
        erreur: MutableState<*>,
        payRepository: PayRepository,
        handler: ProfilActionHandler,
        chargement: MutableState<*>,
        navigator: Navigator,
    ) : this(montantFixe, saisie, erreur, chargement, scope, payRepository, handler, navigator, 4)

    /**
     * Trip search callback (kind 2): nom goes to second and the two date selections to seventh and
     * eighth.
     */
    constructor(
        ville: String?,
        date: LocalDate?,
        prix: Double?,
        places: Long?,
        model: TripSearchModel,
        depart: DateSelectionState,
        retour: DateSelectionState,
        nom: MutableState<*>,
    ) : this(ville, nom, date, prix, places, model, depart, retour, 2)

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Any kind other than 0 to 3 falls through to the payment branch.
        when (kind) {
            0 -> {
                // toLong throws when the text is not a whole number, while the amount below falls
                // back to 0.0 instead.
                val id = (second as State<String>).value.toLong()
                val monant = (third as State<String>).value.toDoubleOrNull() ?: 0.0
                val value = (fourth as State<String>).value
                // A blank value becomes null rather than being passed on as text.
                val tuile = (fifth as State<String>).value.takeIf { !it.isBlank() }
                // Kind 0 of EventHandler writes the chosen swap's code, its id and a fixed mode
                // into the three states held in sixth to eighth.
                val lambda = EventHandler(sixth, seventh, eighth, 0)
                val swap1 = first as SwapScreenModel
                swap1.screenModelScope.launch(
                    block = SwapLoad(swap1, id, monant, value, tuile, lambda, null)
                )
                return Unit
            }
            1 -> {
                // The trimmed query goes to third while fourth keeps the raw text.
                val query = second as State<String>
                (third as MutableState<String>).value = query.value.trim()
                (fourth as MutableState<String>).value = query.value
                // The search point wins; the fallback in sixth is used only when it is null, and
                // with neither the hits stay unfiltered.
                val point = first as PointGeographique?
                val position: GeoPoint? = if (point != null) GeoPoint(
                    point.latitude,
                    point.longitude
                ) else sixth as GeoPoint?
                val state = seventh as CarteRepository

                var hits: List<CarteItem> = state.results.value
                if (position != null && hits.isNotEmpty()) {
                    val origin = Address(position.lat, position.lon)
                    val withDistance = hits.map { item ->
                        item to DistanceCalculator.distance(origin, Address(item.latitude, item.longitude))
                    }
                    // Keep results within 15 km, or only the nearest one when none is that close.
                    val filteredOnly = withDistance.filter { (_, dist) -> dist <= 15000.0 }
                    // Example: hits at 3 km, 20 km and 40 km keep only the 3 km one; hits at 20 km
                    // and 40 km keep just the 20 km one, so a non-empty list stays non-empty.
                    hits = (if (filteredOnly.isEmpty()) listOf(withDistance.minBy { it.second }) else filteredOnly)
                        .map { it.first }
                }
                val pair: Pair<GeoPoint, Double>? = when {
                    hits.isEmpty() -> null
                    hits.size == 1 -> {
                        val item = hits[0]
                        // A single hit is centred at the fixed zoom 15.
                        GeoPoint(item.latitude, item.longitude) to 15.0
                    }
                    else -> {
                        val minLat = hits.minOf { it.latitude }
                        val maxLat = hits.maxOf { it.latitude }
                        val minLon = hits.minOf { it.longitude }
                        val maxLon = hits.maxOf { it.longitude }
                        // Padding adds 15% of the longitude span on each side, so the divisor is
                        // 1.3 times the span; a 10 degree span gives 540 / 13 ≈ 41.5, log2 ≈ 5.4,
                        // zoom 5, while equal longitudes hit the 1e-06 floor, clamp to 22 and end
                        // at 15.
                        val spanLon = (maxLon - minLon) * 0.15
                        // Zoom that fits the padded longitude span into 540 units, capped at 15.
                        val zoom = min(
                            floor(
                                ln(
                                    540.0 / (spanLon + maxLon - (minLon - spanLon)).coerceAtLeast(1e-06)
                                ) / ln(2.0)
                            ).toInt().coerceIn(0, 22).toDouble(), 15.0
                        )
                        // The centre is the midpoint of the unpadded bounds; latitude affects only
                        // the centre, never the zoom.
                        GeoPoint((minLat + maxLat) / 2.0, (minLon + maxLon) / 2.0) to zoom
                    }
                }
                if (pair != null) {
                    val center = pair.first
                    val zoom = pair.second
                    val counter = eighth as MutableLongState
                    // The counter travels as the fourth array element, so every recentre carries a
                    // new sequence number.
                    counter.longValue = counter.longValue + 1L
                    (fifth as MutableState<DoubleArray>).value = doubleArrayOf(
                        center.lat, center.lon, zoom, counter.longValue.toDouble()
                    )
                }
                // Results and selection are cleared whether or not a recentre happened.
                state.updateResults(emptyList())
                state.selected.value = null
                return Unit
            }
            2 -> {
                // Nothing happens unless city, date, price and seat count are all non-null; the
                // date is only checked for null here.
                val ville = first as String?
                if (ville != null && third as LocalDate? != null) {
                    val valueD = fourth as Double?
                    if (valueD != null) {
                        val valueL = fifth as Long?
                        if (valueL != null) {
                            // seventh must be an Accepted selection or the cast throws, whereas a
                            // return selection of any other kind just yields a null end date.
                            val dateDepart = (seventh as Accepted).isoCode
                            val dateFin: String? = (eighth as DateSelectionState? as? Accepted)?.isoCode
                            // A blank name becomes null.
                            val f1: String? =
                                (second as State<String>).value.trim().ifEmpty { null }
                            val step2 = sixth as TripSearchModel

                            // A search already in progress makes this call do nothing.
                            if (!step2.state.value.enCours) step2.screenModelScope.launch(
                                block = TripSearchJob(step2, ville, dateDepart, valueD, valueL, dateFin, f1, null)
                            )
                        }
                    }
                }
                return Unit
            }
            // The optional bundle producer in first becomes creation extras for the owner in
            // second, or empty extras when it or its result is null; the activity in third
            // supplies the Koin scope.
            3 -> return resolveViewModel(
                fourth as KClass<ViewModel>,
                fifth as ViewModelStore,
                sixth as String?,
                (first as (() -> Bundle?)?)?.invoke()?.toExtras(second as ViewModelStoreOwner) ?: CreationExtras.Empty,
                seventh as Qualifier?,
                (third as ComponentActivity).getKoinScope(),
                eighth as (() -> ParametersHolder)?
            )
            else -> {
                val montantFixe = first as Long?
                val montant = montantFixe ?: LongParser.parse((second as State<String>).value)
                val messageErreur = third as MutableState<String?>
                // The error shows only when there is no fixed amount and the typed text fails to
                // parse; nothing here clears it on success.
                if (montantFixe == null && montant == null) {
                    messageErreur.value = "Montant invalide : un nombre entier, sans virgule."
                } else {
                    // The job gets the repository, handler, parsed amount, loading and error
                    // states and navigator, and runs in the captured scope rather than a screen
                    // model scope.
                    val job = ProfilPayJob(
                        sixth as PayRepository,
                        seventh as ProfilActionHandler,
                        montant,
                        fourth as MutableState<String?>,
                        messageErreur,
                        eighth as Navigator,
                        null
                    )
                    (fifth as CoroutineScope).launch(block = job)
                }
                return Unit
            }
        }
    }
}
