/*
 * Composable bodies that each render one row per element of the captured list through
 * ComposerHelper2.renderItem, in list order. The variant decides which element type the list must
 * hold and which of its fields fill the row: variants 0 and 1 read ModuleInitializer elements,
 * variant 2 reads ActionHolder elements, and every other value reads ValueItem elements. The first
 * row gets true as its last argument and every later row gets false. When the composer flags allow
 * skipping, no row is emitted.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/* compiled from: EcranAccueil.kt */
public final class ItemListContent implements Function2 {
    /**
     * The list must contain only the element type the variant expects; any other element fails its
     * cast partway through the loop, after the earlier rows were already emitted.
     */
    public final List $items;
    public final int variant;

    public ItemListContent(List items, int variant) {
        this.variant = variant;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // The body runs unless the low two flag bits are 2 and the composer is skipping;
                // in that case skipToGroupEnd below keeps the group structure intact.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2032888207, intValue, -1, "com.brivaro.id.ui.EcranAccueil.<anonymous>.<anonymous> (EcranAccueil.kt:216)");
                    }
                    List list = this.$items;
                    int index = 0;
                    for (Object element : list) {
                        int next = index + 1;
                        // Guards against the counter wrapping past Integer.MAX_VALUE into negative
                        // numbers; throwIndexOverflow throws, so the throw null after it is never
                        // reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ModuleInitializer item = (ModuleInitializer) element;
                        // For a list of three items, the calls receive true, false and false, so
                        // only the first row is flagged; an empty list emits nothing between the
                        // trace events.
                        ComposerHelper2.renderItem(item.labelRes, 3072, item.onClick, composer, item.icon, item.description, null, index == 0);
                        index = next;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // This branch falls through to the final return below, while the other branches
                // return directly; both paths return the same Unit.
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1942827917, intValue, -1, "com.brivaro.id.ui.EcranAccueil.<anonymous>.<anonymous> (EcranAccueil.kt:258)");
                    }
                    List list = this.$items;
                    int index = 0;
                    for (Object element : list) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ModuleInitializer item = (ModuleInitializer) element;
                        // Same call as variant 0; only the trace key and source position differ.
                        ComposerHelper2.renderItem(item.labelRes, 3072, item.onClick, composer, item.icon, item.description, null, index == 0);
                        index = next;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1053627422, intValue, -1, "com.brivaro.id.ui.EcranAccueil.<anonymous>.<anonymous> (EcranAccueil.kt:267)");
                    }
                    List list = this.$items;
                    int index = 0;
                    for (Object element : list) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ActionHolder actionHolder = (ActionHolder) element;
                        // ActionHolder rows pass text in the slot where variant 0 passes the icon,
                        // leave the description and the trailing value null, and use a different
                        // flag constant.
                        ComposerHelper2.renderItem(actionHolder.labelRes, 3456, actionHolder.onClick, composer, actionHolder.text, null, null, index == 0);
                        index = next;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1905195925, intValue, -1, "com.brivaro.id.ui.EcranAccueil.<anonymous>.<anonymous> (EcranAccueil.kt:274)");
                    }
                    List list = this.$items;
                    int index = 0;
                    for (Object element : list) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ValueItem valueItem = (ValueItem) element;
                        // The numeric value is turned into its string form, so 42 becomes "42",
                        // and passed as the seventh argument, while the description stays null.
                        ComposerHelper2.renderItem(valueItem.labelRes, 384, valueItem.onClick, composer, valueItem.icon, null, String.valueOf(valueItem.value), index == 0);
                        index = next;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
