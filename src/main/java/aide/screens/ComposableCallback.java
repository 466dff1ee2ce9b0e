/*
 * Restarts one of two card composables with the arguments captured when the instance was built. A
 * caller supplies a title, subtitle, content lambda, two flag words and a kind. When the composer
 * invokes the instance, the kind picks AideComponents.Card or AideSectionComponents.SectionCard,
 * and the stored values are passed through unchanged apart from the flags.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallback implements Function2 {

    // 0 re-invokes the card, anything else the section card.
    public final int kind;

    public final String title;
    public final String subtitle;
    public final Function3 content;
    public final int flags;
    public final int changedFlags;

    public ComposableCallback(String title, String subtitle, Function3 content, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The second argument is unboxed but ignored; the stored flags are used instead, with 1
        // OR'd in. Kind 0 gives Card, while for example kind 1 or -1 gives SectionCard.
        final Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        switch (this.kind) {
            case 0: {
                AideComponents.Card(title, subtitle, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                AideSectionComponents.SectionCard(title, subtitle, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
