/*
 * Single function object that dispatches on an integer arity to one of many small callbacks,
 * casting the captured function and the argument p1 to the types that case expects. Callers build
 * it from a target object and an arity, or from a no-argument lambda through the secondary
 * constructor. A case returns a changed copy of a state value, a Boolean test, the stored lambda's
 * result or a match group, or Unit after acting on a screen model, draw scope, autofill node or
 * semantics receiver. Nothing is stored beyond the two constructor fields.
 */
package address.input

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.repositories.BeneficiaireDiaspora
import com.brivaro.app.data.repositories.BilletDemande
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.domain.express.MontageExpress
import com.brivaro.app.domain.fil.BasculeAimerFil
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.wallet.OperateurRecharge
import detail.DetailScreenModel
import app.feature.fil.CommentairesFil
import errorreport.ErrorCollector
import errorreport.ReportedError
import express.ExpressFormState
import location.Address
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import listing.ListingItem
import listing.ListingScreenModel
import app.atis.FlowRunner
import map.MapBounds
import app.network.SuccessResult
import search.SearchScreenModel
import app.transport.screen.TransportScreenModel
import app.transport.interurbain.FormulaireTrajet

/**
 * Runs one of several small callbacks, chosen by [arity], against the captured [function] object.
 */
class LambdaAdapter(
    @JvmField val function: Any?,
    @JvmField val arity: Int
) : (Any?) -> Any? {

    /**
     * Selects case 11, so invoke calls the wrapped lambda and ignores p1.
     */
    constructor(
        onClick: () -> Any?,
    ) : this(onClick, 11)

    @OptIn(ExperimentalComposeUiApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The arity fixes which types function and p1 are cast to, so a mismatched pair throws
        // ClassCastException. Arities outside 0 to 28, and the library kinds dropped (README), fall
        // through to the fixed "Example App" description.
        return when (arity) {
            // Returns the trip form with its day set to the captured date.
            1 -> (p1 as FormulaireTrajet).copy(jour = function as LocalDate)
            2 -> {
                val vehicule = p1 as TypeVehicule
                (function as TransportScreenModel).state.update { it.copy(vehicleType = vehicule) }
                Unit
            }
            4 -> {
                val scope = p1 as ContentDrawScope
                // Content is drawn first so the DstIn rectangle below masks pixels already drawn.
                scope.drawContent()
                if ((function as ScrollState).canScrollForward) {
                    // Fade out the last part of the content towards the trailing edge.
                    val fadeStart = scope.size.width * 0.86f
                    scope.drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Black, Color.Transparent),
                            startX = fadeStart,
                            endX = scope.size.width
                        ),
                        topLeft = Offset(fadeStart, 0f),
                        size = Size(scope.size.width - fadeStart, scope.size.height),
                        blendMode = BlendMode.DstIn
                    )
                }
                Unit
            }
            5 -> {
                val module = p1 as ObjetCarteModule
                val bounds = function as MapBounds
                var inside = false
                val latitude = module.latitude
                // Both bounds checks are inclusive, so with south 4 and north 6 a latitude of
                // exactly 6 passes; longitude is tested only after latitude fits.
                if (bounds.south <= latitude && latitude <= bounds.north) {
                    val longitude = module.longitude
                    if (bounds.west <= longitude && longitude <= bounds.east) {
                        inside = true
                    }
                }
                inside
            }
            6 -> {
                val text = p1 as String
                val model = function as SearchScreenModel
                val state = model.state
                // The comparison ignores surrounding whitespace. "abc " against "abc" is stored
                // but runs no search. The untrimmed text is always stored.
                val changed = text.trim() != state.value.query.trim()
                state.update { it.copy(query = text) }
                if (changed) {
                    model.runSearch()
                }
                Unit
            }
            // Accessibility label made by prefixing a fixed phrase to the captured item's name;
            // cases 9, 18 and 19 follow the same pattern.
            8 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "Supprimer " + (function as BeneficiaireDiaspora).nom
                Unit
            }
            9 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "Envoyer depuis " + (function as OperateurRecharge).libelle
                Unit
            }
            10 -> {
                (function as AutofillNode).boundingBox = (p1 as LayoutCoordinates).boundsInWindow()
                Unit
            }
            // The stored lambda's result is returned as is.
            11 -> (function as () -> Any?).invoke()
            12 -> {
                (function as FlowRunner).search(p1 as String)
                Unit
            }
            13 -> {
                (function as ListingScreenModel).select((p1 as ListingItem).id)
                Unit
            }
            // Returns the match group at index p1, which is null for a group that took no part in
            // the match.
            17 -> (function as MatchGroupCollection)[p1 as Int]
            18 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "Retirer le billet " + (function as BilletDemande).nom
                Unit
            }
            19 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "\u00c9v\u00e9nement : " + (function as Evenement).titre
                Unit
            }
            22 -> {
                val state = p1 as ExpressFormState
                val point = function as Address
                // Only latitude and longitude are replaced, so every other address field keeps its
                // value.
                state.copy(address = state.address.copy(latitude = point.latitude, longitude = point.longitude))
            }
            23 -> {
                val express = function as MontageExpress
                (p1 as ExpressFormState).copy(modeDepot = express.modeDepot, modeRetrait = express.modeRetrait)
            }
            25 -> {
                val error = p1 as ReportedError
                val collector = function as ErrorCollector
                // The error is stored before dispatch so the dispatch reads the new value.
                collector.lastError = error
                collector.dispatch()
                Unit
            }
            26 -> {
                val id = p1 as String
                val model = function as DetailScreenModel
                // open runs in a coroutine on the model's scope, so invoke returns Unit at once
                // and the work stops if that scope is cancelled.
                model.screenModelScope.launch { model.open(id) }
                Unit
            }
            // The flag is flipped from the captured object's value, not p1's, so if function has
            // ouverts true the result has false whatever p1 held.
            27 -> (p1 as CommentairesFil).copy(ouverts = !(function as CommentairesFil).ouverts)
            28 -> {
                var post = p1 as PublicationDuFil
                val liked = ((function as SuccessResult<*>).data as BasculeAimerFil).liked
                // With 10 likes and estAime false, a liked result gives 11 and true; a post
                // already matching is returned unchanged, and unliking at 0 gives -1, stored as 0.
                if (post.estAime != liked) {
                    val likes = post.nombreLikes + if (liked) 1 else -1
                    post = post.copy(nombreLikes = if (likes < 0) 0 else likes, estAime = liked)
                }
                post
            }
            else -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "Example App"
                Unit
            }
        }
    }
}
