/*
 * Lays out the event-creation form as a scrolling list. The class holds the screen model, one
 * state holder per form field, the error text, the collected UI state, the ticket list and the
 * navigator. When invoked, it hands all of them to EvenementCreerFormContent, and the result
 * becomes the LazyColumn's item content. The caller owns and remembers all of this state, so the
 * class can be rebuilt on each recomposition without losing input.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.RequestStep
import cafe.adriel.voyager.navigator.Navigator

class EvenementCreerContent(
    private val screenModel: RequestStep,
    private val titre: MutableState<String>,
    private val description: MutableState<String>,
    private val lieu: MutableState<String>,
    private val dateDebut: MutableState<String>,
    private val dateFin: MutableState<String>,
    private val categorie: MutableState<String>,
    private val prix: MutableState<String>,
    private val organisateur: MutableState<String>,
    private val contact: MutableState<String>,
    private val erreur: MutableState<String?>,
    private val uiState: State<Any?>,
    private val billets: SnapshotStateList<Triple<String, Double, Int>>,
    private val navigator: Navigator
    ) {

        @Composable
        operator fun invoke(padding: PaddingValues) {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(padding),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content =
                    remember(uiState, screenModel, navigator) {
                        EvenementCreerFormContent(
                            screenModel,
                            titre,
                            description,
                            lieu,
                            dateDebut,
                            dateFin,
                            categorie,
                            prix,
                            organisateur,
                            contact,
                            erreur,
                            uiState,
                            billets,
                            navigator
                        )
                    }
            )
        }
    }
