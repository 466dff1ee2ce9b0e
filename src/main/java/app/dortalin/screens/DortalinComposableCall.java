/*
 * Stores the arguments for one of two row composables so the row can be drawn later with a
 * Composer and a change value. The constructor that is called fixes kind: the one starting with a
 * boolean sets 0, and the one starting with an int sets 1. Both routes pass the same captured
 * texts, flag and callback. The two ints swap roles between the routes, so each constructor's int
 * order must match its target.
 */
package app.dortalin.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.composables.SharedComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DortalinComposableCall implements Function2 {

    // 0: InscriptionComponents.infoRow, otherwise SharedComposables.actionRow
    public final int kind;

    public final Function0 onClick;
    public final int firstNumber;

    public final int secondNumber;
    public final boolean flag;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public DortalinComposableCall(boolean z, String str, Function0 onClick, String str2, String str3, int i, int i2) {
        this.kind = 0;
        this.flag = z;
        this.firstText = str;
        this.onClick = onClick;
        this.secondText = str2;
        this.thirdText = str3;
        this.firstNumber = i;
        this.secondNumber = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For kind 0, the mask comes from firstNumber and secondNumber is passed as given. For
        // kind 1, firstNumber is passed as given and the mask comes from secondNumber.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The low bit is ORed into firstNumber before updateChangedFlags. Whatever infoRow
                // returns is dropped, and Unit is returned.
                InscriptionComponents.infoRow(RecomposeScopeImplKt.updateChangedFlags(this.firstNumber | 1), this.secondNumber, this.onClick, (Composer) obj, this.firstText, this.secondText, this.thirdText, this.flag);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                SharedComposables.actionRow(this.firstNumber, RecomposeScopeImplKt.updateChangedFlags(this.secondNumber | 1), this.onClick, (Composer) obj, this.firstText, this.secondText, this.thirdText, this.flag);
                return Unit.INSTANCE;
        }
    }

    public DortalinComposableCall(int i, String str, String str2, String str3, boolean z, Function0 onClick, int i2) {
        this.kind = 1;
        this.firstNumber = i;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.flag = z;
        this.onClick = onClick;
        this.secondNumber = i2;
    }
}
