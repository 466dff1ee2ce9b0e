/*
 * Restarts one of five composables that each take a string and a ComposableLambda of content, with
 * kind picking which one runs. It keeps both arguments and the changed mask from the original
 * call. On restart it passes them back with the mask's lowest bit set and run through
 * updateChangedFlags.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.transport.interurbain.InterurbainScreens;
import app.ui.composables.SectionComposables;
import app.reader.ReaderComposables;
import screens.ScreensComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    public final String text;
    /**
     * Passed through as the content argument of the target; this class never invokes it itself.
     */
    public final ComposableLambda content;
    public final int flags;

    /**
     * kind is not checked: 0 to 3 map to their own cases, and every other value, negative ones
     * included, reaches readerContent.
     */
    public TextContentLambda(String text, ComposableLambda content, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only touched through getClass, which throws NullPointerException
        // on null; its value plays no part in the call.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AideScaffold.scaffoldBody(text, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                InterurbainScreens.section(text, content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ScreensComposables.screenBody(text, content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                SectionComposables.sectionContent(text, content, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                ReaderComposables.readerContent(text, content, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
