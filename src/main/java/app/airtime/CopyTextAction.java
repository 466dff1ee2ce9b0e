/*
 * Copies a fixed string to the clipboard as plain text and then sets a state value to true. Both
 * branches of invoke run the same two steps, so the variant does not change what happens.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;


public final class CopyTextAction implements Function0 {
    public final int variant;
    public final ClipboardManager clipboard;
    public final String text;
    public final MutableState visibleState;

    public CopyTextAction(ClipboardManager clipboardManager, String text, MutableState mutableState, int variant) {
        this.variant = variant;
        this.clipboard = clipboardManager;
        this.text = text;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The two empty lists give the AnnotatedString no span or paragraph styles, so
                // only the raw text is copied.
                this.clipboard.setText(new AnnotatedString(this.text, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
                // Set only after the copy; if setText throws, the state keeps its old value.
                // Setting it again while already true leaves it unchanged.
                this.visibleState.setValue(Boolean.TRUE);
                return done;
            default:
                this.clipboard.setText(new AnnotatedString(this.text, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
                this.visibleState.setValue(Boolean.TRUE);
                return done;
        }
    }
}
