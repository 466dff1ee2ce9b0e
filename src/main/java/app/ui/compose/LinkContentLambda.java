/*
 * Builds composable content for two screens, chosen by variant. Variant 0 places a
 * ScreenContentLambda inside a ScaffoldContent.Sheet driven by sheetState. It then reads the
 * MutableState held in sheetContent and, when that holds a non-null Kb.p_2, shows a second Sheet
 * on slot whose dismiss callback works on that same state. Variant 1 reads the theme colors from
 * ColorsProvider.LocalColors and draws a Surface in their background color, filled with a
 * ChipLabelContent built from the captured fields. Both branches skip their work when Compose
 * reports nothing has changed.
 */
package app.ui.compose;

import app.feature.ads.ComposeContentLambda;

import app.composables.CarteItemContent;

import app.auth.screens.DismissCallback;

import app.navigation.ContentTaskContext;

import app.ui.sheet.ScaffoldContent;

import app.ui.slot.ComposeSlot;

import app.ui.theme.ColorsProvider;
import app.ui.theme.ThemeColors;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;

public final class LinkContentLambda implements Kb.o_2 {
    public final int variant;
    /**
     * Holds a ComposeSlot for the outer sheet in variant 0 and a Kb.p_2 in variant 1; invoke casts
     * it according to variant.
     */
    public final Object sheetState;
    public final Kb.a_2 action;
    public final Modifier modifier;
    public final ContentTaskContext navigationState;
    public final LinkAccountState composeSlot;
    /**
     * Holds the ComposeSlot of the second sheet in variant 0 and the Wb.B_2 passed as
     * coroutineScope in variant 1.
     */
    public final Object slot;
    public final Function1 onClick;
    public final Kb.o_2 contentLambda;
    public final Function1 onDismiss;
    public final Kb.a_2 primaryAction;
    public final Kb.a_2 secondaryAction;
    public final Function1 onChange;
    public final Kb.a_2 dismissAction;
    /**
     * Receives a Kb.a_2 in variant 0 and a Function1 in variant 1, and invoke casts it back to
     * that type.
     */
    public final vb.e_2 stateAction;
    public final CarteItemContent sheetScaffoldState;
    /**
     * A MutableState in variant 0, read to decide whether the second sheet is shown; a Function1
     * in variant 1, handed on to ChipLabelContent.
     */
    public final Object sheetContent;

    /**
     * Variant 0 constructor; on each composition that runs the body, the fields it fills are
     * repackaged into a ScreenContentLambda.
     */
    public LinkContentLambda(ComposeSlot sheetState, Kb.a_2 action, Modifier modifier, ContentTaskContext navigationState, LinkAccountState linkAccountState, ComposeSlot slot, Function1 onClick, Kb.o_2 contentLambda, Function1 onDismiss, Kb.a_2 primaryAction, Kb.a_2 secondaryAction, Function1 onChange, Kb.a_2 dismissAction, Kb.a_2 stateAction, CarteItemContent carteItemContent, MutableState sheetContent) {
        this.variant = 0;
        this.sheetState = sheetState;
        this.action = action;
        this.modifier = modifier;
        this.navigationState = navigationState;
        this.composeSlot = linkAccountState;
        this.slot = slot;
        this.onClick = onClick;
        this.contentLambda = contentLambda;
        this.onDismiss = onDismiss;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.onChange = onChange;
        this.dismissAction = dismissAction;
        this.stateAction = stateAction;
        this.sheetScaffoldState = carteItemContent;
        this.sheetContent = sheetContent;
    }

