/*
 * Runs as a Compose function that takes the composer and change flags. When allowed, it skips;
 * otherwise it picks a title from variant, remembers a callback that pops the navigator, and
 * passes both to ScreenScaffold.screenItem.
 */
package topbar;

import androidx.compose.runtime.Composer;
import app.ui.components.ScreenScaffold;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Top bar of a help page, chosen by {@code variant} as in the glue {@code app.feature.ads.ScreenContent}
 * (22 the help centre, 24 security, 25 report a problem); its back arrow pops the page.
 */
public final class NavigatorTopBar implements Function2<Object, Object, Object> {
    public final Navigator navigator;
    public final int variant;

    public NavigatorTopBar(Navigator navigator, int variant) {
        this.navigator = navigator;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean no input changed, so a skipping composer keeps what it drew
        // before.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Any variant other than 22 or 24, such as 25, gets the report-a-problem title.
        String title = variant == 22 ? "Centre d\u2019aide" : variant == 24 ? "S\u00e9curit\u00e9" : "Signaler un probl\u00e8me";
        // Keying the group by variant keeps each variant's remembered callback apart.
        composer.startReplaceGroup(variant);
        boolean changed = composer.changedInstance(navigator);
        Object remembered = composer.rememberedValue();
        // A new callback is made only on first composition or for a different navigator instance,
        // so recompositions pass the same lambda.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> {
                navigator.pop();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        ScreenScaffold.screenItem(title, null, null, (Function0<Unit>) remembered, null, false, 0L, composer, 6, 118);
        return Unit.INSTANCE;
    }
}
