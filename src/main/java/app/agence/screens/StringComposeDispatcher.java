/*
 * Holds a title, a subtitle, a Function0, a ComposableLambda and flags. On invoke it passes all
 * four values in that same order, with updateChangedFlags(changedFlags | 1), to one of three
 * composables picked by kind. The second invoke argument is only checked to be a non-null Integer;
 * its value is not used.
 */
package app.agence.screens;

import aide.screens.SettingsScreens;
import aide.screens.StopList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringComposeDispatcher implements Function2 {
    public final int changedFlags;
    public final String title;
    public final Function0 content;
    public final ComposableLambda lambda;

    public final int kind;
    public final String subtitle;

    /**
     * The constructor's parameters map to the fields of the same name one for one, and each arm
     * reads all four values in that order.
     */
    public StringComposeDispatcher(String title, String subtitle, Function0 content, ComposableLambda lambda, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.lambda = lambda;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only 0 and 1 have their own arms; any other kind, such as 2 or -1, renders the stop
        // list, so an unexpected kind shows that screen instead of failing.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchField2.searchSection(this.title, this.subtitle, this.content, this.lambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsScreens.settings(this.title, this.subtitle, this.content, this.lambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StopList.stopList(this.title, this.subtitle, this.content, this.lambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
