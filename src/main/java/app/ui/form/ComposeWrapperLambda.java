/*
 * A two-argument composable body whose kind field chooses one of five renderings, built from two
 * loosely typed captured objects and one boolean. Every branch reads the Composer from the first
 * argument and the changed flags from the second. It then either skips the group or wraps its work
 * in an optional trace-event pair. Kinds 0 to 2 and 4 come from the general constructor, and the
 * typed constructor always produces kind 3. The casts in each branch only work if the constructor
 * received objects of the types that branch expects for that kind.
 */
package app.ui.form;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.cart.StateActionLambda;
import app.ui.composables.FaqItemLambda;

import com.stripe.android.uicore.elements.IdentifierSpec;

import epargne.ui.EpargneComposableSingletons;

import kotlin.jvm.functions.Function1;

import Kb.a_2;
import Kb.o_2;

public final class ComposeWrapperLambda implements o_2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final Object extra;

    public ComposeWrapperLambda(int i, Object obj, boolean z, Object obj2) {
        this.kind = i;
        this.content = obj;
        this.enabled = z;
        this.extra = obj2;
    }
    /**
     * Sets kind to 3, so invoke passes these three values to ActionKind.render with their real
     * types.
     */
    public ComposeWrapperLambda(
            boolean selectedLabel,
            ModuleInitializer setError,
            IdentifierSpec items
    ) {
        this.kind = 3;
        this.enabled = selectedLabel;
        this.content = setError;
        this.extra= items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();

                // When the low two bits of the flags equal 2 (for example 2 or 6) and the composer
                // reports it may skip, the whole body is skipped and no trace is emitped. A value
                // such as 1 or 3 always runs the body.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Tracing is checked separately at the start and at the end, so a start event
                    // is emitted only when a matching end event will follow.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-262051548, $changed, -1, "com.stripe.android.uicore.elements.TextFieldUi.<anonymous>.<anonymous>.<anonymous> (TextFieldUI.kt:305)");
                    }

                        // Here content must be a DropdownBase and extra a Function1, or the casts
                        // throw ClassCastException.
                        OffreDemandeViewModel.render((DropdownBase) this.content, this.enabled, (Function1) this.extra, $composer, 0);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
            // In this branch content is invoked as a composable lambda, receiving the enabled flag
            // and extra as an a_2.
            case 1:
                Composer it = (Composer) obj;
                int $changed1 = ((Number) obj2).intValue();

                if (($changed1 & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1403760426, $changed1, -1, "com.stripe.android.paymentsheet.addresselement.AutocompleteScreenUI.<anonymous> (AutocompleteScreen.kt:210)");
                    }
                    ((ComposableLambda) this.content).invoke(this.enabled, (a_2) this.extra, it, (Integer) 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
            case 2:
                Composer $composer2 = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();

                if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1512242572, $changed2, -1, "com.example.app.feature.epargne.screens.CartePrelevement.<anonymous> (EpargneScreens.kt:673)");
                    }
                    // The replace group keeps the remembered slot in a fixed place. The callback
                    // is rebuilt only when content differs from the last composition, or when no
                    // value has been stored yet and the slot holds the Empty marker.
                    $composer2.startReplaceGroup(-164785594);
                    boolean changed = $composer2.changed((a_2) this.content);
                    Object remembered = $composer2.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StateActionLambda((a_2) this.content, (MutableState) this.extra,2);
                        $composer2.updateRememberedValue(remembered);
                    }
                    a_2 updatePhone = (a_2) remembered;
                    $composer2.endReplaceGroup();
                    // The button is enabled only while the enabled field is false, so a true value
                    // disables it. Its label comes from EpargneComposableSingletons.buttonLabel.
                    ButtonKt.TextButton(updatePhone, null, !this.enabled, null, null, null, null, null, null, EpargneComposableSingletons.buttonLabel, $composer2, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
            case 3:
                Composer $composer3 = (Composer) obj;
                int $changed3 = ((Number) obj2).intValue();

                if (($changed3 & 3) == 2 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1444792713, $changed3, -1, "com.stripe.android.paymentsheet.paymentdatacollection.ach.AddressSection.<anonymous>.<anonymous>.<anonymous> (USBankAccountForm.kt:356)");
                    }
                        // The flag word ORs 448 with the stability bits of IdentifierSpec, shifted
                        // left by 9, so each argument gets its own bits.
                        ActionKind.render(this.enabled, (ModuleInitializer) this.content, wb.B_2.a, (IdentifierSpec) this.extra, null, $composer3, 448 | IdentifierSpec.$stable << 9, 16);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
            default:
                Composer $composer4 = (Composer) obj;
                int $changed4 = ((Number) obj2).intValue();

                if (($changed4 & 3) == 2 && $composer4.getSkipping()) {
                    $composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1220800151, $changed4, -1, "com.example.id.ui.ThemeExample.<anonymous> (Theme.kt:147)");
                    }
                    // In this branch content is a ColorScheme, and its background and onBackground
                    // colors become the surface's background and content colors.
                    ColorScheme dark = (ColorScheme) this.content;
                    long background = dark.getBackground_0d7_KjU();
                    long foreground = dark.getOnBackground_0d7_KjU();
                    $composer4.startReplaceGroup(478238999);
                    // When enabled is false, the captured lambda is used directly. When it is
                    // true, the lambda is wrapped in a remembered FaqItemLambda, and the group
                    // around it keeps the slot layout the same in both cases.
                    ComposableLambda surfaceContent = !this.enabled ? (ComposableLambda) this.extra : 
                    ComposableLambdaKt.rememberComposableLambda(427652178, true, new FaqItemLambda((ComposableLambda) this.extra), $composer4, 54);
                    $composer4.endReplaceGroup();
                    SurfaceKt.Surface_T9BRK9s(null, null, background, foreground, 0.0f, 0.0f, null, surfaceContent, $composer4, 0, 115);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
        }
    }
}
