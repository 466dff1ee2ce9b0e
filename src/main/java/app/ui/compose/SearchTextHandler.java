package app.ui.compose;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Setter of a state from what a field or a slot hands it; kind selects the state. Kind 0 keeps the
 * content set by Link's full-screen slot (ScreenContentLambda), kind 15 the text of the Diaspora
 * corridor field (the glue aide.screens.ComposableContentLambda2, slot 3). Kind 7 (the universe
 * card's search of ScreenContentLambda's default branch) is in no file.
 */
public final class SearchTextHandler implements Function1<Object, Unit> {

    private final int kind;
    private final MutableState<Object> state;

    @SuppressWarnings("unchecked")
    public SearchTextHandler(int kind, MutableState<?> state) {
        this.kind = kind;
        this.state = (MutableState<Object>) state;
    }

    @Override
    public Unit invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.state.setValue(value);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue((String) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("SearchTextHandler kind " + this.kind);
        }
    }
}
