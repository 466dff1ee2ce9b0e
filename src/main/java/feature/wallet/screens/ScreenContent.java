/*
 * Draws the top app bar for one of many screens, picked by the index given to the constructor.
 * Each instance is handed to Compose as a two-argument content function. invoke receives a
 * Composer and a changed-flags int, and skips when Compose reports nothing changed. Otherwise it
 * remembers a click action built around the shared Navigator and passes it, with a fixed title and
 * an optional subtitle, to ScreenScaffold.topBar or ScreenScaffold.walletTopBar. The navigator and
 * index are the only state, both fixed at construction; the remembered action lives in the
 * composer's slot table and is reused until the navigator instance changes.
 */
package feature.wallet.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.navigator.Navigator;

import agriculture.screens.ScreenContentLambda2;
import app.evenements.creer.ActivationNavigationAction;
import app.dortalin.screens.NavigatorAction;
import app.immobilier.screens.NavigateLambda;
import app.ui.components.ScreenScaffold;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class serves every screen listed in invoke, so the index alone decides which bar is drawn.
 * Adding a screen means adding a case whose number is not yet taken; otherwise that index keeps
 * falling through to the default bar.
 */
public final class ScreenContent implements Function2 {
    /**
     * Selects the branch taken in invoke. Values 0 to 28 reach a named case, and any other value,
     * negative ones included, reaches the default branch.
     */
    public final int index;
    /**
     * Shared by every branch. Each click action, and each trailing lambda where one is built, is
     * constructed around this instance, and the composer compares it by instance to decide whether
     * a remembered action must be rebuilt.
     */
    public final Navigator navigator;

    /**
     * Takes the navigator first and the index second, the reverse of the field order. Neither
     * value is checked, so an index outside 0 to 28 does not fail here and silently yields the
     * default bar when invoke runs.
     */
    public ScreenContent(Navigator navigator, int i) {
        this.index = i;
        this.navigator = navigator;
    }

