/*
 * No-argument callback that sends the stored message to the express view model inside a
 * ValueUpdater. The kind field picks the update code.
 */
package screens;

import app.assistant.ValueUpdater;
import app.transfer.ExpressViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventAction implements Function0 {
    public final int kind;
    public final ExpressViewModel viewModel;
    public final String message;

    public EventAction(ExpressViewModel expressViewModel, String string, int n) {
        this.kind = n;
        this.viewModel = expressViewModel;
        this.message = string;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends code 7 and every other kind sends code 9. Both paths return Unit, so the
        // object fits a plain click callback.
        switch (this.kind) {
            default: {
                this.viewModel.dispatch(new ValueUpdater(this.message, 9));
                return Unit.INSTANCE;
            }
            case 0: {
                this.viewModel.dispatch(new ValueUpdater(this.message, 7));
                return Unit.INSTANCE;
            }
        }
    }
}
