/*
 * Re-invokes one of seven composables with the values it captured, choosing the target by caseId.
 * Each constructor fixes caseId and fills the seven other fields (four Object slots, two booleans
 * and a mask) in its own layout. invoke casts each slot back to the type that constructor stored
 * before passing it on. The Composer comes from invoke's first argument, and every branch hands on
 * the captured mask with its lowest bit set through updateChangedFlags.
 */
package app.ui.form;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.brivaro.app.data.immobilier.ReservationSejour;

import app.immobilier.screens.ResultKt;
import app.feature.ads.ComposeContentLambda;
import agriculture.screens.DialogDismissLambda;
import screens.ApiClient;
import app.ui.carte.CarteRowItems;
import app.ui.carte.CarteIconButtons;
import app.coroutines.ReservationSejourCards;
import app.restaurant.screen.SwapBannerContent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {

    // Selects which composable invoke() restarts.
    public final int caseId;

    /**
     * The type depends on caseId: a Function1 for cases 0, 6 and 7, and a String for cases 2 to 5.
     */
    public final Object contentB;
    /**
     * Holds a Modifier for cases 0, 4 and 5, a String for 2 and 7, a RowScopeInstance for 3 and a
     * ReservationSejour for 6. The cast in invoke must match what that case's constructor stored.
     */
    public final Object contentA;

    /**
     * Holds a DialogDismissLambda for case 0, a Function0 for 2, 5 and 6, a ComposableLambda for
     * 3, an ImageVector for 4 and a String for 7.
     */
    public final Object contentD;

    /**
     * Holds a ComposeContentLambda for case 0, a String for 2 and 5, a Function0 for 3, 4 and 7,
     * and a List for 6.
     */
    public final Object contentC;

    public final boolean flagB;

    /**
     * Mask captured at construction. Each branch passes it on only after OR-ing in 1, so, for
     * example, 8 becomes 9.
     */
    public final int changedFlags;

    public final boolean flagA;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // caseId is final and is set only by the constructors, so it is always 0 or 2 to 7. Case 7
        // has no explicit case and is served by the default branch. Case 1 (Stripe's payment form
        // section over its address field controller, a library internal with no public call that
        // nothing builds) is dropped, with its constructor.
        switch (caseId) {
            case 0: {
                Composer comp0 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeContentLambda lambda0 = (ComposeContentLambda) this.contentC;
                DialogDismissLambda lambda1 = (DialogDismissLambda) this.contentD;
                Modifier modifier = (Modifier) this.contentA;
                // Argument order differs from slot order: the Function1 in contentB goes fourth,
                // ahead of the two lambdas held in contentC and contentD.
                CarteOptions.OptionsPanel(modifier, this.flagA, this.flagB, (Function1) this.contentB, lambda0, lambda1, comp0, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer comp2 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The three String slots follow the two flags in A, B, C order, and the Function0
                // from contentD comes last before the composer.
                ApiClient.InfoCard(this.flagA, this.flagB, (String) this.contentA, (String) this.contentB, (String) this.contentC, (Function0) this.contentD, comp2, changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer comp3 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 clickAction = (Function0) this.contentC;
                ComposableLambda composableLambda = (ComposableLambda) this.contentD;
                RowScopeInstance contentB = (RowScopeInstance) this.contentA;
                String label = (String) this.contentB;
                // The RowScopeInstance stored in contentA is the first argument, followed by the
                // String label from contentB.
                CarteRowItems.RowItem(contentB, label, this.flagA, this.flagB, clickAction, composableLambda, comp3, changed3b);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer comp4 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String text = (String) this.contentB;
                Function0 clickAction2 = (Function0) this.contentC;
                Modifier modifier2 = (Modifier) this.contentA;
                ImageVector imageVector = (ImageVector) this.contentD;
                CarteIconButtons.ActionIconButton(text, clickAction2, modifier2, this.flagA, this.flagB, imageVector, comp4, changed3c);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer comp5 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3d = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 clickAction3 = (Function0) this.contentD;
                Modifier modifier3 = (Modifier) this.contentA;
                ResultKt.ResultItem((String) this.contentB, (String) this.contentC, this.flagA, this.flagB, clickAction3, modifier3, comp5, changed3d);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer comp6 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3e = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The List from contentC goes third, between the flags, and the Function1 from
                // contentB goes last. A constructor that swapped these slots would fail the casts
                // here.
                ReservationSejourCards.ReservationCard((ReservationSejour) this.contentA, this.flagA, (List) this.contentC, this.flagB, (Function0) this.contentD, (Function1) this.contentB, comp6, changed3e);
                return Unit.INSTANCE;
            }
            default: {
                Composer comp7 = (Composer) composer;
                ((Integer) changed).intValue();
                int changed3f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In this layout contentD holds a String and goes fifth, after the Function0 from
                // contentC, with the Function1 from contentB last before the composer.
                SwapBannerContent.Banner(this.flagA, this.flagB, (String) this.contentA, (Function0) this.contentC, (String) this.contentD, (Function1) this.contentB, comp7, changed3f);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Layout for case 4: text in contentB, onClick in contentC, modifier in contentA and the icon
     * in contentD, matching the casts in that branch.
     */
    public ComposableSwitchLambda(String text, Function0 onClick, Modifier modifier, boolean m1, boolean m2, ImageVector icon, int changed) {
        caseId = 4;
        this.contentB = text;
        this.contentC = onClick;
        this.contentA = modifier;
        this.flagA = m1;
        this.flagB = m2;
        this.contentD = icon;
        this.changedFlags = changed;
    }

    /**
     * Layout for case 6: the ReservationSejour in contentA, items in contentC, onClick in contentD
     * and the Function1 in contentB.
     */
    public ComposableSwitchLambda(ReservationSejour addr, boolean m1, List items, boolean m2, Function0 onClick, Function1 lambda, int changed) {
        caseId = 6;
        this.contentA = addr;
        this.flagA = m1;
        this.contentC = items;
        this.flagB = m2;
        this.contentD = onClick;
        this.contentB = lambda;
        this.changedFlags = changed;
    }

    /**
     * Layout for case 5: text and subtext in contentB and contentC, onClick in contentD and the
     * modifier in contentA.
     */
    public ComposableSwitchLambda(String text, String subtext, boolean m1, boolean m2, Function0 onClick, Modifier modifier, int changed) {
        caseId = 5;
        this.contentB = text;
        this.contentC = subtext;
        this.flagA = m1;
        this.flagB = m2;
        this.contentD = onClick;
        this.contentA = modifier;
        this.changedFlags = changed;
    }

    /**
     * Layout for case 0: modifier in contentA, the Function1 in contentB, the content lambda in
     * contentC and the dismiss lambda in contentD.
     */
    public ComposableSwitchLambda(Modifier modifier, boolean m1, boolean m2, Function1 lambda, ComposeContentLambda content, DialogDismissLambda dismiss, int changed) {
        caseId = 0;
        this.contentA = modifier;
        this.flagA = m1;
        this.flagB = m2;
        this.contentB = lambda;
        this.contentC = content;
        this.contentD = dismiss;
        this.changedFlags = changed;
    }

    /**
     * Layout for case 2: the three Strings go into contentA, contentB and contentC in parameter
     * order, and onClick goes into contentD.
     */
    public ComposableSwitchLambda(boolean m1, boolean m2, String label, String text, String subtext, Function0 onClick, int changed) {
        caseId = 2;
        this.flagA = m1;
        this.flagB = m2;
        this.contentA = label;
        this.contentB = text;
        this.contentC = subtext;
        this.contentD = onClick;
        this.changedFlags = changed;
    }

    /**
     * Layout for the default branch: label in contentA, onClick in contentC, subtext in contentD
     * and listener in contentB.
     */
    public ComposableSwitchLambda(boolean m1, boolean m2, String label, Function0 onClick, String subtext, Function1 listener, int changed) {
        caseId = 7;
        this.flagA = m1;
        this.flagB = m2;
        this.contentA = label;
        this.contentC = onClick;
        this.contentD = subtext;
        this.contentB = listener;
        this.changedFlags = changed;
    }

    /**
     * Layout for case 3: the RowScopeInstance parameter named contentB is stored in field
     * contentA, while the label goes into field contentB.
     */
    public ComposableSwitchLambda(RowScopeInstance contentB, String label, boolean m1, boolean m2, Function0 onClick, ComposableLambda content, int changed) {
        caseId = 3;
        this.contentB = label;
        this.contentC = onClick;
        this.contentD = content;
        this.flagA = m1;
        this.flagB = m2;
        this.contentA = contentB;
        this.changedFlags = changed;
    }
}