    /**
     * Handles index 25. It follows the same sequence as every case in invoke: cast the arguments,
     * skip if possible, open a replace group, fetch or rebuild the remembered click action, close
     * the group, then draw the bar. It returns Unit.INSTANCE whether or not it skipped.
     */
    private final Object contentCandidatures(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed int, read together with getSkipping, let Compose skip
        // this lambda. For example, an int of 2 (binary 10) gives 2 & 3 = 2, so if the composer is
        // also skipping, nothing is emitted and skipToGroupEnd moves the composer past this
        // lambda's group. Any other low-bit value, such as 0 or 1, forces the bar to be drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is opt-in and runs only while a trace is in progress. The end call below is
            // guarded by the same check, so start and end always pair up within a single pass.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-650760512, intValue, -1, "com.brivaro.app.feature.immobilier.screens.ImmobilierCandidaturesScreen.Content.<anonymous> (ImmobilierCandidaturesScreen.kt:68)");
            }
            // The replace group brackets only the remember step, so the rememberedValue read and
            // the updateRememberedValue write hit the same slot on every recomposition. The group
            // must be closed before topBar is called, or that call's slots would nest inside this
            // group.
            composer.startReplaceGroup(533685702);
            Navigator navigator = this.navigator;
            // changedInstance records the navigator in the slot table and reports whether it
            // differs, by identity, from the one seen in the previous composition.
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt on the first composition, when the slot still holds the empty
            // sentinel, or whenever a different navigator instance arrives. In every other case
            // the stored instance is reused, so the bar gets the same action object on each
            // recomposition.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // For index 25, this builds NavigatorAction around the navigator with the int 25.
                // The sibling helpers pass 26 and 27 to the same constructor, so each screen keeps
                // its own value, and that value should stay as it is.
                rememberedValue = new NavigatorAction(navigator, 25);
                composer.updateRememberedValue(rememberedValue);
            }
            // Whatever is stored in this slot must be a Function0, because the cast runs on every
            // pass. Storing a different type in this slot would make later recompositions throw
            // here.
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The title is the only content supplied besides the click action. The two trailing
            // ints, 6 and 118, are the same as in every other bar that has no subtitle and no
            // trailing lambda, so they change together with which arguments are given.
            ScreenScaffold.topBar("Mes candidatures", null, null, clickAction, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles index 26 with the same skip, remember and draw sequence as contentCandidatures. Only
     * its group keys, the int given to NavigatorAction and the title differ.
     */
    private final Object contentComparer(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The bar is redrawn unless the changed int's low bits equal 2 and the composer is
        // currently skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1428164672, intValue, -1, "com.brivaro.app.feature.immobilier.screens.ImmobilierComparerScreen.Content.<anonymous> (ImmobilierComparerScreen.kt:82)");
            }
            // This group key belongs to this call site only. Reusing another case's key would let
            // Compose treat the two remembered slots as the same position.
            composer.startReplaceGroup(1372762246);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            // The action is created once and then reused, and is replaced only if a new navigator
            // instance reaches this composable.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Index 26 leads to NavigatorAction with the int 26, matching the index by which
                // this helper is reached.
                rememberedValue = new NavigatorAction(navigator, 26);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // This bar has no subtitle or trailing lambda, so it uses the same trailing int pair,
            // 6 and 118, as contentCandidatures.
            ScreenScaffold.topBar("Comparer des biens", null, null, clickAction, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles index 27. It repeats the shared pattern, building NavigatorAction with 27 and
     * titling the bar for favourites.
     */
    private final Object contentFavoris(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The skip decision uses only the incoming changed int and the composer state. The
        // navigator plays no part in it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1194414546, intValue, -1, "com.brivaro.app.feature.immobilier.screens.ImmobilierFavorisScreen.Content.<anonymous> (ImmobilierFavorisScreen.kt:79)");
            }
            composer.startReplaceGroup(-605181151);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            // A rebuild happens on the first composition or after the navigator changes identity.
            // Equal but distinct navigator objects still count as a change here.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NavigatorAction(navigator, 27);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // This has the same argument shape as the other two NavigatorAction helpers. Only the
            // title string differs.
            ScreenScaffold.topBar("Mes favoris", null, null, clickAction, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles index 28. It differs from the other helpers in two ways: its action is a
     * NavigateLambda instead of a NavigatorAction, and its bar carries a subtitle.
     */
    private final Object contentIncidents(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping behaves exactly as in the other branches, and Unit.INSTANCE is still returned at the
        // end.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1257982033, intValue, -1, "com.brivaro.app.feature.immobilier.screens.IncidentsImmobilierScreenImpl.Content.<anonymous> (IncidentsImmobilierScreenImpl.kt:88)");
            }
            composer.startReplaceGroup(-1983074648);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // NavigateLambda gets the int 3 here, while the default branch gives the same
                // class the int 4. The two values keep the two screens' actions apart.
                rememberedValue = new NavigateLambda(navigator, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The third argument is a subtitle, "Logements loués". Every call that passes a
            // subtitle and no trailing lambda uses the trailing pair 390 and 114 instead of 6 and
            // 118.
            ScreenScaffold.topBar("Incidents", null, "Logements loués", clickAction, null, false, 0L, composer, 390, 114);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on index to one of 29 named cases or to the default. Every branch casts obj to
     * Composer and obj2 to Number, so calling it with other types throws ClassCastException before
     * anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 25 to 28 delegate to the private helpers above. Every other case is written inline
        // with the same sequence of steps. For example, index 26 goes to contentComparer and
        // builds NavigatorAction(navigator, 26).
        switch (this.index) {
            case 0:
                // Case 0 is the first of three wallet cases. They differ from the rest only in
                // calling walletTopBar, which takes one int fewer than topBar.
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // If the low two bits of the changed int equal 2 and the composer is skipping, the
                // bar is left out entirely and this case returns at once.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1004573136, intValue, -1, "com.brivaro.app.feature.wallet.screens.WalletReceiveScreen.Content.<anonymous> (WalletReceiveScreen.kt:93)");
                    }
                    // Each inline case opens its own replace group, with a key unique to that
                    // case, around its remember step.
                    composer.startReplaceGroup(-683059524);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // A new WalletQRNavigatorAction is created only when the slot is empty or the
                    // navigator instance has changed since the last composition.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The int 8 belongs to this case. Cases 1 to 10 pass other values to the
                        // same constructor, so a case keeps its own number when code is copied.
                        rememberedValue = new WalletQRNavigatorAction(navigator, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // walletTopBar takes a single trailing int, 6, and no second one. The title
                    // and click action are the only content given.
                    ScreenScaffold.walletTopBar("Recevoir de l'argent", null, null, clickAction, null, false, 0L, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 uses the same wallet layout as case 0, with its own action value and
                // title.
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // The skip check here, as in every case, looks only at this invocation's changed
                // int.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2115327234, intValue2, -1, "com.brivaro.app.feature.wallet.screens.WalletTransferScreen.Content.<anonymous> (WalletTransferScreen.kt:162)");
                    }
                    composer2.startReplaceGroup(-1767044444);
                    Navigator navigator2 = this.navigator;
                    boolean changedInstance2 = composer2.changedInstance(navigator2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // The same constructor as case 0 is used here, with the int 11 in place of
                        // 8.
                        rememberedValue2 = new WalletQRNavigatorAction(navigator2, 11);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 clickAction2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    // This call has the same walletTopBar argument shape as case 0. Only the title
                    // and the action differ.
                    ScreenScaffold.walletTopBar("Envoyer de l'argent", null, null, clickAction2, null, false, 0L, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Case 2 completes the wallet trio and uses the int 13 for its action.
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1357109760, intValue3, -1, "com.brivaro.app.feature.wallet.screens.WalletWithdrawScreen.Content.<anonymous> (WalletWithdrawScreen.kt:138)");
                    }
                    // The group key is fixed for this case, so the remembered action stays in one
                    // slot position across recompositions.
                    composer3.startReplaceGroup(-1207244797);
                    Navigator navigator3 = this.navigator;
                    boolean changedInstance3 = composer3.changedInstance(navigator3);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new WalletQRNavigatorAction(navigator3, 13);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Function0 clickAction3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    // The trailing int 6 matches the other walletTopBar calls, because the
                    // arguments given are the same.
                    ScreenScaffold.walletTopBar("Retirer de l'argent", null, null, clickAction3, null, false, 0L, composer3, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Case 3 is the first case to pass a trailing composable lambda as the fifth
                // topBar argument.
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(540610791, intValue4, -1, "com.brivaro.app.feature.emploi.screens.EmploiHomeScreen.Content.<anonymous> (EmploiHomeScreen.kt:66)");
                    }
                    // The action is remembered inside this group. The trailing lambda below is
                    // remembered separately through rememberComposableLambda and is not part of
                    // this group.
                    composer4.startReplaceGroup(461021464);
                    Navigator navigator4 = this.navigator;
                    boolean changedInstance4 = composer4.changedInstance(navigator4);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // The int 14 selects this case's action within WalletQRNavigatorAction.
                        rememberedValue4 = new WalletQRNavigatorAction(navigator4, 14);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    Function0 clickAction4 = (Function0) rememberedValue4;
                    composer4.endReplaceGroup();
                    // rememberComposableLambda wraps a ScreenContentLambda2 built from the same
                    // navigator with the int 22, under its own key, and passes 54 as its own
                    // changed value. Because a lambda is supplied here, topBar receives 24582 and
                    // 102 instead of 6 and 118.
                    ScreenScaffold.topBar("Emploi", null, null, clickAction4, ComposableLambdaKt.rememberComposableLambda(1276513855, true, new ScreenContentLambda2(navigator4, 22), composer4, 54), false, 0L, composer4, 24582, 102);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // Case 4 returns to the plain layout: title and action only, with no subtitle or
                // trailing lambda.
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1379257467, intValue5, -1, "com.brivaro.app.feature.emploi.screens.EmploisMesCandidaturesScreen.Content.<anonymous> (EmploisMesCandidaturesScreen.kt:63)");
                    }
                    composer5.startReplaceGroup(1188677486);
                    Navigator navigator5 = this.navigator;
                    boolean changedInstance5 = composer5.changedInstance(navigator5);
                    Object rememberedValue5 = composer5.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // The int 17 is this case's own value for the shared action class.
                        rememberedValue5 = new WalletQRNavigatorAction(navigator5, 17);
                        composer5.updateRememberedValue(rememberedValue5);
                    }
                    Function0 clickAction5 = (Function0) rememberedValue5;
                    composer5.endReplaceGroup();
                    // This call uses the standard pair 6 and 118, like every bar drawn with only a
                    // title and an action.
                    ScreenScaffold.topBar("Mes Candidatures", null, null, clickAction5, null, false, 0L, composer5, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Case 5 mirrors case 3: it has a title, an action and a trailing lambda, and no
                // subtitle.
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1969700853, intValue6, -1, "com.brivaro.app.feature.emploi.screens.EmploisScreen.Content.<anonymous> (EmploisScreen.kt:65)");
                    }
                    composer6.startReplaceGroup(138240204);
                    Navigator navigator6 = this.navigator;
                    boolean changedInstance6 = composer6.changedInstance(navigator6);
                    Object rememberedValue6 = composer6.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // WalletQRNavigatorAction receives 19 for this case.
                        rememberedValue6 = new WalletQRNavigatorAction(navigator6, 19);
                        composer6.updateRememberedValue(rememberedValue6);
                    }
                    Function0 clickAction6 = (Function0) rememberedValue6;
                    composer6.endReplaceGroup();
                    // The trailing lambda is built with ScreenContentLambda2 and the int 23, under
                    // a key different from case 3. It therefore has its own remembered slot, and
                    // topBar again gets 24582 and 102.
                    ScreenScaffold.topBar("Emplois", null, null, clickAction6, ComposableLambdaKt.rememberComposableLambda(348331853, true, new ScreenContentLambda2(navigator6, 23), composer6, 54), false, 0L, composer6, 24582, 102);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Case 6 is a plain title-and-action bar.
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1324267834, intValue7, -1, "com.brivaro.app.feature.epargne.screens.EpargneCreerScreenImpl.Content.<anonymous> (EpargneScreens.kt:264)");
                    }
                    composer7.startReplaceGroup(-1706082974);
                    Navigator navigator7 = this.navigator;
                    boolean changedInstance7 = composer7.changedInstance(navigator7);
                    Object rememberedValue7 = composer7.rememberedValue();
                    if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        // The int 23 given to WalletQRNavigatorAction is separate from the 23
                        // given to ScreenContentLambda2 in case 5, because they go to different
                        // classes.
                        rememberedValue7 = new WalletQRNavigatorAction(navigator7, 23);
                        composer7.updateRememberedValue(rememberedValue7);
                    }
                    Function0 clickAction7 = (Function0) rememberedValue7;
                    composer7.endReplaceGroup();
                    // Standard pair 6 and 118, since no subtitle or lambda is given.
                    ScreenScaffold.topBar("Créer un objectif", null, null, clickAction7, null, false, 0L, composer7, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                // Case 7 follows the plain pattern, with action value 24.
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1951909338, intValue8, -1, "com.brivaro.app.feature.epargne.screens.EpargneDetailScreenImpl.Content.<anonymous> (EpargneScreens.kt:386)");
                    }
                    composer8.startReplaceGroup(-1394707676);
                    Navigator navigator8 = this.navigator;
                    // The changed-instance check runs before the slot is read, so the navigator is
                    // recorded on every pass that is not skipped.
                    boolean changedInstance8 = composer8.changedInstance(navigator8);
                    Object rememberedValue8 = composer8.rememberedValue();
                    if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new WalletQRNavigatorAction(navigator8, 24);
                        composer8.updateRememberedValue(rememberedValue8);
                    }
                    Function0 clickAction8 = (Function0) rememberedValue8;
                    composer8.endReplaceGroup();
                    // This title is the only difference in the drawn output from the neighbouring
                    // cases.
                    ScreenScaffold.topBar("Détail épargne", null, null, clickAction8, null, false, 0L, composer8, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 8:
                // Case 8 follows the plain pattern, with action value 25.
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(180401912, intValue9, -1, "com.brivaro.app.feature.epargne.screens.EpargneHubScreenImpl.Content.<anonymous> (EpargneScreens.kt:106)");
                    }
                    composer9.startReplaceGroup(653140244);
                    Navigator navigator9 = this.navigator;
                    boolean changedInstance9 = composer9.changedInstance(navigator9);
                    Object rememberedValue9 = composer9.rememberedValue();
                    // The action is rebuilt on first composition or after the navigator changes,
                    // and reused otherwise.
                    if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new WalletQRNavigatorAction(navigator9, 25);
                        composer9.updateRememberedValue(rememberedValue9);
                    }
                    Function0 clickAction9 = (Function0) rememberedValue9;
                    composer9.endReplaceGroup();
                    ScreenScaffold.topBar("Épargne", null, null, clickAction9, null, false, 0L, composer9, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 9:
                // Case 9 is the last case to use WalletQRNavigatorAction, with value 27.
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1718660074, intValue10, -1, "com.brivaro.app.feature.evenements.screens.EvenementCreerScreenImpl.Content.<anonymous> (EvenementScreens.kt:517)");
                    }
                    composer10.startReplaceGroup(-1066461015);
                    Navigator navigator10 = this.navigator;
                    boolean changedInstance10 = composer10.changedInstance(navigator10);
                    Object rememberedValue10 = composer10.rememberedValue();
                    if (changedInstance10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new WalletQRNavigatorAction(navigator10, 27);
                        composer10.updateRememberedValue(rememberedValue10);
                    }
                    Function0 clickAction10 = (Function0) rememberedValue10;
                    composer10.endReplaceGroup();
                    // The bar has a title and an action only, so it uses the standard pair 6 and
                    // 118.
                    ScreenScaffold.topBar("Créer un événement", null, null, clickAction10, null, false, 0L, composer10, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 10:
                // Case 10 uses WalletQRNavigatorAction with value 28 and a plain bar.
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1531095528, intValue11, -1, "com.brivaro.app.feature.evenements.screens.EvenementDetailScreenImpl.Content.<anonymous> (EvenementScreens.kt:307)");
                    }
                    composer11.startReplaceGroup(1238146429);
                    Navigator navigator11 = this.navigator;
                    boolean changedInstance11 = composer11.changedInstance(navigator11);
                    Object rememberedValue11 = composer11.rememberedValue();
                    if (changedInstance11 || rememberedValue11 == Composer.Companion.getEmpty()) {
                        rememberedValue11 = new WalletQRNavigatorAction(navigator11, 28);
                        composer11.updateRememberedValue(rememberedValue11);
                    }
                    // The cast to Function0 holds because the only value ever stored in this slot is
                    // the WalletQRNavigatorAction built just above.
                    Function0 clickAction11 = (Function0) rememberedValue11;
                    composer11.endReplaceGroup();
                    ScreenScaffold.topBar("Détail événement", null, null, clickAction11, null, false, 0L, composer11, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 11:
                // From case 11 to case 19, the click action is an ActivationNavigationAction. It
                // gets 0 here and a distinct value in each later case.
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-613983597, intValue12, -1, "com.brivaro.app.feature.evenements.screens.EvenementMesPassesScreenImpl.Content.<anonymous> (EvenementScreens.kt:694)");
                    }
                    composer12.startReplaceGroup(2017016512);
                    Navigator navigator12 = this.navigator;
                    boolean changedInstance12 = composer12.changedInstance(navigator12);
                    Object rememberedValue12 = composer12.rememberedValue();
                    if (changedInstance12 || rememberedValue12 == Composer.Companion.getEmpty()) {
                        // This is the first ActivationNavigationAction, with the int 0.
                        rememberedValue12 = new ActivationNavigationAction(navigator12, 0);
                        composer12.updateRememberedValue(rememberedValue12);
                    }
                    Function0 clickAction12 = (Function0) rememberedValue12;
                    composer12.endReplaceGroup();
                    // The bar has a title and an action only, so it uses the standard pair.
                    ScreenScaffold.topBar("Mes billets & passes", null, null, clickAction12, null, false, 0L, composer12, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 12:
                // Case 12 uses ActivationNavigationAction with the int 1.
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1861069658, intValue13, -1, "com.brivaro.app.feature.evenements.screens.EvenementsScreenImpl.Content.<anonymous> (EvenementScreens.kt:118)");
                    }
                    composer13.startReplaceGroup(356965369);
                    Navigator navigator13 = this.navigator;
                    boolean changedInstance13 = composer13.changedInstance(navigator13);
                    Object rememberedValue13 = composer13.rememberedValue();
                    if (changedInstance13 || rememberedValue13 == Composer.Companion.getEmpty()) {
                        // The remembered action is replaced only if the navigator identity
                        // changes.
                        rememberedValue13 = new ActivationNavigationAction(navigator13, 1);
                        composer13.updateRememberedValue(rememberedValue13);
                    }
                    Function0 clickAction13 = (Function0) rememberedValue13;
                    composer13.endReplaceGroup();
                    ScreenScaffold.topBar("Événements", null, null, clickAction13, null, false, 0L, composer13, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 13:
                // Case 13 adds a subtitle to an ActivationNavigationAction bar.
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1433487465, intValue14, -1, "com.brivaro.app.feature.express.screens.ExpressScreenImpl.Content.<anonymous> (ExpressScreens.kt:170)");
                    }
                    composer14.startReplaceGroup(-1392978545);
                    Navigator navigator14 = this.navigator;
                    boolean changedInstance14 = composer14.changedInstance(navigator14);
                    Object rememberedValue14 = composer14.rememberedValue();
                    if (changedInstance14 || rememberedValue14 == Composer.Companion.getEmpty()) {
                        // The int 5 is this case's value for ActivationNavigationAction.
                        rememberedValue14 = new ActivationNavigationAction(navigator14, 5);
                        composer14.updateRememberedValue(rememberedValue14);
                    }
                    Function0 clickAction14 = (Function0) rememberedValue14;
                    composer14.endReplaceGroup();
                    // Because a subtitle is given, the trailing pair becomes 390 and 114, matching
                    // contentIncidents and the other bars that have a subtitle but no lambda.
                    ScreenScaffold.topBar("Exampla Express", null, "Envoyez vos colis partout en Guinée", clickAction14, null, false, 0L, composer14, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 14:
                // Case 14 is a plain bar with ActivationNavigationAction value 7.
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(842943511, intValue15, -1, "com.brivaro.app.feature.finance.screens.FinanceActiverScreenImpl.Content.<anonymous> (FinanceScreens.kt:446)");
                    }
                    composer15.startReplaceGroup(-1086026469);
                    Navigator navigator15 = this.navigator;
                    boolean changedInstance15 = composer15.changedInstance(navigator15);
                    Object rememberedValue15 = composer15.rememberedValue();
                    if (changedInstance15 || rememberedValue15 == Composer.Companion.getEmpty()) {
                        rememberedValue15 = new ActivationNavigationAction(navigator15, 7);
                        composer15.updateRememberedValue(rememberedValue15);
                    }
                    Function0 clickAction15 = (Function0) rememberedValue15;
                    composer15.endReplaceGroup();
                    // It takes the standard pair 6 and 118, since only a title and an action are
                    // given.
                    ScreenScaffold.topBar("Activer un financement", null, null, clickAction15, null, false, 0L, composer15, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 15:
                // Case 15 is a plain bar with ActivationNavigationAction value 9.
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if ((intValue16 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(218796558, intValue16, -1, "com.brivaro.app.feature.finance.screens.FinanceContributionsScreenImpl.Content.<anonymous> (FinanceScreens.kt:615)");
                    }
                    composer16.startReplaceGroup(-1595062830);
                    Navigator navigator16 = this.navigator;
                    boolean changedInstance16 = composer16.changedInstance(navigator16);
                    Object rememberedValue16 = composer16.rememberedValue();
                    if (changedInstance16 || rememberedValue16 == Composer.Companion.getEmpty()) {
                        rememberedValue16 = new ActivationNavigationAction(navigator16, 9);
                        composer16.updateRememberedValue(rememberedValue16);
                    }
                    Function0 clickAction16 = (Function0) rememberedValue16;
                    composer16.endReplaceGroup();
                    // The title is the only visible difference from case 14.
                    ScreenScaffold.topBar("Mes contributions", null, null, clickAction16, null, false, 0L, composer16, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 16:
                // Case 16 is a plain bar with ActivationNavigationAction value 10.
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(91735871, intValue17, -1, "com.brivaro.app.feature.finance.screens.FinanceDashboardScreenImpl.Content.<anonymous> (FinanceScreens.kt:679)");
                    }
                    composer17.startReplaceGroup(293220579);
                    Navigator navigator17 = this.navigator;
                    boolean changedInstance17 = composer17.changedInstance(navigator17);
                    Object rememberedValue17 = composer17.rememberedValue();
                    // The empty-sentinel comparison covers the very first composition, when
                    // changedInstance may still report false.
                    if (changedInstance17 || rememberedValue17 == Composer.Companion.getEmpty()) {
                        rememberedValue17 = new ActivationNavigationAction(navigator17, 10);
                        composer17.updateRememberedValue(rememberedValue17);
                    }
                    Function0 clickAction17 = (Function0) rememberedValue17;
                    composer17.endReplaceGroup();
                    ScreenScaffold.topBar("Tableau de bord finance", null, null, clickAction17, null, false, 0L, composer17, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 17:
                // Case 17 is a plain bar with ActivationNavigationAction value 14.
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Number) obj2).intValue();
                if ((intValue18 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2005097504, intValue18, -1, "com.brivaro.app.feature.finance.screens.FinanceHubScreenImpl.Content.<anonymous> (FinanceScreens.kt:144)");
                    }
                    composer18.startReplaceGroup(-1229438908);
                    Navigator navigator18 = this.navigator;
                    boolean changedInstance18 = composer18.changedInstance(navigator18);
                    Object rememberedValue18 = composer18.rememberedValue();
                    if (changedInstance18 || rememberedValue18 == Composer.Companion.getEmpty()) {
                        rememberedValue18 = new ActivationNavigationAction(navigator18, 14);
                        composer18.updateRememberedValue(rememberedValue18);
                    }
                    Function0 clickAction18 = (Function0) rememberedValue18;
                    composer18.endReplaceGroup();
                    ScreenScaffold.topBar("Exampla Finance", null, null, clickAction18, null, false, 0L, composer18, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 18:
                // Case 18 is a plain bar with ActivationNavigationAction value 18.
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Number) obj2).intValue();
                if ((intValue19 & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-474100440, intValue19, -1, "com.brivaro.app.feature.finance.screens.FinanceSimulationScreenImpl.Content.<anonymous> (FinanceScreens.kt:778)");
                    }
                    composer19.startReplaceGroup(20693322);
                    Navigator navigator19 = this.navigator;
                    boolean changedInstance19 = composer19.changedInstance(navigator19);
                    Object rememberedValue19 = composer19.rememberedValue();
                    if (changedInstance19 || rememberedValue19 == Composer.Companion.getEmpty()) {
                        rememberedValue19 = new ActivationNavigationAction(navigator19, 18);
                        composer19.updateRememberedValue(rememberedValue19);
                    }
                    Function0 clickAction19 = (Function0) rememberedValue19;
                    composer19.endReplaceGroup();
                    // It takes the standard pair, since there is no subtitle or lambda.
                    ScreenScaffold.topBar("Simulateur", null, null, clickAction19, null, false, 0L, composer19, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 19:
                // Case 19 is the last ActivationNavigationAction case, with value 22.
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Number) obj2).intValue();
                if ((intValue20 & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2088096972, intValue20, -1, "com.brivaro.app.feature.dortalin.screens.MesReservationsGalrarelScreen.Content.<anonymous> (LotissementsScreens.kt:516)");
                    }
                    composer20.startReplaceGroup(-2051541030);
                    Navigator navigator20 = this.navigator;
                    boolean changedInstance20 = composer20.changedInstance(navigator20);
                    Object rememberedValue20 = composer20.rememberedValue();
                    if (changedInstance20 || rememberedValue20 == Composer.Companion.getEmpty()) {
                        rememberedValue20 = new ActivationNavigationAction(navigator20, 22);
                        composer20.updateRememberedValue(rememberedValue20);
                    }
                    Function0 clickAction20 = (Function0) rememberedValue20;
                    composer20.endReplaceGroup();
                    // This is a plain bar with only a title and an action.
                    ScreenScaffold.topBar("Mes réservations de galrarel", null, null, clickAction20, null, false, 0L, composer20, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 20:
                // Case 20 is the only inline case that passes both a subtitle and a trailing
                // lambda. Its action is a NavigatorAction with 3.
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Number) obj2).intValue();
                if ((intValue21 & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1662752963, intValue21, -1, "com.brivaro.app.feature.dortalin.screens.TerrainsScreen.Content.<anonymous> (LotissementsScreens.kt:264)");
                    }
                    composer21.startReplaceGroup(-1325791191);
                    Navigator navigator21 = this.navigator;
                    boolean changedInstance21 = composer21.changedInstance(navigator21);
                    Object rememberedValue21 = composer21.rememberedValue();
                    if (changedInstance21 || rememberedValue21 == Composer.Companion.getEmpty()) {
                        // NavigatorAction here receives 3, unlike the 25 to 27 used by the private
                        // helpers.
                        rememberedValue21 = new NavigatorAction(navigator21, 3);
                        composer21.updateRememberedValue(rememberedValue21);
                    }
                    Function0 clickAction21 = (Function0) rememberedValue21;
                    composer21.endReplaceGroup();
                    // Because both a subtitle and a ScreenContentLambda2 (with 25) are given,
                    // topBar receives 24966 and 98. That pair is used only together with this
                    // combination of arguments, here and in the default branch.
                    ScreenScaffold.topBar("Terrains et lotissements", null, "Galrarel à vendre, plan en main", clickAction21, ComposableLambdaKt.rememberComposableLambda(-973435755, true, new ScreenContentLambda2(navigator21, 25), composer21, 54), false, 0L, composer21, 24966, 98);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 21:
                // Case 21 is a plain bar whose action is a NavigatorAction with 8.
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Number) obj2).intValue();
                if ((intValue22 & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(264489344, intValue22, -1, "com.brivaro.app.feature.horsligne.FileOperationsScreen.Content.<anonymous> (FileOperationsScreen.kt:67)");
                    }
                    composer22.startReplaceGroup(470562091);
                    Navigator navigator22 = this.navigator;
                    boolean changedInstance22 = composer22.changedInstance(navigator22);
                    Object rememberedValue22 = composer22.rememberedValue();
                    if (changedInstance22 || rememberedValue22 == Composer.Companion.getEmpty()) {
                        rememberedValue22 = new NavigatorAction(navigator22, 8);
                        composer22.updateRememberedValue(rememberedValue22);
                    }
                    Function0 clickAction22 = (Function0) rememberedValue22;
                    composer22.endReplaceGroup();
                    // It takes the standard pair 6 and 118, with only a title and an action.
                    ScreenScaffold.topBar("Opérations en attente", null, null, clickAction22, null, false, 0L, composer22, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 22:
                // Case 22 is a plain bar whose action is a NavigatorAction with 9.
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Number) obj2).intValue();
                if ((intValue23 & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1320534672, intValue23, -1, "com.brivaro.app.feature.horsligne.PorteMonnaieHorsLigneScreen.Content.<anonymous> (PorteMonnaieHorsLigneScreen.kt:150)");
                    }
                    composer23.startReplaceGroup(-1991491407);
                    Navigator navigator23 = this.navigator;
                    boolean changedInstance23 = composer23.changedInstance(navigator23);
                    Object rememberedValue23 = composer23.rememberedValue();
                    if (changedInstance23 || rememberedValue23 == Composer.Companion.getEmpty()) {
                        // The action is rebuilt only on first composition or when the navigator
                        // changes identity.
                        rememberedValue23 = new NavigatorAction(navigator23, 9);
                        composer23.updateRememberedValue(rememberedValue23);
                    }
                    Function0 clickAction23 = (Function0) rememberedValue23;
                    composer23.endReplaceGroup();
                    ScreenScaffold.topBar("Payer sans réseau", null, null, clickAction23, null, false, 0L, composer23, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 23:
                // Case 23 adds a subtitle, with a NavigatorAction built from 11.
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Number) obj2).intValue();
                if ((intValue24 & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1662299633, intValue24, -1, "com.brivaro.app.feature.immobilier.screens.AlertesImmobilierScreenImpl.Content.<anonymous> (AlertesImmobilierScreenImpl.kt:100)");
                    }
                    composer24.startReplaceGroup(-95033039);
                    Navigator navigator24 = this.navigator;
                    boolean changedInstance24 = composer24.changedInstance(navigator24);
                    Object rememberedValue24 = composer24.rememberedValue();
                    if (changedInstance24 || rememberedValue24 == Composer.Companion.getEmpty()) {
                        rememberedValue24 = new NavigatorAction(navigator24, 11);
                        composer24.updateRememberedValue(rememberedValue24);
                    }
                    Function0 clickAction24 = (Function0) rememberedValue24;
                    composer24.endReplaceGroup();
                    // Because a subtitle is given, the pair 390 and 114 is used, as in other bars
                    // with a subtitle and no lambda.
                    ScreenScaffold.topBar("Alertes immobilier", null, "Nouvelles annonces", clickAction24, null, false, 0L, composer24, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 24:
                // Case 24 also has a subtitle, with a NavigatorAction built from 19.
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Number) obj2).intValue();
                if ((intValue25 & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-15828093, intValue25, -1, "com.brivaro.app.feature.immobilier.screens.DemandesVisiteScreen.Content.<anonymous> (DemandesVisiteScreen.kt:102)");
                    }
                    composer25.startReplaceGroup(1773406389);
                    Navigator navigator25 = this.navigator;
                    boolean changedInstance25 = composer25.changedInstance(navigator25);
                    Object rememberedValue25 = composer25.rememberedValue();
                    if (changedInstance25 || rememberedValue25 == Composer.Companion.getEmpty()) {
                        rememberedValue25 = new NavigatorAction(navigator25, 19);
                        composer25.updateRememberedValue(rememberedValue25);
                    }
                    Function0 clickAction25 = (Function0) rememberedValue25;
                    composer25.endReplaceGroup();
                    // This has the same argument shape as case 23, so it uses the same trailing
                    // pair.
                    ScreenScaffold.topBar("Demandes de visite", null, "Propriétaire", clickAction25, null, false, 0L, composer25, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Indices 25 to 28 go to the private helpers, which draw their bars exactly as an
            // inline case would.
            case 25:
                return contentCandidatures(obj, obj2);
            case 26:
                return contentComparer(obj, obj2);
            case 27:
                return contentFavoris(obj, obj2);
            case 28:
                return contentIncidents(obj, obj2);
            // The default branch catches every index not listed, whether negative or above 28. So
            // an unexpected index draws this bar instead of failing.
            default:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Number) obj2).intValue();
                if ((intValue26 & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1476988121, intValue26, -1, "com.brivaro.app.feature.immobilier.screens.MesBiensScreenImpl.Content.<anonymous> (MesBiensScreenImpl.kt:99)");
                    }
                    composer26.startReplaceGroup(-1758212982);
                    Navigator navigator26 = this.navigator;
                    boolean changedInstance26 = composer26.changedInstance(navigator26);
                    Object rememberedValue26 = composer26.rememberedValue();
                    if (changedInstance26 || rememberedValue26 == Composer.Companion.getEmpty()) {
                        // NavigateLambda is given 4 here, while contentIncidents gives the same
                        // class 3.
                        rememberedValue26 = new NavigateLambda(navigator26, 4);
                        composer26.updateRememberedValue(rememberedValue26);
                    }
                    Function0 clickAction26 = (Function0) rememberedValue26;
                    composer26.endReplaceGroup();
                    // Like case 20, this call gives both a subtitle and a ScreenContentLambda2
                    // (with 26), so it uses the pair 24966 and 98.
                    ScreenScaffold.topBar("Mes biens", null, "Propriétaire", clickAction26, ComposableLambdaKt.rememberComposableLambda(1314115633, true, new ScreenContentLambda2(navigator26, 26), composer26, 54), false, 0L, composer26, 24966, 98);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch, skipped or drawn, ends by returning Unit.INSTANCE. The value returned
                // never depends on the index.
                return Unit.INSTANCE;
        }
    }
}
