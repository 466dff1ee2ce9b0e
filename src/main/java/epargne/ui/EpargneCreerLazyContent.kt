/*
 * Builds the content of the goal-creation list as a function object, so a lazy list can take it
 * directly as its (LazyListScope) -> Unit content. Each call to invoke adds items in a fixed
 * order: the header, the name field, the amount field, the section for frequency, auto-debit and
 * due date, an optional info box, the create button and the footer. The MutableState holders are
 * passed in by the caller and handed on to the child items. This lets the text fields write into
 * titleState and amountState, which the create button then receives too.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.presentation.EpargneCreerState
import app.presentation.EpargneDetailState
import evralin.screens.ScreenContentLambda

class EpargneCreerLazyContent(
    private val screenModel: EpargneCreerState,
    private val titleState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val dueDateState: MutableState<Long?>,
    private val frequencyState: MutableState<String?>,
    private val autoDebitState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val progressState: State<EpargneDetailState>,
    private val autoDebitAmount: Long?,
    private val isAutoDebitEnabled: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = AdCardScreens.headerItem)

        scope.item {
            GoalNameFieldItem(titleState)
        }

        scope.item {
            GoalAmountFieldItem(amountState)
        }

        scope.item {
            ScreenContentLambda(
                screenModel = screenModel,
                frequencyState = frequencyState,
                autoDebitState = autoDebitState,
                dueDateState = dueDateState,
            )
        }

        // The info box is added only when progressState holds a non-null infoMessage and
        // errorState is false. While an error is flagged, the message is left out of the list.
        progressState.value.infoMessage?.takeIf { !errorState.value }?.let { info ->
            scope.item {
                InfoBoxItem(info)
            }
        }

        // The autoDebitAmount and isAutoDebitEnabled values are plain values fixed when this
        // object is constructed, so picking up new values needs a new instance. The other
        // arguments are the shared state holders.
        scope.item {
            CreateButtonItem(
                isAutoDebitEnabled = isAutoDebitEnabled,
                autoDebitAmount = autoDebitAmount,
                screenModel = screenModel,
                progressState = progressState,
                dueDateState = dueDateState,
                errorState = errorState,
                titleState = titleState,
            )
        }

        scope.item(content = AdCardScreens.footerItem)
    }
}
