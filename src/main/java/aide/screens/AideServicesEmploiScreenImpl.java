package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function0;

/** Ecran Voyager de l'aide sur le service de recherche d'emploi. */
public final class AideServicesEmploiScreenImpl implements Screen {
    /**
     * Shared instance. equals treats every instance of this class as equal.
     */
    public static final AideServicesEmploiScreenImpl INSTANCE = new AideServicesEmploiScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // This group is closed at the end of the method and must be opened and closed on every
        // composition.
        composer.startReplaceGroup(-1701967979);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1701967979, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideServicesEmploiScreenImpl.Content (AideServicesScreens.kt:478)");
        }
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // Action de retour memorisee tant que le navigateur ne change pas
        composer.startReplaceGroup(-1420773322);
        boolean changedInstance = composer.changedInstance(navigator);
        Object remembered = composer.rememberedValue();
        // Rebuilt on first composition (empty marker) or when the navigator instance changes.
        // Otherwise the stored onBack is reused. This screen uses NavigatorAction (14 pops), not
        // the depannage action.
        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(navigator, 14);
            composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        composer.endReplaceGroup();
        // The body is the shared static ExtraScreenLambdas.jobApplyPageContent, so it captures no
        // navigator and is not remembered here. Only the back action depends on the navigator.
        StopList.Card("Recherche d\u2019emploi",
                "Trouvez un emploi pr\u00e8s de chez vous, cr\u00e9ez votre profil candidat et postulez directement depuis Kestrana.",
                onBack, ExtraScreenLambdas.jobApplyPageContent, composer, 3126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AideServicesEmploiScreenImpl)) {
            return false;
        }
        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // A fixed value, which agrees with equals treating all instances as equal.
        return 1918541624;
    }

    @Override
    public final String toString() {
        return "AideServicesEmploiScreenImpl";
    }
}
