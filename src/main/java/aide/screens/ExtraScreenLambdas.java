/*
 * Holds ready-made composable wrappers for screen sections, built once when the class initializes
 * and then shared by every caller. Each field wraps a block read from another class's static field
 * in a ComposableLambda with a fixed integer key and tracking turned off. Fifteen of the sixteen
 * blocks come from AideSecuriteLambdas and one from AideMiscComposables.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and has no instance members, so callers read the wrappers straight off the
 * class; the field initializers run top to bottom the first time the class is used.
 */
public abstract class ExtraScreenLambdas {
    /**
     * The integer is the key the wrapper opens its group with in the composition each time the
     * block runs, so changing it changes the group under which the block's remembered state is
     * kept. Reading AideSecuriteLambdas here initializes that class first if it has not been
     * initialized yet.
     */
    public static final ComposableLambda serviceAideSection = ComposableLambdaKt.composableLambdaInstance(-2075697829, false, AideSecuriteLambdas.serviceAideSection);
    public static final ComposableLambda jobPostingText = ComposableLambdaKt.composableLambdaInstance(-719275054, false, AideSecuriteLambdas.jobPostingText);
    public static final ComposableLambda jobApplyPageContent = ComposableLambdaKt.composableLambdaInstance(-443332444, false, AideSecuriteLambdas.jobApplyPageContent);
    public static final ComposableLambda serviceSectionB = ComposableLambdaKt.composableLambdaInstance(297141639, false, AideSecuriteLambdas.serviceSectionB);
    public static final ComposableLambda serviceSectionC = ComposableLambdaKt.composableLambdaInstance(-2126688130, false, AideSecuriteLambdas.serviceSectionC);
    public static final ComposableLambda eventsPageContent = ComposableLambdaKt.composableLambdaInstance(-921099184, false, AideSecuriteLambdas.eventsPageContent);
    public static final ComposableLambda eventsSectionD = ComposableLambdaKt.composableLambdaInstance(-483778492, false, AideSecuriteLambdas.eventsSectionD);
    public static final ComposableLambda missionsPageContent = ComposableLambdaKt.composableLambdaInstance(1663417595, false, AideSecuriteLambdas.missionsPageContent);
    /**
     * This is the only block here that comes from AideMiscComposables rather than
     * AideSecuriteLambdas.
     */
    public static final ComposableLambda miscSection = ComposableLambdaKt.composableLambdaInstance(556293453, false, AideMiscComposables.miscSection);
    public static final ComposableLambda sosWarningText = ComposableLambdaKt.composableLambdaInstance(-1737704814, false, AideSecuriteLambdas.sosWarningText);
    public static final ComposableLambda serviceAideFooterSection = ComposableLambdaKt.composableLambdaInstance(-1487812741, false, AideSecuriteLambdas.serviceAideFooterSection);
    public static final ComposableLambda emergencySection = ComposableLambdaKt.composableLambdaInstance(-1251642918, false, AideSecuriteLambdas.emergencySection);
    public static final ComposableLambda emergencyPageContent = ComposableLambdaKt.composableLambdaInstance(1975303145, false, AideSecuriteLambdas.emergencyPageContent);
    public static final ComposableLambda deliveryInfoSection = ComposableLambdaKt.composableLambdaInstance(-1448125141, false, AideSecuriteLambdas.deliveryInfoSection);
    public static final ComposableLambda missionsSection = ComposableLambdaKt.composableLambdaInstance(1946275220, false, AideSecuriteLambdas.missionsSection);
    public static final ComposableLambda deliveryPageContent = ComposableLambdaKt.composableLambdaInstance(1910561538, false, AideSecuriteLambdas.deliveryPageContent);
}
