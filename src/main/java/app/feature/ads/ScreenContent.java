/*
 * Draws one item through ScreenScaffold inside Jetpack Compose, choosing its label, optional
 * subtitle and click action from the int variant fixed at construction. Compose calls invoke with
 * its Composer and change flags. Each branch either skips when nothing changed, or opens a trace
 * section, remembers a click action built from the shared navigator, closes its group and hands
 * that action to ScreenScaffold. Variants 0 to 24 run inline in invoke, 25 to 28 run in four
 * private helpers, and every other value falls to the default branch, giving thirty distinct
 * items. The remembered action is rebuilt only on first composition or when the Navigator instance
 * changes.
 */
package app.feature.ads;

import agriculture.screens.AideNavigateAction;
import agriculture.screens.ScreenContentLambda2;
import aide.screens.AideScreenAction;
import aide.screens.NavigationAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.components.ScreenScaffold;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import swap.screens.SwapNavigatorAction;

/**
 * Top bar content shared by several screens; {@code variant} selects which screen's bar is drawn.
 */
public final class ScreenContent implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor and read on every invoke. Values 0 to 28 select a dedicated
     * branch; any other value, negative ones included, selects default. Because it is final, one
     * instance always draws the same item.
     */
    public final int variant;
    /**
     * The only state every branch shares. It is passed into each click action and is also the key
     * of the remembered action, so a new Navigator instance forces the action to be rebuilt on the
     * next composition. No branch checks it for null.
     */
    public final Navigator navigator;

    /**
     * Takes the navigator first and the variant second, the reverse of the field order above.
     * There is no range check, so new ScreenContent(nav, 99) is valid and draws the default
     * 'Autour de moi' item.
     */
    public ScreenContent(Navigator navigator, int i) {
        this.variant = i;
        this.navigator = navigator;
    }

    /**
     * Variant 25, reached only through invoke: draws 'Signaler un problème' with no subtitle and
     * an AideScreenAction with index 10 as its click action. Variant 12 draws the same label but
     * wires NavigatorAction index 24, so the two items look identical while running different
     * actions; confirm the variant before editing either.
     */
    private final Object contentAideSecuriteSignaler(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Compose keeps the change state in the low two bits of the flags, and a value of 2 means
        // no input changed; together with getSkipping, the whole body is skipped. Example: flags 6
        // give 6 & 3 = 2, so the item may be skipped, while flags 7 give 3 and the body runs
        // again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            // Jumps past the content stored for this group, so the item drawn last time stays on
            // screen without calling screenItem or touching the remembered action.
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while Compose records a trace. The key and text passed here label
            // this block in that trace and do not affect what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1023270903, intValue, -1, "com.examplepay.app.feature.aide.screens.AideSecuriteSignalerScreenImpl.Content.<anonymous> (AideSecuriteDiasporaScreens.kt:223)");
            }
            // Opens the group that holds the remembered action. rememberedValue reads the next
            // slot inside it, so the lookup must come after this call, and endReplaceGroup must
            // close the group before screenItem runs.
            composer.startReplaceGroup(1256169818);
            Navigator navigator = this.navigator;
            // changedInstance compares by identity with the navigator recorded at the last
            // composition and records the current one, so an equal but distinct Navigator still
            // counts as changed.
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            // Rebuild when the navigator changed or when the slot still holds Compose's empty
            // marker, which is the case on first composition. Otherwise the stored action is
            // reused, so screenItem receives the same onClick object from one composition to the
            // next.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new AideScreenAction(navigator, 10);
                // Writes the new action into the slot read above, so the next composition finds it
                // instead of the empty marker.
                composer.updateRememberedValue(rememberedValue);
            }
            // Unchecked cast. It holds because the only value this group stores is the action
            // created just above.
            Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
            // Closes the group opened above. It runs on both the reuse and the rebuild path, so
            // the groups stay balanced.
            composer.endReplaceGroup();
            // The third argument is null, so no subtitle is passed. The trailing 6 and 118 are the
            // pair that every call in this file uses when the click action is its only supplied
            // optional argument.
            ScreenScaffold.screenItem("Signaler un problème", null, null, onClick, null, false, 0L, composer, 6, 118);
            // Closes the trace section opened at the top of this branch; nothing is traced on the
            // skip path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returned on both the skip path and the draw path; invoke passes it on unchanged.
        return Unit.INSTANCE;
    }

    /**
     * Variant 26 draws "FENVANOR". Its click action comes from AideScreenAction with index 20, not
     * from a class in the fenvanor package.
     */
    private final Object contentFenvanor(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1246276024, intValue, -1, "com.examplepay.app.feature.fenvanor.screens.FenvanorScreen.Content.<anonymous> (FenvanorScreen.kt:110)");
            }
            // Each branch passes its own group key here, so the slot holding this branch's action
            // is kept apart from the slots of the other branches.
            composer.startReplaceGroup(-1371450329);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Index 20 belongs to AideScreenAction. Variant 11 also passes 20, but to
                // NavigatorAction, a separate class, so the shared number does not link the two
                // items.
                rememberedValue = new AideScreenAction(navigator, 20);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
            composer.endReplaceGroup();
            // Label only. Apart from the text, the arguments match variant 25's call, including
            // the 6 and 118 pair.
            ScreenScaffold.screenItem("FENVANOR", null, null, onClick, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 27: draws 'Swap espèces' with the subtitle 'Échanger billets contre solde' and a
     * SwapNavigatorAction with index 0 as its click action. It follows the same skip, trace,
     * remember and draw order as the other branches.
     */
    private final Object contentSwapAccueil(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(742996676, intValue, -1, "com.examplepay.app.feature.swap.screens.SwapAccueilScreen.Content.<anonymous> (SwapScreens.kt:122)");
            }
            composer.startReplaceGroup(-690953299);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // SwapNavigatorAction serves three items in this class, all built from the same
                // navigator: index 0 here, 5 for variant 28 and 7 for the default branch.
                rememberedValue = new SwapNavigatorAction(navigator, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
            composer.endReplaceGroup();
            // Supplying a subtitle in the third position comes with the pair 390 and 114 instead
            // of 6 and 118. Variants 4 and 15 to 19 pass the same pair with their subtitles.
            ScreenScaffold.screenItem("Swap espèces", null, "Échanger billets contre solde", onClick, null, false, 0L, composer, 390, 114);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 28: draws 'J'ai besoin de billets' without a subtitle, with SwapNavigatorAction
     * index 5 as its click action. Its structure is otherwise identical to contentSwapAccueil.
     */
    private final Object contentSwapDemander(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping leaves the remembered action untouched, so a later run of the body still finds
        // the action built for the current navigator.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1717894668, intValue, -1, "com.examplepay.app.feature.swap.screens.SwapDemanderScreen.Content.<anonymous> (SwapScreens.kt:366)");
            }
            composer.startReplaceGroup(-2045204719);
            Navigator navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwapNavigatorAction(navigator, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
            composer.endReplaceGroup();
            ScreenScaffold.screenItem("J'ai besoin de billets", null, null, onClick, null, false, 0L, composer, 6, 118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Compose calls this with the Composer as obj and the change flags as obj2. obj must be a
     * Composer and obj2 a Number, or the casts throw ClassCastException, and a null obj2 throws
     * NullPointerException at intValue. Cases 0 to 24 and default break to the shared return,
     * while 25 to 28 return their helper's value, which is also Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: variant 3 draws 'QR Code', variant 27 goes to contentSwapAccueil, and variant
        // 29 or -1 reaches default and draws 'Autour de moi'.
        switch (this.variant) {
            // Variant 0: 'Publicité' with no subtitle and NavigatorAction index 0. Every inline
            // case repeats the helper sequence and differs only in trace key, group key, action
            // and screenItem arguments, so a change to that sequence has to be made in each case
            // and in all four helpers.
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Same skip test as in the helpers: low two bits of 2 plus getSkipping keep the
                // previous output and bypass everything below.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-19846711, intValue, -1, "com.examplepay.app.feature.ads.PreferencesPubliciteScreen.Content.<anonymous> (PreferencesPubliciteScreen.kt:73)");
                    }
                    composer.startReplaceGroup(1658225925);
                    Navigator navigator = this.navigator;
                    // Identity check on the navigator. A new Navigator object rebuilds the action
                    // even when nothing else changed.
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    // The group closes before screenItem, so the draw call is not part of the
                    // group that holds the remembered action.
                    composer.endReplaceGroup();
                    // Label-only call. The 6 and 118 here match every other call in the file that
                    // passes neither a subtitle nor a fifth argument.
                    ScreenScaffold.screenItem("Publicité", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 1: 'Recharge téléphone' with NavigatorAction index 1. It is the only branch
            // drawn with screenItemCompact.
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1195879279, intValue, -1, "com.examplepay.app.feature.services.screens.AirtimeScreenImpl.Content.<anonymous> (ServicesScreens.kt:172)");
                    }
                    composer.startReplaceGroup(-1030521746);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    // screenItemCompact takes the same values in the same positions as screenItem
                    // but ends with a single int, 6, rather than a pair.
                    ScreenScaffold.screenItemCompact("Recharge téléphone", null, null, onClick, null, false, 0L, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 2: 'Fidélité', no subtitle, NavigatorAction index 5.
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-587748259, intValue, -1, "com.examplepay.app.feature.services.screens.FideliteScreenImpl.Content.<anonymous> (FideliteScreen.kt:65)");
                    }
                    composer.startReplaceGroup(1023707789);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Fidélité", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 3: 'QR Code', no subtitle, NavigatorAction index 6.
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-493108976, intValue, -1, "com.examplepay.app.feature.services.screens.QrHubScreenImpl.Content.<anonymous> (QrScreens.kt:98)");
                    }
                    composer.startReplaceGroup(-529000469);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("QR Code", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 4: 'Mandats de vente' with the subtitle 'Les propositions des agences' and
            // NavigatorAction index 9.
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1018534704, intValue, -1, "com.examplepay.app.feature.agence.MesMandatsVenteScreen.Content.<anonymous> (MesMandatsVenteScreen.kt:143)");
                    }
                    composer.startReplaceGroup(1570265990);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    // With a subtitle, the trailing pair is 390 and 114, as in contentSwapAccueil.
                    // The calls in this file that drop the subtitle use 6 and 118 instead.
                    ScreenScaffold.screenItem("Mandats de vente", null, "Les propositions des agences", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 5: 'Virement inter-opérateurs', no subtitle, NavigatorAction index 10.
            case 5: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1880359976, intValue, -1, "com.examplepay.app.feature.evralin.screens.EvraLinBridgeScreenImpl.Content.<anonymous> (EvraLinScreens.kt:129)");
                    }
                    composer.startReplaceGroup(1856216866);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Virement inter-opérateurs", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 6: 'Guichet agent', no subtitle, NavigatorAction index 12.
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1402824408, intValue, -1, "com.examplepay.app.feature.evralin.screens.EvraLinGuichetScreenImpl.Content.<anonymous> (EvraLinScreens.kt:229)");
                    }
                    composer.startReplaceGroup(-438851128);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Guichet agent", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 7: 'Pass Internet', no subtitle, NavigatorAction index 13.
            case 7: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-813526463, intValue, -1, "com.examplepay.app.feature.evralin.screens.EvraLinPassInternetScreenImpl.Content.<anonymous> (EvraLinScreens.kt:295)");
                    }
                    composer.startReplaceGroup(-278789589);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Pass Internet", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 8: the label given below, with no subtitle and NavigatorAction index 17.
            case 8: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1274976081, intValue, -1, "com.examplepay.app.feature.evralin.screens.EvraLinScreenImpl.Content.<anonymous> (EvraLinScreens.kt:90)");
                    }
                    composer.startReplaceGroup(425676121);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 17);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Services Orange Money", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 9: 'Comptes bloqués', no subtitle, NavigatorAction index 18.
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1782842341, intValue, -1, "com.examplepay.app.feature.sos.screens.SosBloquesScreenImpl.Content.<anonymous> (SosScreens.kt:272)");
                    }
                    composer.startReplaceGroup(-535407540);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Comptes bloqués", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 10: 'Mes alertes SOS', no subtitle, NavigatorAction index 19.
            case 10: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(355481965, intValue, -1, "com.examplepay.app.feature.sos.screens.SosMesAlertesScreenImpl.Content.<anonymous> (SosScreens.kt:228)");
                    }
                    composer.startReplaceGroup(1767304620);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Mes alertes SOS", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 11: 'SOS & Urgences' with NavigatorAction index 20. contentFenvanor gives
            // the same number to AideScreenAction, a different class.
            case 11: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2061286882, intValue, -1, "com.examplepay.app.feature.sos.screens.SosScreenImpl.Content.<anonymous> (SosScreens.kt:108)");
                    }
                    composer.startReplaceGroup(589024765);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 20);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("SOS & Urgences", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 12: 'Signaler un problème' with NavigatorAction index 24. Variant 25 shows
            // the same label through AideScreenAction index 10, so the label alone does not tell
            // which variant is on screen.
            case 12: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(301892883, intValue, -1, "com.examplepay.app.feature.sos.screens.SosSignalerScreenImpl.Content.<anonymous> (SosScreens.kt:327)");
                    }
                    composer.startReplaceGroup(783360882);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Signaler un problème", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 13: 'Agriculture' with a subtitle and NavigatorAction index 26. It is the
            // only branch that also fills the fifth screenItem argument, with a composable lambda.
            case 13: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-307146871, intValue, -1, "com.examplepay.app.feature.agriculture.screens.AgricultureHubScreenImpl.Content.<anonymous> (AgricultureScreens.kt:162)");
                    }
                    composer.startReplaceGroup(-1365243466);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    // rememberComposableLambda keeps one ScreenContentLambda2 wrapper under key
                    // 1790744881 with tracking on, and gives it the same navigator as the click
                    // action. The wrapper is remembered outside the group that holds onClick. With
                    // this extra argument the trailing pair is 24966 and 98, unlike the 390 and
                    // 114 used by the other subtitled calls.
                    ScreenScaffold.screenItem("Agriculture", null, "Du champ à l'assiette, 0 intermédiaire", onClick,
                            ComposableLambdaKt.rememberComposableLambda(1790744881, true, new ScreenContentLambda2(navigator, 0),
                            composer, 54), false, 0L, composer, 24966, 98);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 14: 'Nouvelle récolte' with NavigatorAction index 28. Variant 19 passes 28
            // to AideNavigateAction instead.
            case 14: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(515320784, intValue, -1, "com.examplepay.app.feature.agriculture.screens.AgricultureNouvelleRecolteScreenImpl.Content.<anonymous> (AgricultureScreens.kt:707)");
                    }
                    composer.startReplaceGroup(-99362595);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorAction(navigator, 28);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Nouvelle récolte", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 15: 'Créer un compte' with the subtitle 'Premiers pas' and
            // AideNavigateAction index 4. Variants 15, 16 and 18 share that subtitle, and variant
            // 17 uses it as its label.
            case 15: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(118155752, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDemarrerCreerCompteScreenImpl.Content.<anonymous> (AideDemarrerScreens.kt:491)");
                    }
                    composer.startReplaceGroup(-562155782);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideNavigateAction(navigator, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Créer un compte", null, "Premiers pas", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 16: 'Mode hors ligne' with the subtitle 'Premiers pas' and
            // AideNavigateAction index 8.
            case 16: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1419357563, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDemarrerModeHorsLigneScreenImpl.Content.<anonymous> (AideDemarrerScreens.kt:801)");
                    }
                    composer.startReplaceGroup(1314477741);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideNavigateAction(navigator, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Mode hors ligne", null, "Premiers pas", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 17: the label 'Premiers pas' with the subtitle 'Centre d'aide' and
            // AideNavigateAction index 11.
            case 17: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1236228549, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDemarrerScreenImpl.Content.<anonymous> (AideDemarrerScreens.kt:347)");
                    }
                    composer.startReplaceGroup(388358459);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideNavigateAction(navigator, 11);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Premiers pas", null, "Centre d'aide", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 18: 'Vérification KYC' with the subtitle 'Premiers pas' and
            // AideNavigateAction index 12.
            case 18: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2009043169, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDemarrerVerificationKycScreenImpl.Content.<anonymous> (AideDemarrerScreens.kt:645)");
                    }
                    composer.startReplaceGroup(-1727716399);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideNavigateAction(navigator, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Vérification KYC", null, "Premiers pas", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 19: 'Dépannage' with the subtitle 'Centre d'aide' and AideNavigateAction
            // index 28.
            case 19: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-650190405, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDepannageScreenImpl.Content.<anonymous> (AideDepannageScreens.kt:414)");
                    }
                    composer.startReplaceGroup(-375835674);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideNavigateAction(navigator, 28);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Dépannage", null, "Centre d'aide", onClick, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 20: 'Multi-devise', no subtitle, NavigationAction index 0. NavigationAction
            // comes from the aide package, is used only by variants 20 and 21, and is a separate
            // class from NavigatorAction.
            case 20: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1589320176, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDiasporaMultiDeviseScreenImpl.Content.<anonymous> (AideSecuriteDiasporaScreens.kt:563)");
                    }
                    composer.startReplaceGroup(517400051);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Multi-devise", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 21: 'Diaspora', no subtitle, NavigationAction index 4.
            case 21: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1703767501, intValue, -1, "com.examplepay.app.feature.aide.screens.AideDiasporaScreenImpl.Content.<anonymous> (AideSecuriteDiasporaScreens.kt:443)");
                    }
                    composer.startReplaceGroup(-1353004738);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Diaspora", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 22: 'Centre d’aide' as a label, no subtitle, AideScreenAction index 2.
            case 22: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1330521437, intValue, -1, "com.examplepay.app.feature.aide.screens.AideScreenImpl.Content.<anonymous> (AideRacineScreens.kt:748)");
                    }
                    composer.startReplaceGroup(-1061630759);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideScreenAction(navigator, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    // This label uses a typographic apostrophe, while the 'Centre d'aide'
                    // subtitles of variants 17 and 19 use a straight one, so a text search for one
                    // form misses the other.
                    ScreenScaffold.screenItem("Centre d’aide", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 23: 'Reconnaître les arnaques', no subtitle, AideScreenAction index 4.
            case 23: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1128556906, intValue, -1, "com.examplepay.app.feature.aide.screens.AideSecuriteArnaquesScreenImpl.Content.<anonymous> (AideSecuriteDiasporaScreens.kt:340)");
                    }
                    composer.startReplaceGroup(1156998075);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideScreenAction(navigator, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Reconnaître les arnaques", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variant 24: 'Sécurité', no subtitle, AideScreenAction index 7. AideScreenAction is
            // shared with variants 22, 23, 25 and 26.
            case 24: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-28656300, intValue, -1, "com.examplepay.app.feature.aide.screens.AideSecuriteScreenImpl.Content.<anonymous> (AideSecuriteDiasporaScreens.kt:121)");
                    }
                    composer.startReplaceGroup(-2129767611);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AideScreenAction(navigator, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Sécurité", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            // Variants 25 to 28 return the helper's value at once and never reach the shared
            // return below. The helpers also return Unit.INSTANCE, so callers see the same result.
            case 25:
                return contentAideSecuriteSignaler(obj, obj2);
            case 26:
                return contentFenvanor(obj, obj2);
            case 27:
                return contentSwapAccueil(obj, obj2);
            case 28:
                return contentSwapDemander(obj, obj2);
            // Catches every value outside 0 to 28, for example 29, 100 or -5, and draws 'Autour de
            // moi' with SwapNavigatorAction index 7. An unexpected variant therefore shows this
            // item rather than throwing.
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2007584170, intValue, -1, "com.examplepay.app.feature.swap.screens.SwapMarcheScreen.Content.<anonymous> (SwapScreens.kt:239)");
                    }
                    composer.startReplaceGroup(-1696280837);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Same action class as variants 27 and 28, here with index 7. The action
                        // is still keyed on the navigator, so default rebuilds it under the same
                        // rule as the named branches.
                        rememberedValue = new SwapNavigatorAction(navigator, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                    composer.endReplaceGroup();
                    ScreenScaffold.screenItem("Autour de moi", null, null, onClick, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
        }
        // Shared result for every branch that breaks. Function2 needs an Object return value, and
        // Unit.INSTANCE is what each path in this class returns.
        return Unit.INSTANCE;
    }
}
