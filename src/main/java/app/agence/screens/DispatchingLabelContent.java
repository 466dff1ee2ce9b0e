/*
 * Wraps one call to a text-only composable in a two-argument function that can be run again with a
 * Composer. The kind value fixed at construction chooses which composable receives the label. Each
 * branch passes the captured label, the supplied Composer and change bits derived from the stored
 * ones, then returns Unit. The Integer second argument is unboxed and ignored.
 */
package app.agence.screens;

import aide.screens.ActionButtonKt;
import aide.screens.AideCardComponents;
import aide.screens.AideFinanceCard;
import aide.screens.AideScaffold;
import aide.screens.FareCard;
import aide.screens.SettingsScreens;
import aide.screens.StopList;
import app.actions2.SwapStatuses;
import app.feature.aujourdhui.AujourdhuiClientScreenKt;
import app.feature.offline.OfflineComponents;
import app.dortalin.screens.RideParcelComponents;
import app.maps.CartePosition;
import app.maps.MapLabels;
import app.ride.metrics.RideMetricsComponents;
import app.ui.composables.ActionComponents;
import app.ui.composables.RideLabelContent;
import app.ui.composables.RideMapContent;
import app.ui.composables.RideStatusContent;
import feature.wallet.screens.ErrorBanner;
import inscription.InscriptionComposablesKt;
import rappel.RappelText;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds only a label, change bits and a selector; unlike DispatchingContent it carries no content
 * callback, so the composables it calls receive just the text.
 */
public final class DispatchingLabelContent
        implements Function2 {

    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * The text that every branch passes as the first argument of its composable.
     */
    public final String label;
    /**
     * Stored change bits; each invoke derives new flags from them without modifying this field.
     */
    public final int changedBits;

    /**
     * Arguments arrive as label, bits, kind, unlike DispatchingContent's bits-first order; bits
     * and kind are both int, so swapping them at a call site still compiles while selecting the
     * wrong composable.
     */
    public DispatchingLabelContent(String label, int changedBits, int kind) {
        this.kind = kind;
        this.label = label;
        this.changedBits = changedBits;
    }

    /**
     * Casts the first argument to Composer, unboxes the second as an Integer and discards it, then
     * calls the composable chosen by kind. A first argument of another type throws
     * ClassCastException, and a null second argument throws NullPointerException at the unboxing,
     * before any composable runs.
     */
    @Override
    public final Object invoke(Object o, Object o1) {

        int kindValue = this.kind;

        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        // There is one case for each kind from 0 to 28 plus a default; each case ends in its own
        // return, so there is no fall-through between cases.
        switch (kindValue) {

            case 0: {
                // Worked example: stored bits 0 become 0 | 1 = 1 before updateChangedFlags, while
                // stored bits 3 already have the low bit and stay 3; every branch applies this
                // formula.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                // Argument order here is text, composer, flags, the reverse of the flags-first
                // calls in DispatchingContent.
                SearchField2.SearchTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            // Kind 1 makes exactly the same SearchField2.SearchTitle call as kind 0, so the two
            // kinds render the same thing.
            case 1: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                SearchField2.SearchTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 2: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                SearchField2.SearchHint(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 3: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                // The label goes through unchanged, with no trimming or null check in this class,
                // whichever composable is chosen.
                SettingsScreens.SettingsHeader(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 4: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                AideFinanceCard.FinanceCardTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 5: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                AideScaffold.ScaffoldTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 6: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                FareCard.FareTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 7: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                AideCardComponents.CardTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 8: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                // Kinds 8 and 9 both target ActionButtonKt, calling ActionLabel and ActionCaption
                // respectively.
                ActionButtonKt.ActionLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 9: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                ActionButtonKt.ActionCaption(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 10: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                StopList.StopTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 11: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                AujourdhuiClientScreenKt.SectionTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 12: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                SwapStatuses.StatusLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 13: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                InscriptionComposablesKt.InscriptionTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            // Kinds 14 through 17 each call a different RappelText composable with the same three
            // arguments.
            case 14: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RappelText.RappelTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 15: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RappelText.RappelSubtitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 16: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RappelText.RappelBody(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 17: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RappelText.RappelCaption(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 18: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                // Kinds 18 and 19 pair ErrorTitle with ErrorMessage from ErrorBanner.
                ErrorBanner.ErrorTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 19: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                ErrorBanner.ErrorMessage(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 20: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                CartePosition.PositionLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 21: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                MapLabels.MapLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 22: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RideMetricsComponents.MetricLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 23: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                // Kinds 23 and 24 likewise pair two RideParcelComponents composables.
                RideParcelComponents.ParcelTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 24: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RideParcelComponents.ParcelLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 25: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                OfflineComponents.OfflineMessage(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 26: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                ActionComponents.ActionTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 27: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RideStatusContent.StatusText(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            case 28: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RideMapContent.MapTitle(text, composer, newChanged);
                return Unit.INSTANCE;
            }

            // Any kind outside 0 to 28, for example 29 or a negative value, renders
            // RideLabelContent.RideLabel rather than throwing.
            default: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String text = this.label;

                RideLabelContent.RideLabel(text, composer, newChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
