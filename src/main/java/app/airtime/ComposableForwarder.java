/*
 * Re-invokes one of three composables that all take three Strings and a click callback, the
 * variant choosing which, with the changed mask adjusted before each call. The Composer is passed
 * through unchanged, and every branch returns Unit.INSTANCE.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.composables.SignatureBottomSheet;

import inscription.InscriptionComposablesKt;

public final class ComposableForwarder implements Function2 {
    public final int variant;
    public final String first;
    public final String second;
    public final String third;
    public final Function0 onClick;
    public final int changed;

    public ComposableForwarder(String first, String second, String third, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        int changed = this.changed;
        Function0 onClick = this.onClick;
        String third = this.third;
        String second = this.second;
        String first = this.first;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    // changed | 1 leaves an odd mask as it is and turns an even one such as 4 into
                    // 5 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FinanceTab.financeRow(first, second, third, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    InscriptionComposablesKt.inscriptionRow(first, second, third, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // No variant throws here: 0 and 1 have their own case, and any other value, such as 2
            // or -1, renders the signature sheet.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SignatureBottomSheet.signatureBottomSheet(first, second, third, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
