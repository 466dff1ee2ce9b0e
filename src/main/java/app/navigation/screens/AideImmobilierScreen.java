/*
 * A Voyager screen for the real-estate help page. Inside two nested replace groups it passes a
 * French title, a subtitle about renting, buying, short-stay booking and valuation, and
 * ComposableSingletons.immobilierContent to AideCardComponents.aideInfoPage. Only the texts and
 * the body differ from the FAQ screen. Type-based equality with a constant hash makes all
 * instances one screen.
 */
package app.navigation.screens;

import aide.screens.AideCardComponents;
import aide.screens.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  IMMOBILIER — AIDE
// ════════════════════════════════════════════════════════════════

public final class AideImmobilierScreen implements Screen {

    public static final AideImmobilierScreen INSTANCE = new AideImmobilierScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This outer group closes last. The inner group opened next closes first, so the two
        // endReplaceGroup calls must keep their order.
        composer.startReplaceGroup(662636476);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(662636476, i, -1, "com.kelvora.app.navigation.screens.AideImmobilierScreen.Content (Screens.kt:482)");
        }
        composer.startReplaceGroup(-863290818);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-863290818, 6, -1, "com.kelvora.app.feature.aide.screens.AideImmobilierScreenImpl.Content (AideRacineScreens.kt:1277)");
        }
        // Unicode escapes encode the accented letters and typographic apostrophes, so the source
        // stays ASCII.
        AideCardComponents.aideInfoPage("Kelvora Immo",
                "Trouvez un logement en location ou \u00e0 l\u2019achat, r\u00e9servez un h\u00e9bergement courte dur\u00e9e avec Kelvora Stay, ou estimez la valeur d\u2019un bien gr\u00e2ce \u00e0 l\u2019estimation IA.",
                ComposableSingletons.immobilierContent, composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Any AideImmobilierScreen equals any other, which matches the fixed hashCode.
        return this == other || (other instanceof AideImmobilierScreen);
    }

    @Override
    public int hashCode() { return -2003729312; }

    @Override
    public String toString() { return "AideImmobilierScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
