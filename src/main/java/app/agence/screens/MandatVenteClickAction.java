/*
 * Builds click handlers that reset the view model and then, depending on kind, store a signature,
 * refusal or termination request for one mandat in a shared dialog state.
 */
package app.agence.screens;

import androidx.compose.runtime.MutableState;

import com.brivaro.app.data.agence.MandatVente;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MandatVenteClickAction implements Function0 {
    public final FeedUiState viewModel;
    public final MandatVente mandat;
    public final MutableState dialogState;
    public final int kind;

    /**
     * Parameters arrive as view model, mandat, state, kind; the state parameter is kept as
     * dialogState.
     */
    public MandatVenteClickAction(FeedUiState viewModel, MandatVente mandat, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.mandat = mandat;
        this.dialogState = state;
    }

    /**
     * In every branch, reset runs before setValue, so the reset happens before the new request
     * becomes the state's value.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                viewModel.reset();
                dialogState.setValue(new SignatureRequest(mandat));
                return Unit.INSTANCE;
            case 1:
                viewModel.reset();
                dialogState.setValue(new RefusalRequest(mandat));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, including negative values, opens the termination dialog.
            default:
                viewModel.reset();
                dialogState.setValue(new TerminationRequest(mandat));
                return Unit.INSTANCE;
        }
    }
}
