/*
 * Routes many UI callbacks through one function object. The kind fixed at construction picks a
 * branch, and invoke casts its argument to the type that branch expects before writing it into the
 * shared state, either raw, filtered or truncated. Kind 0 is the answering side of
 * AudioPermissionRequester: it completes the CompletableDeferred that requester publishes in the
 * same holder, then clears it. Kind 9 fills a LazyGridScope instead of storing anything. Passing
 * an argument of the wrong type for the kind makes the cast throw ClassCastException.
 */
package app.actions

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextLayoutResult
import app.airtime.ItemContentFactory
import app.airtime.ItemKeyLambda
import app.screens.GridItemContent
import com.brivaro.app.domain.ads.AnnonceAffichable
import common.ItemKeySelector
import grid.GridData
import kotlinx.coroutines.CompletableDeferred

/** Shared callback whose behaviour depends on [kind]; most kinds store the (possibly filtered) input in [state]. */
class ParcelleClickHandler(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    /**
     * Any kind without its own branch falls to the else branch, which expects a String.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // The safe call skips completion when no deferred is pending, so the awaiting
                // coroutine resumes only on the first result.
                val accepte = p as Boolean
                (state.value as CompletableDeferred<Boolean>?)?.complete(accepte)
                // Clearing the slot makes a repeated callback find null and do nothing.
                state.value = null
            }
            1 -> {
                val jeton = p as String
                // The advertiser is looked up before filtering, and it is null when the token is
                // absent from the list.
                val annonceur = (state.value as List<AnnonceAffichable>)
                    .firstOrNull { it.jeton == jeton }?.annonceur
                // Drops the token's entry and every entry from the same advertiser. For example,
                // tokens a, b and c with advertisers X, X and Y, dismissing a, leave only c.
                state.value = (state.value as List<AnnonceAffichable>).filter {
                    it.jeton != jeton && (annonceur == null || it.annonceur != annonceur)
                }
            }
            2 -> {
                val raw = p as String
                // Keeps digits, plus signs and spaces, then caps the result at 17 characters, so
                // "+33 6-12" becomes "+33 612".
                state.value = buildString {
                    for (c in raw) if (c.isDigit() || c == '+' || c == ' ') append(c)
                }.take(17)
            }
            3 -> {
                val raw = p as String
                // Digits only, at most 7, so "12a34567890" becomes "1234567".
                state.value = buildString {
                    for (c in raw) if (c.isDigit()) append(c)
                }.take(7)
            }
            4 -> {
                val text = p as String
                // Input longer than 1000 characters is cut, not rejected.
                state.value = text.take(1000)
            }
            5 -> {
                val h = p as String
                // Kinds 5, 6, 10–12, 15–20, 22, 23, 25 and 27 all store the string unchanged.
                state.value = h
            }
            6 -> {
                val m = p as String
                state.value = m
            }
            7 -> {
                val raw = p as String
                // Digits only, with no length cap, unlike kinds 2 and 3.
                state.value = buildString {
                    for (c in raw) if (c.isDigit()) append(c)
                }
            }
            8 -> {
                val it = p as TextLayoutResult
                state.value = it
            }
            9 -> {
                // Registers one grid item per entry of GridData.items, building keys and content
                // from that same list, and hands state to each cell's GridItemContent.
                val scope = p as LazyGridScope
                val items = GridData.items
                scope.items(
                    items.size,
                    ItemKeyLambda(ItemKeySelector(11), 10, items),
                    null,
                    ItemContentFactory(items, 11),
                    composableLambdaInstance(699646206, true, GridItemContent(1, state, items))
                        as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
            10 -> {
                val it = p as String
                state.value = it
            }
            11 -> {
                val it = p as String
                state.value = it
            }
            12 -> {
                val it = p as String
                state.value = it
            }
            13 -> {
                val s = p as String
                // Kinds 13, 24, 26 and 28 keep digits only, with no length limit.
                state.value = s.filter { it.isDigit() }
            }
            14 -> {
                // Kinds 14 and 21 store a Boolean and an Int as given.
                val it = p as Boolean
                state.value = it
            }
            15 -> {
                val it = p as String
                state.value = it
            }
            16 -> {
                val text = p as String
                state.value = text
            }
            17 -> {
                val text = p as String
                state.value = text
            }
            18 -> {
                val value = p as String
                state.value = value
            }
            19 -> {
                val s = p as String
                state.value = s
            }
            20 -> {
                val value = p as String
                state.value = value
            }
            21 -> {
                val value = p as Int
                state.value = value
            }
            22 -> {
                val s = p as String
                state.value = s
            }
            23 -> {
                val s = p as String
                state.value = s
            }
            24 -> {
                val raw = p as String
                state.value = raw.filter { it.isDigit() }
            }
            25 -> {
                val s = p as String
                state.value = s
            }
            26 -> {
                val s = p as String
                state.value = s.filter { it.isDigit() }
            }
            27 -> {
                val s = p as String

                state.value = s

            }
            28 -> {
                val s = p as String
                state.value = s.filter { it.isDigit() }
            }
            else -> {
                val s = p as String
                // Keeps digits and dots, so "3,5 kg" becomes "35" while "3.5" stays as is.
                state.value = s.filter { it.isDigit() || it == '.' }
            }
        }
    }
}
