/*
 * Shows a screen inside a scaffold, built from the current navigator, the app configuration and
 * routing data taken from the current arguments. On first composition it reads the current route
 * arguments and turns their route string into a RouteInfo, and remembers both for later
 * recompositions. Both values and the configuration are handed to AProposContent for the body,
 * while ScreenContentLambda gets the navigator. The replace groups opened here must close in
 * reverse order: the inner one before the scaffold, the outer one last.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import app.immobilier.screens.ScreenContentLambda;
import app.navigation2.AppConfig;
import app.navigation2.LocalAppConfig;
import app.theme.AppColors;
import app.ui.compat.ScaffoldKt;
import app.ui.composables.ComposeStateHelper;
import app.routing.RouteArgs;
import app.routing.RouteInfo;
import app.routing.RouteParser;
import app.routing.ArgumentsHolder;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * A stateless screen reached through the shared INSTANCE, so every navigation to it uses the same
 * object.
 */
public final class AProposScreen implements Screen {
    public static final AProposScreen INSTANCE = new AProposScreen();

    @Override

    public final void Content(Composer composer, int changed) {
        // This outer group is closed by the final endReplaceGroup, after tracing ends, so the
        // whole body forms one group.
        composer.startReplaceGroup(303036559);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(303036559, changed, -1, "com.brivaro.app.feature.profil.screens.AProposScreen.Content (AProposScreen.kt:47)");
        }
        // Throws if no navigator is provided, so this screen must be shown inside a Navigator.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        AppConfig appConfig = (AppConfig) composer.consume(LocalAppConfig.local);
        composer.startReplaceGroup(1102826663);
        // The arguments are read from ArgumentsHolder only while the slot is still empty, so later
        // recompositions keep the first value even if the current arguments change.
        Object value = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (value == companion.getEmpty()) {
            value = ArgumentsHolder.currentArgs();
            composer.updateRememberedValue(value);
        }
        RouteArgs routeArgs = (RouteArgs) value;
        // Same remember pattern as above: the parsed route is computed once and reused, and stays
        // null whenever there were no route arguments.
        Object cached = ComposeStateHelper.remember(composer, 1102828341);
        if (cached == companion.getEmpty()) {
            if (routeArgs != null) {
                Regex regex = RouteParser.pattern;
                String route = routeArgs.route;
                String trimmed = StringsKt.trim(route).toString();
                MatchResult match = RouteParser.pattern.matchEntire(trimmed);
                // A trimmed route that fully matches the pattern yields groups 1 to 3; otherwise
                // the whole trimmed route becomes the first field and the other two are null. For
                // example, "  foo  " with no match gives RouteInfo("foo", null, null).
                cached = match == null ? new RouteInfo(StringsKt.trim(route).toString(), null, null) : new RouteInfo((String) match.getGroupValues().get(1), (String) match.getGroupValues().get(2), (String) match.getGroupValues().get(3));
            } else {
                cached = null;
            }
            composer.updateRememberedValue(cached);
        }
        RouteInfo routeInfo = (RouteInfo) cached;
        // Closes the inner group opened before the remembered values, leaving only the outer group
        // open while the scaffold is emitted.
        composer.endReplaceGroup();
        // The scaffold uses the theme background colour; the navigator goes to the first lambda
        // and the config, raw arguments and parsed route go to the content lambda.
        ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(872343348, true, new ScreenContentLambda(currentOrThrow, 28), composer, 54), null, null, null, 0, AppColors.colors().background, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1836781505, true, new AProposContent(appConfig, routeArgs, routeInfo), composer, 54), composer, 805306416, 445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Uses Voyager's default screen key instead of a custom one.
     */
    @Override // cafe.adriel.voyager.core.screen.Screen
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
