/*
 * Replays one of three screen sections with a captured state and viewModel. Kind 0 calls
 * inscriptionContent, kind 1 calls inscriptionHeader and any other kind calls inscriptionFooter.
 * Each call receives the captured changed value with its lowest bit set, passed through
 * updateChangedFlags.
 */
package inscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final InscriptionState state;
    public final InscriptionModel viewModel;
    public final int changed;

    /**
     * kind is the last parameter and is stored as given; every value other than 0 and 1, negatives
     * included, selects the footer.
     */
    public ScreenContentLambda(InscriptionState inscriptionState, InscriptionModel inscriptionModel, int changed, int kind) {
        this.kind = kind;
        this.state = inscriptionState;
        this.viewModel = inscriptionModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        Composer composer1 = (Composer) composer;
        ((Integer) v).intValue();
        switch (this.kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InscriptionComposablesKt.inscriptionContent(this.state, this.viewModel, composer1, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InscriptionComposablesKt.inscriptionHeader(this.state, this.viewModel, composer1, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InscriptionComposablesKt.inscriptionFooter(this.state, this.viewModel, composer1, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