    /**
     * Variant 1 constructor; coroutineScope is stored in slot and passed on to ChipLabelContent
     * without being used here.
     */
    public LinkContentLambda(Modifier modifier, Kb.p_2 sheetState, Wb.B_2 coroutineScope, Function1 onClick, ContentTaskContext navigationState, Function1 onDismiss, LinkAccountState linkAccountState, Kb.a_2 action, Kb.a_2 primaryAction, Kb.a_2 secondaryAction, Kb.o_2 contentLambda, Function1 onChange, Function1 stateAction, Function1 sheetContent, Kb.a_2 dismissAction, CarteItemContent carteItemContent) {
        this.variant = 1;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.slot = coroutineScope;
        this.onClick = onClick;
        this.navigationState = navigationState;
        this.onDismiss = onDismiss;
        this.composeSlot = linkAccountState;
        this.action = action;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.contentLambda = contentLambda;
        this.onChange = onChange;
        this.stateAction = stateAction;
        this.sheetContent = sheetContent;
        this.dismissAction = dismissAction;
        this.sheetScaffoldState = carteItemContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the changed value equal 2 and the
                // composer says it may skip; in that case skipToGroupEnd keeps the previous
                // output.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace events are recorded only while a trace is in progress, and each
                    // traceEventStart is matched by the traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1093060281, iIntValue, -1, "com.stripe.android.link.ui.FullScreenContent.<anonymous> (FullScreenContent.kt:71)");
                    }
                    // The same 24 dp value is passed as the third argument of both Sheet calls.
                    float sheetPadding = 24;
                    float fConstructor_impl = Dp.constructor_impl(sheetPadding);
                    ContentTaskContext navigation = this.navigationState;
                    CarteItemContent scaffoldState = this.sheetScaffoldState;
                    MutableState mutableState = (MutableState) this.sheetContent;
                    Modifier contentModifier = this.modifier;
                    LinkAccountState linkAccountState = this.composeSlot;
                    ComposeSlot contentSlot = (ComposeSlot) this.slot;
                    Function1 clickHandler = this.onClick;
                    Kb.o_2 composableLambda = this.contentLambda;
                    Function1 dismissHandler = this.onDismiss;
                    Kb.a_2 firstAction = this.primaryAction;
                    Kb.a_2 secondAction = this.secondaryAction;
                    Function1 changeHandler = this.onChange;
                    Kb.a_2 dismiss = this.dismissAction;
                    Kb.a_2 updateAction = (Kb.a_2) this.stateAction;
                    // The key -585057695 matches the trace key used in ScreenContentLambda variant
                    // 0. rememberComposableLambda keeps the lambda at this key, so later
                    // compositions update it instead of creating a new one.
                    ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-585057695, true, new ScreenContentLambda(contentModifier, navigation, linkAccountState, contentSlot, clickHandler, composableLambda, dismissHandler, firstAction, secondAction, changeHandler, dismiss, updateAction, scaffoldState, mutableState), composer, 54);
                    ScaffoldContent.Sheet((ComposeSlot) this.sheetState, null, fConstructor_impl, this.action, lambda, composer, 24968, 2);
                    // Read after the first Sheet is placed, so the second sheet appears only while
                    // the state holds a non-null value; reading it here also makes this scope
                    // recompose when it changes.
                    Kb.p_2 dialogContent = (Kb.p_2) mutableState.getValue();
                    if (dialogContent != null) {
                        float dialogWidth = Dp.constructor_impl(sheetPadding);
                        // The dismiss callback is remembered with no keys inside this group. A
                        // DismissCallback over mutableState is created when the dialog first
                        // appears and is reused while it stays shown; the group leaves the
                        // composition once the state becomes null.
                        composer.startReplaceGroup(-645216949);
                        Object objRememberedValue = composer.rememberedValue();
                        if (objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new DismissCallback(8, mutableState);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        Kb.a_2 dialogDismiss = (Kb.a_2) objRememberedValue;
                        composer.endReplaceGroup();
                        ComposableLambda dialogLambda = ComposableLambdaKt.rememberComposableLambda(1590282394, true, new ComposeContentLambda(dialogContent, 5), composer, 54);
                        // Unlike the outer sheet, this one is placed on slot and is dismissed
                        // through the remembered callback rather than the captured action.
                        ScaffoldContent.Sheet((ComposeSlot) this.slot, null, dialogWidth, dialogDismiss, dialogLambda, composer, 28040, 2);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return vb.z.a;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                // Same skip rule as variant 0: when the low two bits are 2 and skipping is
                // allowed, the Surface is not rebuilt.
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1041134006, iIntValue2, -1, "com.stripe.android.link.ui.LinkContent.<anonymous> (LinkContent.kt:60)");
                    }
                    // The color lookup sits in its own replace group with its own trace section,
                    // and both are closed before the Surface is built.
                    composer2.startReplaceGroup(-443512897);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                    }
                    ThemeColors colors = (ThemeColors) composer2.consume(ColorsProvider.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer2.endReplaceGroup();
                    // Only the background color is used; it becomes the Surface color, and the
                    // other optional Surface arguments are left as null or zero.
                    long background = colors.background;
                    // ChipLabelContent receives every captured field except modifier, which is
                    // applied to the Surface itself.
                    ComposableLambda surfaceContent = ComposableLambdaKt.rememberComposableLambda(1908841358, true, new ChipLabelContent((Kb.p_2) this.sheetState, (Wb.B_2) this.slot, this.onClick, this.navigationState, this.onDismiss, this.composeSlot, this.action, this.primaryAction, this.secondaryAction, this.contentLambda, this.onChange, (Function1) this.stateAction, (Function1) this.sheetContent, this.dismissAction, this.sheetScaffoldState), composer2, 54);
                    SurfaceKt.Surface_F_jzlyU(this.modifier, null, background, 0L, null, 0.0f, surfaceContent, composer2, 1572864, 58);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return vb.z.a;
        }
    }
}
