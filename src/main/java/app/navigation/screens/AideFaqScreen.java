/*
 * A Voyager screen that shows the help FAQ page. Content opens an outer replace group and then a
 * nested one. Inside them it passes a French title, a French subtitle and the shared
 * ComposableSingletons.faqContent body to AideCardComponents.aideInfoPage. The equals, hashCode
 * and getKey methods make every instance act as the same screen.
 */
package app.navigation.screens;

import aide.screens.AideCardComponents;
import aide.screens.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  AIDE FAQ SCREEN
// ════════════════════════════════════════════════════════════════

public final class AideFaqScreen implements Screen {

    public static final AideFaqScreen INSTANCE = new AideFaqScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The outer group opened here closes at the last endReplaceGroup. The nested group opened
        // next closes first, so the two starts and the two ends must stay in this mirrored order.
        composer.startReplaceGroup(-530621375);
        // Each traceEventStart is guarded by the same isTraceInProgress check as its
        // traceEventEnd, so trace events stay paired whether or not tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-530621375, i, -1, "com.kelvora.app.navigation.screens.AideFaqScreen.Content (Screens.kt:319)");
        }
        composer.startReplaceGroup(1787028675);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1787028675, 6, -1, "com.kelvora.app.feature.aide.screens.AideFaqScreenImpl.Content (AideRacineScreens.kt:946)");
        }
        // The page body comes from a shared singleton, so this screen supplies only the header
        // texts.
        AideCardComponents.aideInfoPage("Questions fr\u00e9quentes",
                "Retrouvez les r\u00e9ponses aux questions les plus pos\u00e9es par la communaut\u00e9 Kelvora, class\u00e9es par th\u00e8me.",
                ComposableSingletons.faqContent, composer, 438);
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
        // Equality is by type, so a separately constructed instance still matches INSTANCE.
        return this == other || (other instanceof AideFaqScreen);
    }

    @Override
    public int hashCode() { return -1964356187; }

    @Override
    public String toString() { return "AideFaqScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
