/*
 * Renders one of three button contents picked by kind: an icon button, a button that runs an
 * identity action, or a referral submit button whose enabled state depends on UI state. The first
 * constructor always sets kind 0 and captures a click callback, an icon and a label. The second
 * takes kind from its caller and captures a screen model, a tint and two state objects. The
 * content, payload and secondary slots are reused across kinds and cast in invoke to the types
 * each branch expects. Kinds 1 and 2 remember their click handler in a replace group keyed on the
 * captured service instance.
 */
package app.ui.components;

import app.ui.compat.ButtonDefaults;
import app.ui.compat.ButtonKt;
import app.ui.compat.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.feature.profile.ButtonComposableLambdas;
import app.presentation.IdentiteRepository;
import app.presentation.ParrainageService;
import app.presentation.ParrainageState;
import cafe.adriel.voyager.core.model.ScreenModel;
import icons.IconContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import logistics.screens.ScreenActionLambda;
import serialization.ActionHandler;
import evralin.screens.LazyItemContent;

/**
 * Contenus composables partagés par plusieurs écrans ; {@code kind} choisit celui qui est rendu.
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object payload;
    public final Object secondary;
    public final long tint;

    public ScreenContentLambda(Function0 onClick, ImageVector icon, String label, long tint) {
        this.kind = 0;
        this.content = onClick;
        this.payload = icon;
        this.secondary = label;
        this.tint = tint;
    }

    /**
     * Any kind other than 0 or 1 passed here selects the referral branch, because invoke handles
     * it in the default case.
     */
    public ScreenContentLambda(ScreenModel screenModel, long tint, MutableState payloadState, State secondaryState, int kind) {
        this.kind = kind;
        this.content = screenModel;
        this.tint = tint;
        this.payload = payloadState;
        this.secondary = secondaryState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // As in the other branches, the body is skipped only when the low two bits of
                // changed equal 2 and the composer can skip.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1282254361, changed, -1, "com.example.app.ui.components.BoutonCarte.<anonymous> (CartePleinePage.kt:240)");
                    }
                    String label = (String) this.secondary;
                    ImageVector icon = (ImageVector) this.payload;
                    long tintColor = this.tint;
                    // The icon content is remembered as a composable lambda over the tint, icon
                    // and label, and IconButton receives it together with the captured Function0
                    // as its first argument.
                    ComposableLambda iconContent = ComposableLambdaKt.rememberComposableLambda(-1608466660, true, new IconContentLambda(2, tintColor, icon, label), composer, 54);
                    IconButtonKt.IconButton((Function0) this.content, null, false, null, null, iconContent, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1565058382, changed2, -1, "com.example.app.feature.profil.screens.IdentiteRoleScreen.Content.<anonymous> (IdentiteRoleScreen.kt:121)");
                    }
                    // The remember lookup sits in its own replace group, which endReplaceGroup
                    // must close before the button is emitted.
                    composer2.startReplaceGroup(1024943709);
                    IdentiteRepository identiteRepository = (IdentiteRepository) this.content;
                    // changedInstance compares the repository with the one seen on the previous
                    // composition. A different instance, or an empty slot on the first
                    // composition, builds and stores a new ScreenActionLambda; otherwise the
                    // stored handler is reused.
                    boolean changedInstance = composer2.changedInstance(identiteRepository);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // This branch reads content as an IdentiteRepository and both state slots
                        // as MutableState, so for kind 1 the second constructor must receive
                        // objects of those types.
                        MutableState secondaryState = (MutableState) this.secondary;
                        MutableState payloadState = (MutableState) this.payload;
                        rememberedValue = new ScreenActionLambda(identiteRepository, payloadState, secondaryState, 12);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                    int colorFlags = ButtonDefaults.$stable << 12;
                    // The button colors take the captured tint as their first color, and the label
                    // comes from the shared primaryButtonLambda.
                    ButtonKt.Button((Function0) rememberedValue, null, false, null, buttonDefaults.buttonColors_ro_MJ88(this.tint, 0L, 0L, 0L, composer2, colorFlags, 14), null, null, null, null, ButtonComposableLambdas.primaryButtonLambda, composer2, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(389318950, changed3, -1, "com.example.app.feature.profil.screens.ProfilParrainageScreen.Content.<anonymous> (ProfilParrainageScreen.kt:208)");
                    }
                    composer3.startReplaceGroup(677782703);
                    ParrainageService parrainageService = (ParrainageService) this.content;
                    boolean changedInstance2 = composer3.changedInstance(parrainageService);
                    Object rememberedValue2 = composer3.rememberedValue();
                    // The text state is read before the remember check because both the new
                    // ActionHandler and the enabled test below need it.
                    MutableState textState = (MutableState) this.payload;
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ActionHandler(11, parrainageService, textState);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    State uiState = (State) this.secondary;
                    // The button is enabled only when the state is not loading and the text is not
                    // blank: isLoading false with text "AB12" enables it, while text "   " or
                    // isLoading true disables it.
                    boolean enabled = (((ParrainageState) uiState.getValue()).isLoading || StringsKt.isBlank((String) textState.getValue())) ? false : true;
                    ButtonDefaults buttonDefaults2 = ButtonDefaults.INSTANCE;
                    int colorFlags2 = ButtonDefaults.$stable << 12;
                    // The label lambda wraps the uiState State object itself rather than a value
                    // read from it.
                    ButtonKt.Button((Function0) rememberedValue2, null, enabled, null, buttonDefaults2.buttonColors_ro_MJ88(this.tint, 0L, 0L, 0L, composer3, colorFlags2, 14), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1095182538, true, new LazyItemContent(uiState, 13), composer3, 54), composer3, 805306368, 490);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
