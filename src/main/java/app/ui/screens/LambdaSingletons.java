/*
 * Holds eight shared Compose content lambdas, one per static field, each a single instance picked
 * by its tag. invoke reads the Composer and the changed bitmask, and skips when nothing changed
 * and skipping is allowed. Otherwise it calls one screen-section composable: the applications
 * content, a section content with per-tag arguments, or the main-screen helper, header, footer or
 * body. The instances capture no state, so every caller can share them and compare them by
 * identity.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.composables.ApplicationsContent;
import app.ui.composables.ComposerHelper2;
import app.ui.composables.PrincipaleBody;
import app.ui.composables.PrincipaleFooter;
import app.ui.composables.PrincipaleHeader;
import app.ui.composables.SectionContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaSingletons implements Function2 {
    /**
     * Each field's tag matches its position, 0 through 7. A new field needs its own case in
     * invoke, or it falls into the default branch.
     */
    public static final LambdaSingletons applicationsLambda = new LambdaSingletons(0);
    public static final LambdaSingletons partagesLambda = new LambdaSingletons(1);
    public static final LambdaSingletons principaleLambda1 = new LambdaSingletons(2);
    public static final LambdaSingletons principaleLambda2 = new LambdaSingletons(3);
    public static final LambdaSingletons principaleLambda3 = new LambdaSingletons(4);
    public static final LambdaSingletons principaleLambda5 = new LambdaSingletons(5);
    public static final LambdaSingletons signatureLambda = new LambdaSingletons(6);
    public static final LambdaSingletons societeLambda = new LambdaSingletons(7);
    /**
     * The only state of the class. It is set once in the constructor, so an instance never changes
     * after creation.
     */
    public final int index;

    /**
     * Any tag outside 0 to 6 runs the default branch.
     */
    public LambdaSingletons(int i) {
        this.index = i;
    }

    /**
     * Compose passes the Composer as the first argument and the changed bitmask, boxed as a
     * Number, as the second. Every branch reaches the shared return of Unit at the end.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.index) {
            case 0:
                Composer composerX = (Composer) composer;
                int iIntValue = ((Number) i).intValue();
                // When the low two bits equal 2, no input changed. If skipping is also allowed,
                // the branch leaves the previous output untouched.
                if ((iIntValue & 3) == 2 && composerX.getSkipping()) {
                    composerX.skipToGroupEnd();
                } else {
                    // Tracing runs only while a trace is active, and its start and end stay paired
                    // inside the branch that does not skip.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1697964852, iIntValue, -1, "com.brivaro.id.ComposableSingletons$ActiviteApplicationsKt.lambda-1.<anonymous> (ActiviteApplications.kt:50)");
                    }
                    ApplicationsContent.show(composerX, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composerX2 = (Composer) composer;
                int iIntValue2 = ((Number) i).intValue();
                if ((iIntValue2 & 3) == 2 && composerX2.getSkipping()) {
                    composerX2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1078721776, iIntValue2, -1, "com.brivaro.id.ComposableSingletons$ActivitePartagesKt.lambda-1.<anonymous> (ActivitePartages.kt:127)");
                    }
                    // Tag 1, tag 6 and the default branch all call SectionContent. They differ
                    // only in the values they pass.
                    SectionContent.show(0, 0, composerX2, 0, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                Composer composerX3 = (Composer) composer;
                int iIntValue3 = ((Number) i).intValue();
                if ((iIntValue3 & 3) == 2 && composerX3.getSkipping()) {
                    composerX3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1423904933, iIntValue3, -1, "com.brivaro.id.ComposableSingletons$ActivitePrincipaleKt.lambda-1.<anonymous> (ActivitePrincipale.kt:222)");
                    }
                    // Tags 2 to 5 each call one composable with only the composer and 0, so their
                    // output depends on nothing held by this class.
                    ComposerHelper2.show(composerX3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 3:
                Composer composerX4 = (Composer) composer;
                int iIntValue4 = ((Number) i).intValue();
                if ((iIntValue4 & 3) == 2 && composerX4.getSkipping()) {
                    composerX4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-258548267, iIntValue4, -1, "com.brivaro.id.ComposableSingletons$ActivitePrincipaleKt.lambda-2.<anonymous> (ActivitePrincipale.kt:240)");
                    }
                    PrincipaleHeader.show(composerX4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 4:
                Composer composerX5 = (Composer) composer;
                int iIntValue5 = ((Number) i).intValue();
                if ((iIntValue5 & 3) == 2 && composerX5.getSkipping()) {
                    composerX5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(994321250, iIntValue5, -1, "com.brivaro.id.ComposableSingletons$ActivitePrincipaleKt.lambda-3.<anonymous> (ActivitePrincipale.kt:255)");
                    }
                    PrincipaleFooter.show(composerX5, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 5:
                Composer composerX6 = (Composer) composer;
                int iIntValue6 = ((Number) i).intValue();
                if ((iIntValue6 & 3) == 2 && composerX6.getSkipping()) {
                    composerX6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-317557469, iIntValue6, -1, "com.brivaro.id.ComposableSingletons$ActivitePrincipaleKt.lambda-5.<anonymous> (ActivitePrincipale.kt:263)");
                    }
                    PrincipaleBody.show(composerX6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 6:
                Composer composerX7 = (Composer) composer;
                int iIntValue7 = ((Number) i).intValue();
                if ((iIntValue7 & 3) == 2 && composerX7.getSkipping()) {
                    composerX7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(39690337, iIntValue7, -1, "com.brivaro.id.ComposableSingletons$ActiviteSignatureKt.lambda-1.<anonymous> (ActiviteSignature.kt:103)");
                    }
                    SectionContent.show(4, 80, composerX7, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            // Catches tag 7 and any tag outside 0 to 6. All of these render the section with 3 and
            // 120.
            default:
                Composer composerX8 = (Composer) composer;
                int iIntValue8 = ((Number) i).intValue();
                if ((iIntValue8 & 3) == 2 && composerX8.getSkipping()) {
                    composerX8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-780354294, iIntValue8, -1, "com.brivaro.id.ComposableSingletons$ActiviteSocieteKt.lambda-1.<anonymous> (ActiviteSociete.kt:86)");
                    }
                    SectionContent.show(3, 120, composerX8, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        // Single exit for every branch, including the ones that skip.
        return Unit.INSTANCE;
    }
}
