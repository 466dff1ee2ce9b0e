/*
 * Packs many small callbacks into one (Any) -> Any type, whose branch is picked by the index given
 * at construction. Each call casts its argument to the type that branch expects. It then writes
 * accessibility semantics, returns an item id, formats an amount in GNF, chooses an
 * AnimatedContent transition or reads a card brand. Semantics branches and cast-only branches
 * return Unit. An argument of the wrong type throws ClassCastException, since the argument casts
 * are plain as casts.
 */
package epargne.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import app.ui.components.CurrencyFormatter
import app.ui.transitions.ContentTransitions
import com.brivaro.app.data.repositories.TypeBilletEvenement
import com.brivaro.app.domain.common.Currency

/**
 * The index is fixed per instance, so a given object always runs the same branch. Callers must
 * pair it with an argument of the matching type.
 */
class EpargneSemanticsLambda(val index: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (index) {
            0 -> {
                // Branches that take a SemanticsPropertyReceiver only set a property on it. Case 0
                // writes the same text that EpargneDetailItem sets on its confirm button.
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Confirmer l'op\u00e9ration"
                return Unit
            }
            1 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Cr\u00e9er un objectif \u00e9pargne"
                return Unit
            }
            2 -> {
                val o = p1 as com.brivaro.app.data.repositories.ObjectifEpargne
                return o.id
            }
            3 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Activer le versement automatique"
                return Unit
            }
            4 -> {
                // The argument must be a boxed Long. An Int value boxes to Integer and fails this
                // cast rather than being widened.
                val amount = p1 as Long
                return CurrencyFormatter.format(amount, Currency.GNF)
            }
            5 -> {
                // Only checks that the argument is a Boolean, then discards it.
                p1 as Boolean
                return Unit
            }
            6 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Valider le versement automatique avec mon code"
                return Unit
            }
            7 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Arr\u00eater le versement automatique"
                return Unit
            }
            8 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // A polite live region lets accessibility services announce changes after current
                // speech finishes, without interrupting it.
                s.liveRegion = androidx.compose.ui.semantics.LiveRegionMode.Polite
                return Unit
            }
            9 -> {
                val item = p1 as com.brivaro.app.data.carte.CarteItem
                return item.id
            }
            10 -> {
                // Cases 10 to 15 only cast and return Unit. Cases 12 to 15 accept any String, and
                // other types throw.
                val p = p1 as ui.actions.ScreenAction
                return Unit
            }
            11 -> {
                val p = p1 as org.maplibre.android.maps.MapView
                return Unit
            }
            12 -> {
                val v = p1 as String
                return Unit
            }
            13 -> {
                val n = p1 as String
                return Unit
            }
            14 -> {
                val b = p1 as String
                return Unit
            }
            15 -> {
                val s = p1 as String
                return Unit
            }
            16 -> {
                val t = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
                // Reads the target state as a Boolean. Going to true, the new content fades in
                // while growing down from the top, as the old content fades out. Going to false,
                // the new content fades in as the old content fades out while shrinking toward the
                // top.
                val isExpanding = t.targetState as Boolean
                return if (isExpanding) {
                    (fadeIn() + expandVertically(expandFrom = Alignment.Top)) togetherWith fadeOut()
                } else {
                    fadeIn() togetherWith (fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top))
                }
            }
            17 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Ignores the scope and hands back the shared ContentTransitions.contentTransform.
                return ContentTransitions.contentTransform
            }
            18 -> {
                val st = p1 as payment.PaymentUiState
                // No selection, or a selected method that is not a CardPaymentMethod, gives
                // CardBrand.Unknown.
                val sel = st.selectedMethod
                val brand = sel as? cards.CardPaymentMethod
                return brand?.brand ?: cards.CardBrand.Unknown
            }
            19 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // Cases 19 to 28 set further fixed content descriptions in the same way.
                s.contentDescription = "Titre de l'\u00e9v\u00e9nement"
                return Unit
            }
            20 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Publier l'\u00e9v\u00e9nement"
                return Unit
            }
            21 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Description"
                return Unit
            }
            22 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Date de d\u00e9but"
                return Unit
            }
            23 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Date de fin"
                return Unit
            }
            24 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Lieu"
                return Unit
            }
            25 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Nom du billet"
                return Unit
            }
            26 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Prix du billet"
                return Unit
            }
            27 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Quantité de billets"
                return Unit
            }
            28 -> {
                val s = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                s.contentDescription = "Ajouter ce billet"
                return Unit
            }
            else -> {
                // Every index outside 0 to 28, negatives included, lands here and must receive a
                // TypeBilletEvenement.
                val b = p1 as TypeBilletEvenement
                return b.id
            }
        }
    }
}
