package app.evenements.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.navigation.screens.EvenementsMesPassesScreen
import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import cafe.adriel.voyager.navigator.Navigator
import app.evenements.creer.EmptyCategoryItem
import app.evenements.creer.EmptyPassesItem
import app.ui.compat.composeIn
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.domain.evenement.Pass

/** The key of an events list's element (glue `IndexedItem`): 1 a pass's id, 4 an event's id. */
class EvenementKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        1 -> (item as Pass).id
        4 -> (item as Evenement).id
        else -> throw IllegalArgumentException("EvenementKeySelector kind $kind")
    }
}

/** My passes' empty tab ([tabIndex] the tab shown; compiled form, glue `IndexedItem` 23). */
class EmptyEvenementsContent(private val tabIndex: MutableIntState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.EmptyPassesItem(tabIndex) }
}

/** The events list's fixed items: no event. */
object EvenementComposables {
    @JvmField
    val emptyItem: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { with(EmptyCategoryItem) { scope.Item() } } }
}

/** The events list's search (compiled form, glue `IndexedItem` 24): the text typed, sent to [viewModel] by « Rechercher ». */
class EvenementFormContent(private val viewModel: EvenementViewModel, private val state: State<EvenementCreerState>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        var texte by rememberSaveable { mutableStateOf(state.value.q) }
        OutlinedTextField(texte, { texte = it }, Modifier.fillMaxWidth(), label = { Text("Rechercher un événement") }, singleLine = true,
            trailingIcon = { TextButton(onClick = { viewModel.setSearch(texte) }, enabled = !state.value.isLoading) { Text("Rechercher") } })
    }
}

/** The events list's footer (compiled form): « Mes passes » opens my passes. */
class EvenementsFooterContent(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        TextButton(onClick = { navigator.push(EvenementsMesPassesScreen) }, modifier = Modifier.fillMaxWidth()) { Text("Mes passes") }
    }
}
