/*
 * Draws the top scaffold for one of twenty screen variants, using one content function in place of
 * twenty small classes. Each instance holds a navigator and a fixed index. When Compose invokes it
 * with a composer and change flags, the index picks the branch that supplies the title, the
 * no-argument callback and any extra scaffold arguments. Every branch follows the same sequence:
 * it may skip, it may open a trace event, it keeps one callback across recompositions inside a
 * replace group, it calls ScreenScaffold.Scaffold, and it closes the trace. The branches differ
 * only in the group and trace keys, the callback class and selector, the title, and a few optional
 * arguments.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AppColors;
import app.ui.components.ScreenScaffold;
import cafe.adriel.voyager.navigator.Navigator;
import marketplace.screens.BadgeIconContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw two-argument function type, so Compose can call it as a composable block with
 * the composer first and the packed change-flag integer second. Passing anything else fails at the
 * casts with a ClassCastException before any composition work starts. The return value is
 * Unit.INSTANCE on every path.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * The captured navigator is the only state the branches share. Each callback factory receives
     * it, so the remembered callback is rebuilt whenever a different navigator instance is passed
     * in.
     */
    public final Navigator navigator;
    /**
     * The branch selector is set once and never reassigned. Values 0 to 18 pick their own case.
     * Any other value, including negative ones, falls through to the default branch that shows
     * "Pharmacie".
     */
    public final int screenIndex;

    /**
     * Stores both values without validation or precomputation, so each call to invoke does all of
     * its work during composition.
     */
    public ScreenContentLambda(Navigator navigator, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navigator = navigator;
    }

    /**
     * Casts the arguments, decides whether to skip, and then emits exactly one Scaffold call for
     * the selected screen. Each branch's start and end calls on the composer are balanced, so the
     * slot table stays consistent whichever case runs.
     */
    @Override
    public final Object invoke(Object v, Object v1) {
        // Fetched once so that every branch returns the same singleton.
        Unit unit = Unit.INSTANCE;
        // A local copy, so each branch reads the field once, both for the identity check and for
        // building the callback.
        Navigator navigator = this.navigator;
        // Each case is self-contained and ends in its own return, so no case falls through into
        // the next.
        switch (this.screenIndex) {
            // Case 0 is described in full here. The later cases repeat the same steps and differ
            // only in the values noted on them.
            case 0: {
                // The first argument must be the active composer. Every group start, remembered
                // value and trace call below goes through it.
                Composer composer = (Composer) v;
                // These change flags come from the caller. Only their low two bits are read in
                // this method; the rest are left to the caller's conventions.
                int intValue = ((Number) v1).intValue();
                // The Compose skip test. When the low two bits equal 2, for example with flags 6
                // (binary 110, low bits 10), and the composer is skipping, nothing is recomposed.
                // Flags 7 (binary 111, low bits 11) never skip.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    // Jumps past this block's stored output so the previous scaffold stays as it
                    // was. No remembered value or trace event is touched on this path.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is optional. The start and end calls are each guarded by the same
                    // check, so the profiler sees a matching pair around the scaffold.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-655293933, intValue, -1, "com.brivaro.app.feature.profil.screens.IdentiteDocumentsScreen.Content.<anonymous> (IdentiteDocumentsScreen.kt:60)");
                    }
                    // The integer is a fixed group key. The composer uses it to match the
                    // remembered callback slot with the one from the previous pass, so each case
                    // uses a different key.
                    composer.startReplaceGroup(-1294833021);
                    // Compares the navigator by identity against the value stored for this slot.
                    // The result is true the first time and whenever a new navigator object is
                    // supplied.
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // A new callback is built either when the navigator changed or when the slot
                    // is still empty, which is the case on the first composition. Otherwise the
                    // stored object is reused, so the scaffold receives the same callback instance
                    // and need not treat it as a new argument.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The second constructor argument selects behaviour inside the callback
                        // class. Cases 0 to 3 pass 1, 2, 3 and 4, while cases 4 to 8 jump to 13,
                        // 14, 15, 19 and 20.
                        rememberedValue = new NavigatorActionLambda(navigator, 1);
                        // Writes the new callback into the slot so that the next recomposition
                        // finds it through rememberedValue.
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Must pair with the startReplaceGroup above before the scaffold call.
                    // Otherwise the scaffold's own groups would nest inside the callback group and
                    // the slot table would no longer line up with the previous pass.
                    composer.endReplaceGroup();
                    // The seventh argument is 0L here, and the last two integers are flags. In 118
                    // (binary 1110110), the only clear bits among the seven arguments are 0 and 3,
                    // which are the title and the callback this case supplies. The value 6 marks
                    // only the title.
                    ScreenScaffold.Scaffold("Mes documents", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    // Closes the trace event that was opened before the group, while tracing
                    // remains in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                // Returned on both the skip path and the compose path.
                return unit;
            }
            // The same sequence as case 0, but with selector 2 and its own group and trace keys.
            case 1: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1092088781, intValue, -1, "com.brivaro.app.feature.profil.screens.IdentiteNFCScreen.Content.<anonymous> (IdentiteNFCScreen.kt:67)");
                    }

                    composer.startReplaceGroup(460425526);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 2 keeps the callback distinct from case 0's selector 1, even
                        // though both are built from the same navigator.
                        rememberedValue = new NavigatorActionLambda(navigator, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Carte NFC Exampleco", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 3.
            case 2: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1423965405, intValue, -1, "com.brivaro.app.feature.profil.screens.IdentiteRoleScreen.Content.<anonymous> (IdentiteRoleScreen.kt:73)");
                    }

                    composer.startReplaceGroup(1024876573);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Changer de role", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 4. The title is written with a Unicode escape for
            // the accented letter and renders with the accent on screen.
            case 3: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2030042545, intValue, -1, "com.brivaro.app.feature.profil.screens.IdentiteScreen.Content.<anonymous> (IdentiteScreen.kt:61)");
                    }

                    composer.startReplaceGroup(1021903207);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Identit\u00e9 & KYC", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The only case that passes a colour to the scaffold in place of 0L.
            case 4: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(505325050, intValue, -1, "com.brivaro.app.feature.profil.screens.IdentiteVerificationScreen.Content.<anonymous> (IdentiteVerificationScreen.kt:140)");
                    }

                    composer.startReplaceGroup(-331504190);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selectors skip from 4 to 13 here. The value chooses behaviour inside the
                        // callback class and is not related to this case number.
                        rememberedValue = new NavigatorActionLambda(navigator, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The colour comes from AppColors.current(). The mask 54 is binary 0110110.
                    // Compared with 118, bit 6 is now clear, which matches the seventh argument
                    // being supplied. The change flags are still 6, so they carry information for
                    // the title only.
                    ScreenScaffold.Scaffold("V\u00e9rification d'identit\u00e9", null, null, (Function0) rememberedValue, null, false, AppColors.current().color, composer, 6, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 14.
            case 5: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-734237666, intValue, -1, "com.brivaro.app.feature.profil.screens.ModifierProfilScreen.Content.<anonymous> (ModifierProfilScreen.kt:64)");
                    }

                    composer.startReplaceGroup(-1338486160);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Modifier le profil", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 15.
            case 6: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-149700957, intValue, -1, "com.brivaro.app.feature.profil.screens.ProfilParametresScreen.Content.<anonymous> (ProfilParametresScreen.kt:78)");
                    }

                    composer.startReplaceGroup(263726589);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Param\u00e8tres", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 19.
            case 7: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(514205240, intValue, -1, "com.brivaro.app.feature.profil.screens.ProfilParrainageScreen.Content.<anonymous> (ProfilParrainageScreen.kt:66)");
                    }

                    composer.startReplaceGroup(677525283);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Parrainage", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with selector 20. The title is a plain string shown as written.
            case 8: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1530251865, intValue, -1, "com.brivaro.app.feature.profil.screens.ProfilScoreConfianceScreen.Content.<anonymous> (ProfilScoreConfianceScreen.kt:60)");
                    }

                    composer.startReplaceGroup(65600347);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigatorActionLambda(navigator, 20);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Score de confiance FITS", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // From this case on, the callback is built with NavigationAction instead of
            // NavigatorActionLambda. The remember logic stays the same, and the selector numbering
            // restarts in the other class.
            case 9: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-847762764, intValue, -1, "com.brivaro.app.feature.profil.screens.ProfilSecuriteScreen.Content.<anonymous> (ProfilSecuriteScreen.kt:74)");
                    }

                    composer.startReplaceGroup(-1988851163);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Selector 4 of NavigationAction. It is unrelated to selector 4 of
                        // NavigatorActionLambda in case 3, because each class reads its own
                        // selector.
                        rememberedValue = new NavigationAction(navigator, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("S\u00e9curit\u00e9", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 6.
            case 10: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1268412170, intValue, -1, "com.brivaro.app.feature.profil.screens.RechercheGlobaleScreen.Content.<anonymous> (RechercheGlobaleScreen.kt:95)");
                    }

                    composer.startReplaceGroup(-308555836);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Recherche", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The only case that fills the third scaffold argument, with a subtitle.
            case 11: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(151395981, intValue, -1, "com.brivaro.app.feature.abonnement.screens.PlansScreen.Content.<anonymous> (PlansScreen.kt:77)");
                    }

                    composer.startReplaceGroup(860759640);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The flags 390 are 6 plus 6 shifted left by 6 (384), so the title's three-bit
                    // pattern repeats in the slot for the third argument. The mask 114 is binary
                    // 1110010, and compared with 118 it clears bit 2, the subtitle.
                    ScreenScaffold.Scaffold("Nos offres", null, "Choisissez le plan qui vous correspond", (Function0) rememberedValue, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 9.
            case 12: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1269570815, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteCarnetAccesMedecinScreenImpl.Content.<anonymous> (SanteScreens.kt:1062)");
                    }

                    composer.startReplaceGroup(-214110246);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Acc\u00e9der au carnet d'un patient", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The only case that passes composable content as the fifth scaffold argument.
            case 13: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(81979713, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteCarnetScreenImpl.Content.<anonymous> (SanteScreens.kt:935)");
                    }

                    composer.startReplaceGroup(942019162);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // rememberComposableLambda keeps the BadgeIconContent block, built from the
                    // same navigator, under its own key across recompositions. The flags 24582 are
                    // 6 plus 6 shifted left by 12 (24576), placing the title's pattern in the
                    // fifth argument's slot. The mask 102 (binary 1100110) clears bit 4 compared
                    // with 118.
                    ScreenScaffold.Scaffold("Carnet de sant\u00e9", null, null, (Function0) rememberedValue, ComposableLambdaKt.rememberComposableLambda(-1821211495, true, new BadgeIconContent(navigator, 1), composer, 54), false, 0L, composer, 24582, 102);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 12.
            case 14: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1833726782, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteConsultationsScreenImpl.Content.<anonymous> (SanteScreens.kt:504)");
                    }

                    composer.startReplaceGroup(-1090478133);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Consultations", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 13.
            case 15: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1550980640, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteDevenirMedecinScreenImpl.Content.<anonymous> (SanteScreens.kt:1146)");
                    }

                    composer.startReplaceGroup(994228537);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Devenir m\u00e9decin", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 19.
            case 16: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2002405545, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteHomeScreenImpl.Content.<anonymous> (SanteScreens.kt:130)");
                    }

                    composer.startReplaceGroup(-1768334000);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Sant\u00e9", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The same sequence, with NavigationAction selector 22.
            case 17: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1603490628, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteMedecinsScreenImpl.Content.<anonymous> (SanteScreens.kt:257)");
                    }

                    composer.startReplaceGroup(1120329109);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 22);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("M\u00e9decins", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // The last explicit case, with NavigationAction selector 23.
            case 18: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(974484874, intValue, -1, "com.brivaro.app.feature.sante.screens.SanteOrdonnancesScreenImpl.Content.<anonymous> (SanteScreens.kt:588)");
                    }

                    composer.startReplaceGroup(170306487);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 23);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Mes ordonnances", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return unit;
            }
            // Catches index 19 and any value not listed above, so an unexpected index still
            // renders a scaffold instead of throwing. It uses NavigationAction selector 24.
            default: {
                Composer composer = (Composer) v;
                int intValue = ((Number) v1).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1292262230, intValue, -1, "com.brivaro.app.feature.sante.screens.SantePharmacieScreenImpl.Content.<anonymous> (SanteScreens.kt:705)");
                    }

                    composer.startReplaceGroup(-939733821);
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigationAction(navigator, 24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ScreenScaffold.Scaffold("Pharmacie", null, null, (Function0) rememberedValue, null, false, 0L, composer, 6, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                // Ends the default branch. Every path through invoke returns Unit.
                return unit;
            }
        }
    }
}
