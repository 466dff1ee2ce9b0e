/*
 * Supplies one of two composable bodies, and each draws a ScreenScaffold from the stored title and
 * subtitle with a click action built around the stored navigator. Index 0 remembers a
 * NavigationAction with index 26, which pops the navigator; any other index remembers a
 * NavigateLambda with index 23 instead. In both bodies the action is created inside a replace
 * group and cached in the composition, so recompositions reuse it until the navigator instance
 * changes.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.immobilier.screens.NavigateLambda;
import app.ui.components.ScreenScaffold;

public final class NavigatingContentLambda implements Function2 {
    // Selects which content body invoke renders.
    public final int index;
    public final String title;
    public final String subtitle;
    public final Navigator navigator;

    /**
     * Arguments arrive as title, subtitle, navigator and index, with index last. Index 0 picks the
     * first body and any other value picks the second.
     */
    public NavigatingContentLambda(String title, String subtitle, Navigator navigator, int index) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1602003449, changed, -1,
                                "com.brivaro.app.feature.aide.screens.GabaritAide.<anonymous> (AidePortefeuilleScreens.kt:159)");
                    }
                    // startReplaceGroup and endReplaceGroup must stay paired around the remember
                    // step so the cached action sits in its own group; removing either side leaves
                    // the composer's groups unbalanced.
                    composer.startReplaceGroup(1682145400);
                    Navigator navigator = this.navigator;
                    // Reuse the remembered back action unless the navigator changed.
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // Example: on first composition rememberedValue is the Empty marker, so an
                    // action is built and stored. On a later pass with the same navigator, both
                    // tests fail and the stored object is reused, so Scaffold receives the
                    // identical action.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Index 26 in NavigationAction calls pop, so this scaffold's action
                        // removes the top screen from the navigator.
                        rememberedValue = new NavigationAction(navigator, 26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The title goes in the first position and the subtitle in the third; the
                    // second argument stays null.
                    ScreenScaffold.Scaffold(title, null, subtitle, action, null, false, 0L, composer, 0, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-628736061, changed, -1,
                                "com.brivaro.app.feature.immobilier.screens.FormulaireOffreVente.<anonymous> (VenteGereeScreens.kt:100)");
                    }
                    composer.startReplaceGroup(942430927);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Uses the same caching scheme as case 0, but the stored object is a
                        // NavigateLambda built with index 23 rather than a NavigationAction.
                        rememberedValue = new NavigateLambda(navigator, 23);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold(title, null, subtitle, action, null, false, 0L, composer, 0, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
