/*
 * Restarts a list item composable from a stored ListItemState. invoke casts the first argument to
 * Composer and calls the row form for variant 0 and the card form for every other variant, both
 * with the stored changed flags with bit 0 set.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.ListItemState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableDelegate implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final ListItemState item;
    public final int changed;

    public ComposableDelegate(ListItemState item, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                {
                    // OR-ing 1 sets the lowest flag bit before updateChangedFlags adjusts the
                    // flags for the restarted call, so a stored 0 becomes 1 and a stored 4 becomes
                    // 5.
                    int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ListItemRow.listItem(item, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ListItemCard.listItemCard(item, composer, i);
                    return Unit.INSTANCE;
                }
        }
    }
}
