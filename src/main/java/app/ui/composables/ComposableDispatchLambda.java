/*
 * Packs the arguments of twelve different screen composables into four Object slots plus a flag
 * int, so one Function2 type can re-invoke any of them. invoke switches on variant, casts subject,
 * detail, primary and secondary to the types that case's callee expects, and passes the stored
 * changed flags with bit 0 set. The variant and the slot types must agree; a mismatch is not
 * caught at construction and only surfaces as a ClassCastException when Compose calls invoke.
 * Values 0 to 10 each pick one callee, and any other value falls to the restaurant line row.
 */
package app.ui.composables;

import app.feature.immobilier.IncidentItem;
import app.feature.immobilier.IncidentsUiState;
import app.mapping.ItemCards;
import app.reader.CommandeLiseuse;
import app.reader.ReaderCommands;
import app.reader.ReaderTexts;
import app.restaurant.screen.RestaurantComposables;
import app.restaurant.screen.RestaurantLine;
import catalog.CatalogItem;
import filtering.FilterOptions;
import filters.FilterBar;
import app.coroutines.IncidentCards;
import marketplace.screens.CartItemRow;
import models.DetailModel;
import paymentsheet.ui.DetailScreen;
import paymentsheet.ui.DetailState;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivaro.app.data.restaurant.GroupeOptions;
import com.brivaro.app.domain.marketplace.ArticlePanier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * First argument of every callee; depending on variant it is a column scope, scaffold scope,
     * detail model, catalog item, incident, string, filter options, cart article, option group or
     * restaurant line.
     */
    public final Object subject;
    /**
     * Second argument for most variants, but passed last in variant 9 and the default case.
     */
    public final Object detail;
    /**
     * Usually the fourth argument to the callee; in variant 5 it is the Function1 that goes before
     * primary.
     */
    public final Object secondary;
    /**
     * Usually the third argument to the callee; in variant 5 it is the Function0 that goes after
     * secondary.
     */
    public final Object primary;
    /**
     * Flags recorded when the lambda was created; each case ORs in 1 before updateChangedFlags.
     */
    public final int changed;

    /**
     * Fixes variant 5 and is the only constructor whose parameter types match one case exactly;
     * the third parameter is stored as secondary and the fourth as primary, which is the order
     * incidentCard receives them in.
     */
    public ComposableDispatchLambda(IncidentItem subject, IncidentsUiState detail, Function1 secondary,
                                    Function0 primary, int changed) {
        variant = 5;
        this.subject = subject;
        this.detail = detail;
        this.secondary = secondary;
        this.primary = primary;
        this.changed = changed;
    }

    /**
     * Java picks this overload over the Object one whenever the three middle arguments are
     * statically Function0. Its order differs: the second argument becomes primary and the last
     * becomes detail. Variant 9 and the default case pass detail last to their callee.
     */
    public ComposableDispatchLambda(Object subject, Function0 primary, Function0 secondary, Function0 detail,
                                    int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
        this.detail = detail;
        this.changed = changed;
    }

    /**
     * Stores arguments in slot order subject, detail, primary, secondary; callers must fill the
     * slots the way the target case reads them, which is not always the callee's own parameter
     * order.
     */
    public ComposableDispatchLambda(Object subject, Object detail, Object primary, Object secondary, int changed,
                                    int variant) {
        this.variant = variant;
        this.subject = subject;
        this.detail = detail;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 primary = (Function0) this.primary;
                    Function0 secondary = (Function0) this.secondary;
                    // Variants 0 and 1 both hand the column scope and the two stored Function0
                    // actions to FaceScreen; they differ only in the state type cast from detail
                    // and in whether the success or the failure callee runs.
                    FaceScreen.successActions((ColumnScopeInstance) subject, (SuccessState) detail, primary,
                            secondary, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 primary = (Function0) this.primary;
                    Function0 secondary = (Function0) this.secondary;
                    FaceScreen.failureActions((ColumnScopeInstance) subject, (FailureState) detail, primary,
                            secondary, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 primary = (Function0) this.primary;
                    // Variant 2 needs secondary to already be a ComposableLambda, not just any
                    // Function2, so a plain function stored there fails this cast.
                    ComposableLambda secondary = (ComposableLambda) this.secondary;
                    DialogScaffold.section((ScaffoldScope) subject, (Function2) detail, primary, secondary,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variant 3 reuses primary and secondary for the Modifier and ScrollState that
                    // DetailScreen.content takes after the model and state.
                    Modifier primary = (Modifier) this.primary;
                    ScrollState secondary = (ScrollState) this.secondary;
                    DetailScreen.content((DetailModel) subject, (DetailState) detail, primary, secondary, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variant 4 reads detail as a String and both action slots as Function0.
                    ItemCards.itemCard((CatalogItem) subject, (String) detail, (Function0) this.primary,
                            (Function0) this.secondary, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The arguments go out as detail, then secondary before primary, the reverse
                    // of the slot order, which matches how the variant 5 constructor stores them.
                    IncidentCards.incidentCard((IncidentItem) subject, (IncidentsUiState) detail,
                            (Function1) this.secondary, (Function0) this.primary, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variants 6 to 8 reuse secondary for the Modifier that each reader or filter
                    // composable takes last; variant 6 expects the other three slots to all be
                    // strings.
                    String primary = (String) this.primary;
                    Modifier secondary = (Modifier) this.secondary;
                    ReaderTexts.infoBlock((String) subject, (String) detail, primary, secondary, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // In variant 7 primary must be a Function1, and detail carries the
                    // CommandeLiseuse value.
                    Function1 primary = (Function1) this.primary;
                    Modifier secondary = (Modifier) this.secondary;
                    ReaderCommands.commandBar((String) subject, (CommandeLiseuse) detail, primary, secondary,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function1 primary = (Function1) this.primary;
                    Modifier secondary = (Modifier) this.secondary;
                    // In variant 8 detail and primary are both Function1 callbacks, passed in that
                    // order after the filter options.
                    FilterBar.filterBar((FilterOptions) subject, (Function1) detail, primary, secondary, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The slots go out as primary, secondary, detail, so a cart row built through
                    // the all-Function0 constructor keeps its three actions in the order they were
                    // given.
                    CartItemRow.cartItemRow((ArticlePanier) subject, (Function0) this.primary,
                            (Function0) this.secondary, (Function0) detail, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variant 10 reads primary as the List of options and secondary as the
                    // Function1 callback.
                    RestaurantComposables.optionGroup((GroupeOptions) subject, (String) detail, (List) this.primary,
                            (Function1) this.secondary, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Reached by every variant outside 0 to 10, including negative ones; like
                    // variant 9, it keeps the order given to the all-Function0 constructor.
                    RestaurantComposables.lineRow((RestaurantLine) subject, (Function0) this.primary,
                            (Function0) this.secondary, (Function0) detail, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
