/*
 * Restart lambda for composables that take a label string and a value string. invoke() reruns the
 * composable chosen by kind, passing the captured label and value plus the changed flags stored
 * from the first call. The same object can drive twenty different targets, so kind alone decides
 * which one reruns. A wrong kind renders a different composable instead of failing, because every
 * target accepts the same two strings and no cast is involved.
 */
package agriculture.screens;

import aide.screens.AideLabels;
import aide.screens.AideRows;
import aide.screens.AideScaffold;
import aide.screens.FareCard;
import aide.screens.StopList;

import feature.wallet.screens.VehicleImagePanel;
import feature.wallet.screens.WalletScreens;

import app.immobilier.screens.SejourComponents;
import app.immobilier.screens.SejourRows;

import app.ui.composables.RideLabelContent;

import marketplace.screens.MarketplaceLabels;
import marketplace.screens.MarketplaceRows;
import marketplace.screens.MarketplaceSummary;
import marketplace.screens.MarketplaceTexts;

import details.DetailRows;
import dortalin.DortalinRows;
import info.InfoRows;
import overview.OverviewRows;
import summary.SummaryRows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRouter implements Function2 {
    /**
     * Mapping: 0 LabeledText, 1 AideRow, 2 AideLabel, 3 StopRow, 4 FareRow, 5 ScaffoldTitle, 6
     * SummaryRow, 7 OverviewRow, 8 PanelCaption, 9 WalletRow, 10 DetailRow, 11 DortalinRow, 12
     * InfoRow, 13 SejourRow, 14 SejourLabel, 15 RideLabel, 16 MarketplaceRow, 17 MarketplaceLabel,
     * 18 MarketplaceText, and 19 or any other value SummaryLine.
     */
    public final int kind;
    public final String $label;
    public final String $value;
    /**
     * Changed bitmask recorded when the composable first ran. Every restart derives its flags from
     * this value, not from the one passed to invoke.
     */
    public final int $$changed;

    /**
     * The parameters arrive as label, changed, kind and value. Nothing here checks that kind names
     * a real target; an out-of-range kind is accepted and later routed to the default.
     */
    public ScreenRouter(String label, int changed, int kind, String value) {
        this.kind = kind;
        this.$label = label;
        this.$value = value;
        this.$$changed = changed;
    }

    // Restarts the composable selected by kind with the captured label and value
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        switch (this.kind) {
            case 0: {
                // OR-ing 1 sets the force bit so the rerun is not skipped. For example, stored
                // flags of 6 become 7 before updateChangedFlags adapts them for a restart. Every
                // case below computes its flags the same way.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgricultureScreensKt.LabeledText(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds 1 to 5 route to targets in the aide.screens package, in the order row, label,
            // stop row, fare row and scaffold title.
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AideRows.AideRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AideLabels.AideLabel(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StopList.StopRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FareCard.FareRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AideScaffold.ScaffoldTitle(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SummaryRows.SummaryRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OverviewRows.OverviewRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds 8 and 9 route to the two targets in feature.wallet.screens.
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                VehicleImagePanel.PanelCaption(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WalletScreens.WalletRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailRows.DetailRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DortalinRows.DortalinRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoRows.InfoRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds 13 and 14 route to the app.immobilier.screens targets, and kind 15 routes to
            // RideLabel.
            case 13: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SejourRows.SejourRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 14: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SejourComponents.SejourLabel(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 15: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RideLabelContent.RideLabel(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds 16 to 18, together with the default branch, route to targets in
            // marketplace.screens.
            case 16: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MarketplaceRows.MarketplaceRow(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 17: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MarketplaceLabels.MarketplaceLabel(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            case 18: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MarketplaceTexts.MarketplaceText(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 19 and every value outside 0 to 18, including negatives, reach SummaryLine.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MarketplaceSummary.SummaryLine(this.$label, this.$value, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
