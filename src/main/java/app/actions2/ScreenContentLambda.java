/*
 * Supplies the composable content that several screens hand to their layouts: one object holds a
 * navigator and an index, and invoke switches on that index to draw one screen's top bar or, in
 * one case, a floating action button. Every branch follows the same Compose sequence. It skips
 * when the composer allows it and wraps the body in optional trace events. It then caches a
 * navigation callback in a replace group tied to the navigator instance and passes that callback
 * to ScreenScaffold or to the button. Indexes 25 to 28 forward to private helpers, and any index
 * outside 0 to 28 draws the QR payment bar.
 */
package app.actions2;

import app.conversation.state.AddIconContent;
import app.diaspora.ui.NavigationCallback;
import app.theme.AppColors;
import app.telsatia.list.NavigatorLambda;
import app.ui.components.ScreenScaffold;
import feature.wallet.screens.WalletQRNavigatorAction;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import app.ui.compat.FloatingActionButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable top-bar / FAB content for several screens; the index selects the screen.
public final class ScreenContentLambda implements Function2 {
    /**
     * The navigator handed to every cached callback. composer.changedInstance compares it by
     * instance, so passing a different Navigator object makes the active branch build a fresh
     * callback on its next composition instead of reusing the stored one.
     */
    public final Navigator navigator;
    /**
     * Fixed at construction, so one instance always draws the same branch. Values 0 to 28 have
     * their own branch, and every other value, negative or too large, goes to default.
     */
    public final int index;
    /**
     * Stores both values without checking them. A null navigator is not rejected here. It would
     * only surface when a branch uses it; case 16, for example, calls getCanPop on it directly.
     */
    public ScreenContentLambda(Navigator navigator, int index){
        this.index = index;
        this.navigator = navigator;
    }

    /**
     * Reached from invoke for index 25. It runs the same sequence as the inline cases: the change
     * flags decide skipping, a NavigationCallback built with 10 is cached per navigator, and the
     * title goes to ScreenScaffold.scaffold with no subtitle.
     */
    private Object contentWalletCard(Object value, Object flags) {
        Composer composer = (Composer) value;
        int changed = ((Number) flags).intValue();
        // The low two bits of the flags gate skipping. With changed = 2, 2 & 3 is 2, so the group
        // is skipped when the composer reports it may skip. With changed = 3 or 0 the result is 3
        // or 0, so the body always runs. skipToGroupEnd keeps what the previous composition
        // emitted for this lambda.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is optional. The start here and the end after the scaffold call are guarded
            // by the same check, so a trace section opened for this branch is closed in the same
            // branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-951774991, changed, -1, "com.brivaro.app.feature.wallet.screens.CarteBrivaroScreen.Content.<anonymous> (CarteBrivaroScreen.kt:73)");
            }
            // The replace group encloses the remembered-value read and write. startReplaceGroup
            // and endReplaceGroup must stay balanced on every path through the branch. The integer
            // is the group key that identifies this slot, so give each branch its own key when
            // copying the pattern.
            composer.startReplaceGroup(1524325272);
            boolean navigatorChanged = composer.changedInstance(this.navigator);
            Object remembered = composer.rememberedValue();
            // A callback is built only on first composition, when the slot still holds
            // Composer.Companion.getEmpty(), or when the navigator instance changed. Otherwise the
            // stored object is reused, so the scaffold receives the same callback object on every
            // recomposition.
            if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavigationCallback(this.navigator, 10);
                // Writing the new callback back into the slot is what makes later compositions
                // find it. Without this call, each pass would see the empty marker again and build
                // a new object.
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            // Closing the group before the scaffold call keeps the scaffold's own groups outside
            // this remember slot.
            composer.endReplaceGroup();
            // The subtitle slot and the other optional arguments stay null, false or 0L. The
            // trailing 6 and 118 are the pair every subtitle-less scaffold call in this class
            // passes.
            ScreenScaffold.scaffold("Ma carte Tamaru", null, null, onBack, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returns Unit whether the body ran or was skipped, as invoke must return something for
        // Function2.
        return Unit.INSTANCE;
    }

