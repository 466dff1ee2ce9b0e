/*
 * Renders the body of a lotissement page inside a column: an optional housing-choice section, then
 * the project summary, purchase steps, project sheet, document list and page footer, always in
 * that order. Every input arrives through the constructor and is only passed on to child
 * composables.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.galrarel.screen.DossierRepository
import app.theme.AppIcons
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import com.brivaro.app.data.dortalin.ProjetDortalin
import com.brivaro.app.domain.dortalin.etapesAchat
import evralin.screens.ChoixLogementContent
import carte.screen.PlanSizeClickAction

/** Choix de logement éventuel, résumé du projet, étapes d'achat, fiche et documents. */
internal class LotissementBodyContent(
    private val showLogementChoice: Boolean,
    private val projet: ProjetDortalin,
    private val fiche: FicheProjetDortalin,
    private val lots: List<*>,
    private val listener: RappelText,
    private val viewModel: DossierRepository,
    private val navigator: Navigator,
    private val handler: LotissementScreen,
    private val selected: State<*>,
    private val dialogState: MutableState<*>,
    private val planSize: MutableIntState,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // When showLogementChoice is false, no section is emitted, and lots, listener, viewModel,
        // navigator, handler and selected go unused for this call.
        if (showLogementChoice) {
            Section(
                title = "Choisissez votre logement",
                icon = AppIcons.icon7.value,
                content = ChoixLogementContent(
                    lots = lots,
                    listener = listener,
                    viewModel = viewModel,
                    navigator = navigator,
                    handler = handler,
                    selected = selected
                )
            )
        }
        ResumeProjet(projet)
        // The same flag becomes choixLogementAVenir, so the steps are built as if the choice is
        // still to come exactly when the choice section is shown above.
        ListeEtapes(etapes = etapesAchat(projet = projet, choixLogementAVenir = showLogementChoice))
        // The sheet's click action wraps the caller's dialogState and planSize holders with index
        // 1, so the sheet works on the same state objects the caller owns.
        FicheProjet(fiche = fiche, dialogState = PlanSizeClickAction(dialogState = dialogState, planSize = planSize, index = 1))
        // The documents come from the same fiche shown just above, not from projet.
        ListeDocuments(docs = fiche.documents)
        BasDePage()
    }
}
