/*
 * Stateless Compose content lambda that draws the outlined file-open icon, labelled "Ouvrir un
 * fichier" and tinted with the current theme's icon color. ReaderComposables registers INSTANCE as
 * a composable lambda under the same key this class reports to tracing.
 */
package app.reader;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.FileOpenKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenFileIconLambda implements Function2 {
    /**
     * Has no fields, so the single shared instance can be reused across all compositions.
     */
    public static final OpenFileIconLambda INSTANCE = new OpenFileIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When no inputs changed and the composer is skipping, the earlier icon is kept as it is.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(55523431, changed, -1, "com.brivaro.app.feature.livres.ComposableSingletons$EdixiosBooksScreensKt.lambda-4.<anonymous> (EdixiosBooksScreens.kt:474)");
            }
            // The icon color comes from AppColors each time this body runs, so it follows theme
            // changes.
            IconKt.Icon_ww6aTOc(FileOpenKt.getFileOpen(Icons.Outlined.INSTANCE), "Ouvrir un fichier", null, AppColors.colors().icone, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
