/*
 * Implements one Function1 whose kind, fixed at construction, picks what each call does with its
 * argument. Most kinds cast the argument to String and store it in the shared MutableState. Kinds
 * 10 and 20 store it only after a digit check. Kind 16 and every kind outside 0 to 22 instead take
 * a LazyListScope and add list rows bound to the state.
 */
package app.feature.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import aide.screens.ComposableContentLambda2
import feature.sante.screens.cities
import feature.sante.screens.doctorSpecialties
import marketplace.screens.ItemTypeProvider
import evralin.screens.ListItemLambda

/**
 * Shared callback: [kind] selects which update of [state] or which list content it performs.
 */
class StateTextSetter(private val kind: Int, state: MutableState<*>) : Function1<Any?, Any> {
    /**
     * The unchecked cast lets any MutableState be passed in and written with any value; a type
     * mismatch shows up only where a reader casts the value, as InviteCodeContent does with
     * String.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    /**
     * The arg cast must match the type each kind expects, or a ClassCastException is thrown. Every
     * kind returns Unit.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val setting = arg as String
                state.value = setting
            }
            1 -> {
                val firstName = arg as String
                state.value = firstName
            }
            2 -> {
                val lastName = arg as String
                state.value = lastName
            }
            3 -> {
                val phone = arg as String
                state.value = phone
            }
            4 -> {
                val optionsHostState = arg as String
                state.value = optionsHostState
            }
            5 -> {
                val listSanteSearch = arg as String
                state.value = listSanteSearch
            }
            // Kind 6 (the sheet-value check of Stripe's saved-payment-method manage sheet, a
            // copy of its internals that only that copy built) is left out.
            6 -> throw IllegalArgumentException("StateTextSetter kind $kind")
            7 -> {
                val text = arg as String
                state.value = text
            }
            8 -> {
                val commune = arg as String
                state.value = commune
            }
            9 -> {
                val selectedAvailability = arg as String
                state.value = selectedAvailability
            }
            10 -> {
                // Accepts at most six digits
                val code = arg as String
                // The loop stops at the first non-digit, and Character.isDigit also accepts
                // non-ASCII Unicode digits; an empty string passes, so clearing the field is
                // allowed.
                var allDigits = true
                for (ch in code) {
                    if (!Character.isDigit(ch)) {
                        allDigits = false
                        break
                    }
                }
                // For example "123456" is stored, while "1234567" (seven characters) or "12a4" is
                // dropped and the state keeps its previous text.
                if (allDigits && code.length <= 6) {
                    state.value = code
                }
            }
            11 -> {
                val selectedAvail = arg as String
                state.value = selectedAvail
            }
            12 -> {
                val searchReg = arg as String
                state.value = searchReg
            }
            13 -> {
                val opt = arg as String
                state.value = opt
            }
            14 -> {
                val searchSpec = arg as String
                state.value = searchSpec
            }
            15 -> {
                val humeurSearch = arg as String
                state.value = humeurSearch
            }
            16 -> {
                // Here the argument is a LazyListScope, not text: one row is added per doctor
                // specialty, with keys left null so rows are identified by position.
                val scope = arg as LazyListScope
                val list = doctorSpecialties
                // One content lambda, built over the same state and list, serves every row; rows
                // differ only by the index passed in.
                val itemContent = ListItemLambda(5, state, list)
                scope.items(list.size, null, ItemTypeProvider(list, 23)) { index ->
                    itemContent(this, index)
                }
            }
            17 -> {
                val text = arg as String
                state.value = text
            }
            18 -> {
                val input = arg as String
                state.value = input
            }
            19 -> {
                val frequencyInput = arg as String
                state.value = frequencyInput
            }
            20 -> {
                // Accepts digits only
                val digits = arg as String
                // Same check as kind 10 without a length limit, so any run of digits, including an
                // empty string, replaces the value.
                var allDigits = true
                for (ch in digits) {
                    if (!Character.isDigit(ch)) {
                        allDigits = false
                        break
                    }
                }
                if (allDigits) {
                    state.value = digits
                }
            }
            21 -> {
                val allergens = arg as String
                state.value = allergens
            }
            22 -> {
                val text = arg as String
                state.value = text
            }
            else -> {
                // Every kind below 0 or above 22 lands here and builds the city list: a header
                // item first, then one row per city.
                val scope = arg as LazyListScope
                val headerContent = ComposableContentLambda2(16, state)
                scope.item { headerContent(this, currentComposer, 0) }
                // Reading the top-level list once into a local means the row count, the
                // content-type provider and the row lambda all use the same list object.
                val cities = cities
                val itemContent = ListItemLambda(6, state, cities)
                scope.items(cities.size, null, ItemTypeProvider(cities, 27)) { index ->
                    itemContent(this, index)
                }
            }
        }
        return Unit
    }
}
