/*
 * Restarts one of eighteen list-driven composables, covering settings, finance, scaffold, fare,
 * card, action button, stop, parcel and banner pieces, after its scope is invalidated. It keeps
 * the list and the changed mask from the first call. On invoke it passes both back, with the
 * mask's lowest bit set and run through updateChangedFlags, and kind picks which composable runs.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.ui.composables.ComposableUtils;
import app.dortalin.screens.RideParcelComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListScreenLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    /**
     * Held by reference and handed as is to whichever composable kind selects, on every restart.
     */
    public final List items;
    /**
     * The changed mask from the original call; it is never modified, so each restart starts from
     * the same value.
     */
    public final int flags;

    /**
     * kind is not range-checked: 0 to 16 map to their own cases, and every other value, negative
     * ones included, ends in showBanner.
     */
    public ListScreenLambda(List items, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the first argument to Composer and unboxes the Integer only as a check;
        // the incoming mask is ignored in favour of the stored one.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ListHolder's renderList is also reached from ListContentLambda, but this case
                // calls its render.
                ListHolder.render(items, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsScreens.settingsContent(items, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 2 to 4 cover the three AideFinanceCard pieces, in the order card, row,
                // summary.
                AideFinanceCard.financeCard(items, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AideFinanceCard.financeRow(items, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AideFinanceCard.financeSummary(items, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                AideScaffold.scaffold(items, composer6, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 6 to 8 call FareCard's header, detail and footer, in that order.
                FareCard.fareHeader(items, composer7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                FareCard.fareDetail(items, composer8, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                FareCard.fareFooter(items, composer9, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 9 to 11 call AideCardComponents' header, body and footer, in that order.
                AideCardComponents.cardHeader(items, composer10, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                AideCardComponents.cardBody(items, composer11, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                AideCardComponents.cardFooter(items, composer12, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActionButtonKt.actionButton(items, composer13, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the row (13) comes before the header (14), unlike the fare and card groups.
                StopList.stopRow(items, composer14, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                StopList.stopHeader(items, composer15, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 15 and 16 call into RideParcelComponents, outside this package.
                RideParcelComponents.parcelRow(items, composer16, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                RideParcelComponents.parcelDetail(items, composer17, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Reached by 17 and by any kind not matched above.
            default:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposableUtils.showBanner(items, composer18, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
