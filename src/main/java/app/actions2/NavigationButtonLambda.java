/*
 * Draws the top header of one of two screens, with a title picked by variant and a back action
 * bound to the navigator. Type 0 gives the swap detail header, and any other type gives a header
 * with a fixed subtitle. Both branches follow the same order: skip check, optional trace start, a
 * remembered click callback inside a replace group, the Header call, then trace end.
 */
package app.actions2;

import app.logistics.LogisticsNavigatorAction;
import app.ui.components.ScreenScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationButtonLambda implements Function2 {
   /**
    * 0 selects the first branch; every other value selects the second.
    */
   public final int type;
   public final boolean variant;
   public final Navigator navigator;
   
   public NavigationButtonLambda(boolean variant, Navigator navigator, int type) {
      this.type = type;
      this.variant = variant;
      this.navigator = navigator;
   }
   
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.type) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            // Low bits equal to 2 with a composer that may skip mean nothing relevant changed, so
            // the previous output is kept. For example, changed 2 skips while changed 3 re-runs
            // the body.
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1371855771, changed, -1, "com.example.app.feature.swap.screens.SwapDetailScreen.Content.<anonymous> (SwapScreens.kt:567)");
               }
               String title = this.variant ? "Je reçois des billets" : "Je remets des billets";
               composer.startReplaceGroup(1956272938);
               Navigator navigator = this.navigator;
               boolean changedInstance = composer.changedInstance(navigator);
               // The click callback is rebuilt only when the navigator instance differs from the
               // last composition or nothing was stored yet, so Header receives the same object
               // across recompositions.
               Object remembered = composer.rememberedValue();
               if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                  // NavigatorAction type 6 pops the navigator, so this header's action goes back
                  // one screen.
                  remembered = new NavigatorAction(navigator, 6);
                  composer.updateRememberedValue(remembered);
               }
               Function0 onClick = (Function0)remembered;
               // Must pair with startReplaceGroup above, or the composer's groups are left
               // unbalanced.
               composer.endReplaceGroup();
               ScreenScaffold.Header(title, null, null, onClick, null, false, 0L, composer, 0, 118);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(743193345, changed, -1, "com.example.app.feature.logistics.screens.KycConducteurScreen.Content.<anonymous> (KycConducteurScreen.kt:130)");
               }
               // Same steps as the first branch, but with other keys and titles and a
               // LogisticsNavigatorAction of type 4 as the callback.
               String title = this.variant ? "Devenir livreur" : "Devenir chauffeur";
               composer.startReplaceGroup(1047740309);
               Navigator navigator = this.navigator;
               boolean changedInstance = composer.changedInstance(navigator);
               Object remembered = composer.rememberedValue();
               if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                  remembered = new LogisticsNavigatorAction(navigator, 4);
                  composer.updateRememberedValue(remembered);
               }
               Function0 onClick = (Function0)remembered;
               composer.endReplaceGroup();
               // Unlike the first branch, this call passes a subtitle as the third argument, with
               // different flag values to match.
               ScreenScaffold.Header(title, null, "Vérification et candidature", onClick, null, false, 0L, composer, 384, 114);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
