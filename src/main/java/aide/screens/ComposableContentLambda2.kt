/*
 * Renders one of sixteen small Compose UI pieces from a single function object, chosen by `slot`,
 * all reading and updating one shared `MutableState`. A caller passes a scope, a composer and
 * flags to `invoke`, which wraps `Content` in a composable lambda and runs it on that composer.
 * `Content` casts the scope argument and `state.value` to the types its slot expects, so a slot
 * and its state must be paired by whoever builds the object. Callbacks are handler objects built
 * around the same `state` and kept with `remember`, so one handler serves each call site across
 * recompositions.
 */
package aide.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.actions.StateUpdateLambda
import app.immobilier.screens.ImmobilierReviewComposables
import app.immobilier.screens.MesSejoursScreen
import app.suppliers.CarteFabHandler
import app.fenveria.screens.CategorieChipContent
import app.diaspora.ui.DiasporaCorridorScreens
import app.feature.profile.StateTextSetter
import feature.abonnement.plans.PlansActionHandler
import feature.sante.screens.SanteScreens
import app.theme.AppColors
import app.ui.components.DatePickerField
import app.ui.components.EmptyState
import app.ui.components.FormTextField
import app.ui.composables.ErrorMessage
import app.ui.compose.SearchTextHandler
import com.brivaro.app.domain.fenveria.CATEGORIES_COMMUNAUTE
import kotlinx.datetime.LocalDate

/**
 * `slot` fixes which branch of `Content` runs and which type `state.value` must hold: Int-like for
 * 0, Boolean for 1, 4, 6 and 7, nullable String for 2, 15 and above, String for 3, 5 and 10 to 14,
 * and LocalDate? for 8. A value of another type fails its cast when the slot renders.
 */
