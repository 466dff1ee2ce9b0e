/*
 * Stores up to four object arguments, two int masks and a kind code. On invoke it calls one of
 * seven composables with them, taking the Composer from the first invoke argument, and returns
 * Unit. The three constructors fill the same fields but put arguments into different slots. invoke
 * casts each slot to the type its kind expects, so the constructor and the kind must agree or the
 * cast throws ClassCastException.
 */
package aide.screens;

import app.conversation.state.LabeledTextField;
import app.math.RowContentSlot;
import app.ui.compose.HorizontalRowLayout;
import app.ui.components.BadgeStatus;
import app.ui.components.EmptyState;
import app.ui.components.StatusBadge;
import app.ui.layout.TwoSlotScaffold;
import app.ui.rows.RideRowComponents;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-invokes one of several composables on recomposition; kind selects which one.
public final class ComposableInvoker implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 5 each select one composable; 6, set by the title
     * constructor, and any other value fall to the EmptyState default.
     */
    public final int kind;
    public final Object third;
    public final Object fourth;
    public final Object first;
    public final Object second;
    /**
     * Usually the caller's changed mask. For kind 4 it holds RowItem's plain int argument instead,
     * and defaultFlags holds the mask.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Builds a kind 4 invoker. rowScope goes to third, modifier to fourth, label to first and
     * value to second. number goes into changed and changedFlags into defaultFlags, which is the
     * order case 4 reads them back in.
     */
    public ComposableInvoker(RowScopeInstance rowScope, Modifier modifier, String label, String value, int number, int changedFlags) {
        this.kind = 4;
        this.third = rowScope;
        this.fourth = modifier;
        this.first = label;
        this.second = value;
        this.changed = number;
        this.defaultFlags = changedFlags;
    }

    /**
     * General form for kinds 0 to 3 and 5, which cast their four objects in exactly
     * first-to-fourth order.
     */
    public ComposableInvoker(Object first, Object second, Object third, Object fourth, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds a kind 6 invoker. title and text go to first and second, icon to third and modifier
     * to fourth, because the default branch passes first, fourth, second, third in that order.
     */
    public ComposableInvoker(String title, Modifier modifier, String text, ImageVector icon, int changed, int defaultFlags) {
        this.kind = 6;
        this.first = title;
        this.fourth = modifier;
        this.second = text;
        this.third = icon;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Sets bit 0 of the stored changed mask before updateChangedFlags adjusts it; for
                // example, a stored 6 is passed on as 7. Every branch except 4 treats changed this
                // way and passes defaultFlags through unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AideCardComponents.LinkCard((String) this.first, (String) this.second, (ImageVector) this.third, (Function0) this.fourth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HorizontalRowLayout.Layout((String) this.first, (Modifier) this.second, (RowContentSlot) this.third, (Arrangement.Horizontal) this.fourth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LabeledTextField.Content((String) this.first, (String) this.second, (Modifier) this.third, (String) this.fourth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TwoSlotScaffold.Layout((ComposableLambda) this.first, (ComposableLambda) this.second, (Modifier) this.third, (ScrollState) this.fourth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                // Here the roles swap: the mask comes from defaultFlags, changed is passed as
                // RowItem's int argument, and RowItem takes no default mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                RideRowComponents.RowItem((RowScopeInstance) this.third, (Modifier) this.fourth, (String) this.first, (String) this.second, this.changed, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StatusBadge.BadgeLabel((String) this.first, (Modifier) this.second, (BadgeStatus) this.third, (Color) this.fourth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EmptyState.EmptyStateContent((String) this.first, (Modifier) this.fourth, (String) this.second, (ImageVector) this.third, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