    /**
     * Reached for index 26. It matches the wallet card helper except that the scaffold also gets a
     * subtitle as its third argument, and the cached callback is a NavigationCallback built with
     * 11.
     */
    private Object contentCashback(Object value, Object flags) {
        Composer composer = (Composer) value;
        int changed = ((Number) flags).intValue();
        // Same flag test as the other branches: only a value whose low bits equal 2, together with
        // a composer that may skip, avoids rebuilding the bar.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1446384883, changed, -1, "com.brivaro.app.feature.wallet.screens.CashbackScreenImpl.Content.<anonymous> (CashbackScreen.kt:149)");
            }
            composer.startReplaceGroup(-1869357350);
            boolean navigatorChanged = composer.changedInstance(this.navigator);
            Object remembered = composer.rememberedValue();
            if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                // Built only when the slot is empty or the navigator changed; the 11 is passed
                // through unchanged to NavigationCallback.
                remembered = new NavigationCallback(this.navigator, 11);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            // When a subtitle is present, the trailing integers are 390 and 114 instead of 6 and
            // 118. The same pairing appears in every subtitled scaffold call below, so copy the
            // pair from a sibling with the same argument shape when adding or dropping a subtitle.
            ScreenScaffold.scaffold("Cashback", null, "Vos points de fidélité", onBack, null, false, 0L, composer, 390, 114);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached for index 27. It draws a title-only scaffold whose cached callback is a
     * NavigationCallback built with 14.
     */
    private Object contentLitigeNouveau(Object value, Object flags) {
        Composer composer = (Composer) value;
        int changed = ((Number) flags).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1137309862, changed, -1, "com.brivaro.app.feature.wallet.screens.LitigeNouveauScreen.Content.<anonymous> (LitigesScreens.kt:294)");
            }
            composer.startReplaceGroup(-529428807);
            boolean navigatorChanged = composer.changedInstance(this.navigator);
            Object remembered = composer.rememberedValue();
            if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                // As in the other helpers, the callback is created on first composition or on a
                // navigator change and is otherwise reused from the slot.
                remembered = new NavigationCallback(this.navigator, 14);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            // Title-only call, so it takes the 6 and 118 pair like contentWalletCard.
            ScreenScaffold.scaffold("Ouvrir un litige", null, null, onBack, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached for index 28. It is the only helper that calls scaffoldCompact rather than scaffold,
     * and its cached callback is a NavigationCallback built with 17.
     */
    private Object contentTransactionDetail(Object value, Object flags) {
        Composer composer = (Composer) value;
        int changed = ((Number) flags).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(744856240, changed, -1, "com.brivaro.app.feature.wallet.screens.TransactionDetailScreenImpl.Content.<anonymous> (TransactionDetailScreen.kt:93)");
            }
            composer.startReplaceGroup(-1589838303);
            boolean navigatorChanged = composer.changedInstance(this.navigator);
            Object remembered = composer.rememberedValue();
            if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                // Selector 17 for NavigationCallback. This helper and the default branch are the
                // two places that feed a compact scaffold.
                remembered = new NavigationCallback(this.navigator, 17);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            // scaffoldCompact takes the same first seven arguments as scaffold but ends with the
            // composer and a single integer. Do not copy the two-integer tail from the other calls
            // into this one.
            ScreenScaffold.scaffoldCompact("Détail de l'opération", null, null, onBack, null, false, 0L, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on index. Each branch casts o1 to Composer and o2 to Number, so any other
     * argument types throw ClassCastException. For example, index 3 draws the reverse-recruitment
     * bar inline, index 27 forwards to contentLitigeNouveau, and index 29 or -1 reaches default
     * and draws the QR payment bar. Every path returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.index) {
            case 0:
            {
                // Copying the parameters into value and flags lets the inline bodies read like the
                // private helpers. Because each case is its own block, these local names can be
                // redeclared in every case.
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                // Same two-bit test as everywhere else: changed = 2 with a skipping composer
                // reuses the old output, while changed = 3 runs the body even when skipping is
                // allowed.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1460761109, changed, -1, "com.brivaro.app.feature.swap.screens.SwapMesOffresScreen.Content.<anonymous> (SwapMesOffresScreen.kt:91)");
                    }
                    // Each inline case opens a replace group with its own key, so two branches
                    // never share a remember slot.
                    composer.startReplaceGroup(-914946139);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // Cases 0 to 9 build NavigatorAction. It has no import, so it resolves
                        // from this class's own package. Here it is built with 8.
                        remembered = new NavigatorAction(this.navigator, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Subtitled call, hence the 390 and 114 pair after the composer.
                    ScreenScaffold.scaffold("Mes offres", null, "Ce que j'ai proposé en billets", onBack, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end are paired within the branch; a branch that returned
                        // early between them would leave a section open.
                        ComposerKt.traceEventStart(994755232, changed, -1, "com.brivaro.app.feature.swap.screens.SwapOffrirScreen.Content.<anonymous> (SwapScreens.kt:492)");
                    }
                    composer.startReplaceGroup(2071880389);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 10. It is cached in the same way, created on first
                        // composition or on a navigator change.
                        remembered = new NavigatorAction(this.navigator, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only, so the 6 and 118 pair follows the composer.
                    ScreenScaffold.scaffold("J'ai des billets", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-435949107, changed, -1, "com.brivaro.app.feature.talent.screens.TalentCarriereScreenImpl.Content.<anonymous> (TalentScreens.kt:169)");
                    }
                    composer.startReplaceGroup(-265845018);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // The selector jumps from 10 to 15 between cases 1 and 2. Each case's
                        // number is fixed to that case, so moving a case must carry its selector
                        // with it rather than renumbering.
                        remembered = new NavigatorAction(this.navigator, 15);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Plain title bar with the back callback in the fourth position, as in the
                    // other title-only cases.
                    ScreenScaffold.scaffold("Ma carrière", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-824547510, changed, -1, "com.brivaro.app.feature.talent.screens.TalentReverseScreenImpl.Content.<anonymous> (TalentScreens.kt:243)");
                    }
                    composer.startReplaceGroup(-110528069);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 16. The remembered object survives recompositions
                        // of this case until the navigator instance differs.
                        remembered = new NavigatorAction(this.navigator, 16);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold; the only inputs that change between compositions are
                    // the composer and the cached callback.
                    ScreenScaffold.scaffold("Recrutement inversé", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-41730688, changed, -1, "com.brivaro.app.feature.talent.screens.TalentScreenImpl.Content.<anonymous> (TalentScreens.kt:79)");
                    }
                    composer.startReplaceGroup(-1116943015);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 17, built only when the slot is empty or the
                        // navigator changed.
                        remembered = new NavigatorAction(this.navigator, 17);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Same argument shape as cases 1 to 3, so the same trailing pair.
                    ScreenScaffold.scaffold("Talent", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1464483025, changed, -1, "com.brivaro.app.feature.auth.screens.ForgotPasswordScreenImpl.Content.<anonymous> (AuthComplementScreens.kt:248)");
                    }
                    composer.startReplaceGroup(-1041895089);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 22. The replace group above keeps this branch's
                        // remembered callback apart from every other branch's.
                        remembered = new NavigatorAction(this.navigator, 22);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only call; the callback is the only non-constant argument besides the
                    // composer.
                    ScreenScaffold.scaffold("Mot de passe oublié", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-373217315, changed, -1, "com.brivaro.app.feature.auth.screens.ResetPasswordScreenImpl.Content.<anonymous> (AuthComplementScreens.kt:342)");
                    }
                    composer.startReplaceGroup(1743819787);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 26. The callback is reused across recompositions as
                        // long as the navigator stays the same instance.
                        remembered = new NavigatorAction(this.navigator, 26);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The title string is passed as is; this call has no subtitle.
                    ScreenScaffold.scaffold("Nouveau code PIN", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-462840277, changed, -1, "com.brivaro.app.feature.telsatia.screens.TelsatiaContributerScreenImpl.Content.<anonymous> (TelsatiaScreens.kt:601)");
                    }
                    composer.startReplaceGroup(625692714);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 27. Cases 7, 8 and 9 use consecutive selectors 27,
                        // 28 and 29.
                        remembered = new NavigatorAction(this.navigator, 27);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold with the standard trailing pair.
                    ScreenScaffold.scaffold("Cotiser", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1839524578, changed, -1, "com.brivaro.app.feature.telsatia.screens.TelsatiaCreateScreenImpl.Content.<anonymous> (TelsatiaScreens.kt:314)");
                    }
                    composer.startReplaceGroup(-389253239);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 28, cached like its siblings.
                        remembered = new NavigatorAction(this.navigator, 28);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Same shape as case 7: title, cached callback, and no subtitle.
                    ScreenScaffold.scaffold("Créer une telsatia", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(705094327, changed, -1, "com.brivaro.app.feature.telsatia.screens.TelsatiaDetailScreenImpl.Content.<anonymous> (TelsatiaScreens.kt:449)");
                    }
                    composer.startReplaceGroup(-354862754);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorAction with 29, the last case that uses this class before the
                        // switch to NavigatorLambda.
                        remembered = new NavigatorAction(this.navigator, 29);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold; the trace section opened above closes right after this
                    // call.
                    ScreenScaffold.scaffold("Détail telsatia", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1033731037, changed, -1, "com.brivaro.app.feature.telsatia.screens.TelsatiaHistoriqueScreenImpl.Content.<anonymous> (TelsatiaScreens.kt:703)");
                    }
                    // Case 10 opens its own replace group key like every branch. Within it, the
                    // remembered slot holds a NavigatorLambda built with 0.
                    composer.startReplaceGroup(-431059062);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // From this index on, the callback class is NavigatorLambda from
                        // app.telsatia.list. The number alone does not identify the callback; only
                        // the class and number together do.
                        remembered = new NavigatorLambda(this.navigator, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only, so the 6 and 118 pair.
                    ScreenScaffold.scaffold("Historique cotisations", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 11:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1388687584, changed, -1, "com.brivaro.app.feature.booking.screens.ReservationsScreenImpl.Content.<anonymous> (ReservationScreens.kt:90)");
                    }
                    composer.startReplaceGroup(-1616966543);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 2, created only on first composition or when the
                        // navigator instance changes.
                        remembered = new NavigatorLambda(this.navigator, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold call.
                    ScreenScaffold.scaffold("Mes réservations", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-423677213, changed, -1, "com.brivaro.app.feature.transport.interurbain.PublierTrajetInterurbainScreenImpl.Content.<anonymous> (InterurbainScreens.kt:619)");
                    }
                    composer.startReplaceGroup(1825426052);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 3, reused from the slot on later compositions.
                        remembered = new NavigatorLambda(this.navigator, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Subtitled call, so it takes 390 and 114 rather than 6 and 118.
                    ScreenScaffold.scaffold("Publier un trajet", null, "Covoiturage interurbain", onBack, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 13:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-744925929, changed, -1, "com.brivaro.app.feature.transport.interurbain.TransportInterurbainScreenImpl.Content.<anonymous> (InterurbainScreens.kt:120)");
                    }
                    composer.startReplaceGroup(1107397848);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 6. Cases 12 and 13 both pass a subtitle.
                        remembered = new NavigatorLambda(this.navigator, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Subtitled scaffold with the same trailing pair as case 12.
                    ScreenScaffold.scaffold("Transport interurbain", null, "Covoiturage entre villes de Guinée", onBack, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 14:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2009283977, changed, -1, "com.brivaro.app.feature.carte.screens.EcranItineraire.<anonymous> (ItineraireScreen.kt:176)");
                    }
                    composer.startReplaceGroup(138889366);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 8, stored in this case's own remember slot.
                        remembered = new NavigatorLambda(this.navigator, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only call with the standard trailing pair.
                    ScreenScaffold.scaffold("Itinéraire", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 15:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-193787972, changed, -1, "com.brivaro.app.feature.transport.screens.RideTrackingScreen.Content.<anonymous> (RideTrackingScreen.kt:173)");
                    }
                    composer.startReplaceGroup(570260393);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 11, built lazily like the others.
                        remembered = new NavigatorLambda(this.navigator, 11);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold; skipping above avoids this call entirely when nothing
                    // changed.
                    ScreenScaffold.scaffold("Suivi de course", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 16:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1988420632, changed, -1, "com.brivaro.app.feature.transport.screens.TransportHubScreen.Content.<anonymous> (TransportHubScreen.kt:89)");
                    }
                    // The outer group wraps both outcomes of the getCanPop test. This keeps the
                    // slot layout of the surrounding composition stable whether or not the inner
                    // group is entered.
                    composer.startReplaceGroup(-1184927256);

                    // Declared without a value because each branch of the test below assigns it,
                    // either a cached callback or null.
                    Function0 onBack;

                    // Back action only when there is a screen to pop to
                    if (this.navigator.getCanPop()) {
                        // Inner group holding the remembered callback. It exists only while
                        // getCanPop is true. If getCanPop later turns true, the slot starts out
                        // empty and a new NavigatorLambda is built.
                        composer.startReplaceGroup(-1184926554);
                        boolean navigatorChanged = composer.changedInstance(this.navigator);
                        Object remembered = composer.rememberedValue();
                        if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                            // NavigatorLambda with 13. It is only ever created on the path where
                            // the navigator reports it can pop.
                            remembered = new NavigatorLambda(this.navigator, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        // Here the group closes before the cast, unlike the other cases. This is
                        // fine because the cast reads only the local variable, not the slot.
                        composer.endReplaceGroup();
                        onBack = (Function0) remembered;
                    } else {
                        // With nothing to pop, no callback is created or remembered, and the
                        // scaffold gets null in its fourth argument.
                        onBack = null;
                    }


                    // Both paths reach this close, so the outer group stays balanced whichever
                    // branch ran.
                    composer.endReplaceGroup();
                    // The call is the same for both outcomes; only onBack differs between a
                    // callback and null.
                    ScreenScaffold.scaffold("Transport", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 17:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(429891720, changed, -1, "com.brivaro.app.feature.connect.ListeConversationsConnect.<anonymous> (MessagerieConnectScreens.kt:135)");
                    }
                    // The two colour values are read before the replace group and are fetched
                    // again on each composition that is not skipped; AppColors.colors() is called
                    // once for each field.
                    long containerColor = AppColors.colors().containerColor;
                    long contentColor = AppColors.colors().contentColor;
                    // The circle shape is passed as the button's third argument.
                    RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
                    composer.startReplaceGroup(1730149484);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 24. This is the only callback in the class passed
                        // as a click handler to a floating action button rather than to a
                        // scaffold.
                        remembered = new NavigatorLambda(this.navigator, 24);
                        composer.updateRememberedValue(remembered);
                    }
                    // Only the click handler is remembered; the colours and shape above are
                    // recomputed each time the body runs.
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Draws the button with the cached handler first, then the shape and both
                    // colours. AddIconContent.INSTANCE supplies its inner content. This branch
                    // emits no scaffold or title.
                    FloatingActionButtonKt.FloatingActionButton_X_z6DiA(onClick, null, circleShape, containerColor, contentColor, null, null, AddIconContent.INSTANCE, composer, 12582912, 98);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 18:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1516821411, changed, -1, "com.brivaro.app.feature.connect.NouvelleConversationConnectScreen.Content.<anonymous> (MessagerieConnectScreens.kt:413)");
                    }
                    composer.startReplaceGroup(-1347533883);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 25, remembered per navigator instance.
                        remembered = new NavigatorLambda(this.navigator, 25);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold call.
                    ScreenScaffold.scaffold("Nouveau message", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 19:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(102743893, changed, -1, "com.brivaro.app.feature.diaspora.screens.DiasporaAgentsScreenImpl.Content.<anonymous> (DiasporaAgentsScreen.kt:132)");
                    }
                    composer.startReplaceGroup(719172135);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 26. Case 19 is one of the subtitled branches.
                        remembered = new NavigatorLambda(this.navigator, 26);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Subtitled, so the trailing pair is 390 and 114.
                    ScreenScaffold.scaffold("Agents de retrait", null, "Retirer un transfert en espèces", onBack, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 20:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1574631962, changed, -1, "com.brivaro.app.feature.diaspora.screens.DiasporaEnvoyerScreenImpl.Content.<anonymous> (DiasporaScreens.kt:269)");
                    }
                    composer.startReplaceGroup(-338775747);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigatorLambda with 28, the last NavigatorLambda branch before cases 21
                        // to 24 switch to NavigationCallback.
                        remembered = new NavigatorLambda(this.navigator, 28);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only call with the 6 and 118 pair.
                    ScreenScaffold.scaffold("Envoyer de l'argent", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 21:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-867023353, changed, -1, "com.brivaro.app.feature.diaspora.screens.DiasporaHistoriqueScreenImpl.Content.<anonymous> (DiasporaScreens.kt:446)");
                    }
                    composer.startReplaceGroup(982936694);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // Cases 21 to 24 build NavigationCallback, the same class the private
                        // helpers use. Here it is built with 0.
                        remembered = new NavigationCallback(this.navigator, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold.
                    ScreenScaffold.scaffold("Mes transferts", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 22:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-674766832, changed, -1, "com.brivaro.app.feature.diaspora.screens.DiasporaRecusScreenImpl.Content.<anonymous> (DiasporaScreens.kt:522)");
                    }
                    composer.startReplaceGroup(-810154009);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigationCallback with 2, reused across recompositions until the
                        // navigator instance changes.
                        remembered = new NavigationCallback(this.navigator, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only call with the standard pair.
                    ScreenScaffold.scaffold("Transferts reçus", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 23:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1394804202, changed, -1, "com.brivaro.app.feature.diaspora.screens.DiasporaScreenImpl.Content.<anonymous> (DiasporaScreens.kt:101)");
                    }
                    composer.startReplaceGroup(2107093145);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigationCallback with 3, stored in this branch's own replace group.
                        remembered = new NavigationCallback(this.navigator, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only scaffold; the ampersand in the title is passed as plain text.
                    ScreenScaffold.scaffold("Diaspora & Transferts", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 24:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(526779697, changed, -1, "com.brivaro.app.feature.wallet.screens.CarnetBeneficiairesScreen.Content.<anonymous> (CarnetBeneficiairesScreen.kt:87)");
                    }
                    composer.startReplaceGroup(6153502);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // NavigationCallback with 9; the helper methods continue with 10, 11, 14
                        // and 17.
                        remembered = new NavigationCallback(this.navigator, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Title-only call, the last inline scaffold before the delegating cases.
                    ScreenScaffold.scaffold("Mes bénéficiaires", null, null, onBack, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 25:{
                // Indexes 25 to 28 hand both arguments unchanged to a helper that runs the same
                // skip, trace and remember sequence and returns its Unit.
                return contentWalletCard(o1, o2);
            }

            case 26:{
                // Forwards to the cashback helper, which passes a subtitle.
                return contentCashback(o1, o2);
            }

            case 27:{
                // Forwards to the dispute helper, which draws a title-only bar.
                return contentLitigeNouveau(o1, o2);
            }

            case 28:{
                // Forwards to the one helper that uses scaffoldCompact.
                return contentTransactionDetail(o1, o2);
            }

            // Reached for every index without its own case, including negative values and anything
            // above 28. Any new index must get an explicit case, or it will draw this QR payment
            // bar.
            default:
            {
                Object value = o1;Object flags = o2;
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1238883056, changed, -1, "com.brivaro.app.feature.wallet.screens.WalletQRPayScreen.Content.<anonymous> (WalletQRPayScreen.kt:95)");
                    }
                    composer.startReplaceGroup(1783826208);
                    boolean navigatorChanged = composer.changedInstance(this.navigator);
                    Object remembered = composer.rememberedValue();
                    if (navigatorChanged || remembered == Composer.Companion.getEmpty()) {
                        // The only branch that builds WalletQRNavigatorAction, here with 6. It is
                        // cached the same way as the other callbacks.
                        remembered = new WalletQRNavigatorAction(this.navigator, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Compact scaffold like contentTransactionDetail, so it ends with the composer
                    // and a single integer.
                    ScreenScaffold.scaffoldCompact("Payer par QR", null, null, onBack, null, false, 0L, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returns Unit like every other branch, so invoke yields Unit.INSTANCE for any
                // index.
                return Unit.INSTANCE;
            }
        }
    }
}