class ComposableContentLambda2(
    val slot: Int,
    val state: MutableState<*>
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Arguments arrive untyped in the order scope, composer, flags. They are cast to real types
     * only once the branch for `slot` is known.
     */
    override fun invoke(
        scafield: Any?,
        composer: Any?,
        dirtyFlags: Any?
    ): Any {
        // The flags must be a non-null Number, or this cast throws before anything is drawn.
        val df = (dirtyFlags as Number).toInt()
        // The lambda captures `df`, but only slot 5 passes it on.
        val content: @Composable () -> Unit = { Content(scafield, composer, df) }
        // A composable lambda is compiled to a (Composer, Int) function, so it can run on the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, 0)
        // Every slot returns Unit; the result is only the UI emitted into the composer.
        return Unit
    }

    /**
     * The opt-in is needed because slot 2 lays out its chips in a `FlowRowScope`.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun Content(scafield: Any?, composer: Any?, df: Int) {
        // Inside this block `value` means `state.value` in every branch.
        with(state) {
            when (slot) {
                // Slot 0 converts the numeric state to Int and passes it, with three fixed payment
                // labels and the remembered handler, to the dropdown.
                0 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val onChoix = remember { StateUpdateLambda(21, state) }
                        DatePickerField.dropdown(
                            (value as Number).toInt(),
                            listOf("Orange Money", "MTN", "Carte bancaire"),
                            onChoix,
                            null,
                            c,
                            432,
                            8
                        )
                    }
                }
                // Slot 1 shows "Masquer" when the state is true and "Afficher" when false, using
                // the palette's toggle colour at 12 sp.
                1 -> {
                    with (scafield as RowScope) {
                        val c = composer as Composer
                        Text(
                            text = if (value as Boolean) "Masquer" else "Afficher",
                            color = AppColors.palette().toggleText,
                            fontSize = 12.sp
                        )
                    }
                }
                2 -> {
                    with(scafield as FlowRowScope) {
                        val c = composer as Composer
                        // One `FilterChip` is built per community category. A chip is selected
                        // only when the state string equals that category's `cle`, so a null state
                        // leaves every chip unselected unless a key is itself null.
                        for (communaute in CATEGORIES_COMMUNAUTE) {
                            val selected = value as String? == communaute.cle
                            // Keying `remember` on the category gives each chip its own handler
                            // and rebuilds it if a different category lands at that position.
                            val onClick = remember(communaute) {
                                CarteFabHandler(24, communaute, state)
                            }
                            FilterChip(
                                selected = selected,
                                onClick = onClick,
                                label = { CategorieChipContent(communaute, 1).invoke(currentComposer, 0) }
                            )
                        }
                    }
                }
                // Slot 3 hands the string state and a remembered text handler to the corridor
                // screen's field.
                3 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val onValueChange = remember { SearchTextHandler(15, state) }
                        DiasporaCorridorScreens.Field(
                            value as String,
                            onValueChange, c, 48
                        )
                    }
                }
                // Slot 4 shows "Envoi…" while the state is true, otherwise "Envoyer maintenant".
                4 -> {
                    with(scafield as RowScope) {
                        val c = composer as Composer
                        Text(
                            text = if (value as Boolean) "Envoi…" else "Envoyer maintenant"
                        )
                    }
                }
                // Here the first argument is not a scope but a composable function taking a
                // composer and flags. An empty string shows an error message from a string
                // resource instead of calling that function.
                5 -> {
                    val champ = scafield as Function2<Composer, Int, Unit>
                    val c = composer as Composer
                    if ((value as String).isEmpty()) ErrorMessage.show(
                        stringResource(2131887095),
                        c,
                        0
                    )
                    else champ.invoke(c, df and 0xe)
                }
                // Slot 6 shows "Lien copié" when the state is true, otherwise "Copier le lien".
                6 -> {
                    with (scafield as RowScope) {
                        val c = composer as Composer
                        Text(
                            text = if (value as Boolean) "Lien copié" else "Copier le lien"
                        )
                    }
                }
                // Slot 7 shows "Envoi…" while the state is true, otherwise "Publier".
                7 -> {
                    with (scafield as RowScope) {
                        val c = composer as Composer
                        val noteChoices = ImmobilierReviewComposables.noteChoices
                        Text(
                            text = if (value as Boolean) "Envoi…" else "Publier"
                        )
                    }
                }
                // A null date gives "Choisir le jour". Otherwise day and month are zero-padded to
                // two digits, so day 5 of month 3 gives "Jour : 05/03/" followed by the year.
                8 -> {
                    with (scafield as RowScope) {
                        val c = composer as Composer
                        Text(
                            text = (value as LocalDate?)?.run {
                                "Jour : ${dayOfMonth.toString().padStart(2, '0')}/" +
                                    "${monthNumber.toString().padStart(2, '0')}/$year"
                            } ?: "Choisir le jour"
                        )
                    }
                }
                // Slot 9 asks `MesSejoursScreen` for the tab index of this state for both title
                // and message. Index 0 shows the texts about the user's own stays, and any other
                // index shows the texts about requests for the user's listings.
                9 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        EmptyState.show(
                            0, 58, null, c, null, null,
                            if (MesSejoursScreen.tabIndexOf(state) == 0) "Aucun séjour réservé" else "Aucune réservation reçue",
                            if (
                                MesSejoursScreen.tabIndexOf(state) == 0
                            ) "Vos demandes de séjour apparaîtront ici."
                            else "Les demandes des voyageurs pour vos logements apparaîtront ici.",
                            null
                        )
                    }
                }
                // Slots 10 to 14 each bind the string state to a form field with its own
                // remembered setter. Slots 12 and 14 use a text area, the others a single text
                // field.
                10 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val setValue = remember { StateTextSetter(9, state) }
                        FormTextField.TextField(
                            value as String, setValue, null,
                            "Identifiant du patient", null, null, false, null, null, null,
                            0, 0, null, false, 0, 0, false, false, null, null, c, 3120, 0, 1048564
                        )
                    }
                }
                11 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val setValue = remember { StateTextSetter(15, state) }
                        FormTextField.TextField(
                            value as String, setValue, null,
                            "Nom complet", null, null, false, null, null, null,
                            0, 0, null, false, 0, 0, false, false, null, null, c, 3120, 0, 1048564
                        )
                    }
                }
                12 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val setValue = remember { StateTextSetter(17, state) }
                        FormTextField.TextArea(
                            value as String, setValue, null,
                            "Description (optionnel)", null, null, false, 2, 0, false,
                            c, 12586032, 884
                        )
                    }
                }
                13 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val setValue = remember { StateTextSetter(19, state) }
                        FormTextField.TextField(
                            value as String, setValue, null,
                            "Région", null, null, false, null, null, null,
                            0, 0, null, false, 0, 0, false, false, null, null, c, 3120, 0, 1048564
                        )
                    }
                }
                14 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val setValue = remember { StateTextSetter(21, state) }
                        FormTextField.TextArea(
                            value as String, setValue, null,
                            "Motif de la consultation", null, null, false, 2, 0, false,
                            c, 12586032, 884
                        )
                    }
                }
                // Slot 15 and every other slot number, including negatives, draw a filter chip
                // that is selected only when the state is null. The two branches differ only in
                // handler number and label.
                15 -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val noFilter = value as String? == null
                        val onClick = remember {
                            PlansActionHandler(5, state)
                        }
                        SanteScreens.FiltreChip(390, onClick, c, "Toutes", noFilter)
                    }
                }
                else -> {
                    with(scafield as LazyItemScope) {
                        val c = composer as Composer
                        val noFilter = value as String? == null
                        val onClick = remember {
                            PlansActionHandler(6, state)
                        }
                        SanteScreens.FiltreChip(390, onClick, c, "Toute région", noFilter)
                    }
                }
            }
        }
    }
}
