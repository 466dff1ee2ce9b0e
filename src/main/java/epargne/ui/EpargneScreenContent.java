/*
 * Re-invokes one of three composables with arguments captured at construction. The constructor
 * used sets kind: kind 0 calls EpargneScreensKt.autoDebitCard, kind 1 calls
 * NavigatorAction.paymentSheet, and kind 2 calls ActionListContent.content. Each call gets the
 * Composer passed in and a change mask refreshed by updateChangedFlags with bit 0 set. The fields
 * are typed Object so one class can carry all three argument lists, and invoke casts them back per
 * kind.
 */
package epargne.ui;

import objets.CarteObjetsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import actions.ActionModel;

import payment.PaymentSheetConfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivaro.app.data.repositories.ObjectifEpargne;

import actionlist.ActionListContent;

import paymentsheet.ui.NavigatorAction;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EpargneScreenContent implements Function2 {
    // Selects which composable this instance re-invokes: 0, 1 or 2.
    public final int kind;
    /**
     * Per kind, this holds the savings goal, the payment sheet config, or the action list.
     */
    public final Object payload;
    public final boolean flag;
    public final Object label;
    public final int count;
    public final Object onFirstAction;
    public final Object onSecondAction;
    public final Object onThirdAction;
    /**
     * Kinds 0 and 2 use this as their change mask. Kind 1 uses it as its defaults mask and keeps
     * its change mask in count.
     */
    public final int flags;

    public EpargneScreenContent(ObjectifEpargne payload, boolean flag, String label, int count, Function3 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, int flags) {
        this.payload = payload;
        this.flag = flag;
        this.label = label;
        this.count = count;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.flags = flags;
        this.kind = 0;
    }

    /**
     * Here count holds the caller's change mask and flags holds its defaults mask, unlike the
     * other two constructors.
     */
    public EpargneScreenContent(String label, PaymentSheetConfig payload, boolean flag, Function1 onFirstAction, List onSecondAction, Modifier onThirdAction, int count, int flags) {
        this.label = label;
        this.payload = payload;
        this.flag = flag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.count = count;
        this.flags = flags;
        this.kind = 1;
    }

    public EpargneScreenContent(List payload, int count, boolean flag, ActionModel label, Modifier onFirstAction, Function2 onSecondAction, CarteObjetsState onThirdAction, int flags) {
        this.payload = payload;
        this.count = count;
        this.flag = flag;
        this.label = label;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.flags = flags;
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument read above is ignored; only the stored mask is used.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EpargneScreensKt.autoDebitCard((ObjectifEpargne) this.payload, this.flag, (String) this.label, this.count, (Function3) this.onFirstAction, (Function0) this.onSecondAction, (Function0) this.onThirdAction, composer, i);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int j = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                String label = (String) this.label;
                Modifier modifier = (Modifier) this.onThirdAction;
                int defaultFlags = this.flags;
                // Only this call takes a second mask, and it is passed unchanged.
                NavigatorAction.paymentSheet(label, (PaymentSheetConfig) this.payload, this.flag, (Function1) this.onFirstAction, (List) this.onSecondAction, modifier, composer, j, defaultFlags);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here; the constructors only ever produce kind 2.
            default:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int k = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function2 secondAction = (Function2) this.onSecondAction;
                CarteObjetsState thirdAction = (CarteObjetsState) this.onThirdAction;
                ActionListContent.content((List) this.payload, this.count, this.flag, (ActionModel) this.label, (Modifier) this.onFirstAction, secondAction, thirdAction, composer, k);
                return Unit.INSTANCE;
        }
    }
}
