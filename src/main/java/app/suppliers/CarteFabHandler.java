package app.suppliers;

import androidx.compose.runtime.MutableState;
import com.brivaro.app.domain.fenveria.CategorieCommunaute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click of a chip that picks an item into a state; kind selects the item. Kind 24 (the community
 * category chips of the glue aide.screens.ComposableContentLambda2, slot 2) is the one any file
 * builds: it selects the category by its key.
 */
public final class CarteFabHandler implements Function0<Unit> {

    private final int kind;
    private final Object item;
    private final MutableState<Object> state;

    @SuppressWarnings("unchecked")
    public CarteFabHandler(int kind, Object item, MutableState<?> state) {
        this.kind = kind;
        this.item = item;
        this.state = (MutableState<Object>) state;
    }

    @Override
    public Unit invoke() {
        switch (this.kind) {
            case 24:
                this.state.setValue(((CategorieCommunaute) this.item).getCle());
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("CarteFabHandler kind " + this.kind);
        }
    }
}
