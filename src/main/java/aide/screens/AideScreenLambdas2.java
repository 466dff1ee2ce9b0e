/*
 * Holds the help screens' building blocks as static ComposableLambda singletons, each wrapping a
 * fixed block instance under its own integer group key. The fields are created in declaration
 * order when the class is first used. Blocks taken from AideScreenLambdas fields make that class
 * initialize at the first such read; the other blocks come from INSTANCE fields of separate
 * classes. Callers read these fields rather than creating new lambda objects, so each block keeps
 * one identity across recompositions.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons shared by the aide screens. */
public abstract class AideScreenLambdas2 {

    /**
     * The integer is the key Compose uses for this lambda's group, so each field needs its own
     * value. false marks the lambda as untracked, which fits because the wrapped block is never
     * replaced.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-2041951424, false, AideScreenLambda1.INSTANCE);

    /**
     * Blocks given as INSTANCE fields come from their own classes, so reading them initializes
     * those classes rather than AideScreenLambdas.
     */
    public static final ComposableLambda screenOneHeader = ComposableLambdaKt.composableLambdaInstance(1577233252, false, DemarrerHeaderItem.INSTANCE);

    public static final ComposableLambda screenOneIntro = ComposableLambdaKt.composableLambdaInstance(940871451, false, GuidesSectionTitleItem.INSTANCE);

    /**
     * Reading this field initializes AideScreenLambdas first. If that class reads
     * AideScreenLambdas2 during its own initialization, it sees the fields below this one still
     * null.
     */
    public static final ComposableLambda screenTwoHeader = ComposableLambdaKt.composableLambdaInstance(-1345896161, false, AideScreenLambdas.createAccountItem);

    public static final ComposableLambda screenTwoIntro = ComposableLambdaKt.composableLambdaInstance(883079852, false, AideScreenLambda5.INSTANCE);

    public static final ComposableLambda screenTwoSectionOne = ComposableLambdaKt.composableLambdaInstance(-1766411000, false, AideScreenLambda6.INSTANCE);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(2054288523, false, AideScreenLambda7.INSTANCE);

    public static final ComposableLambda screenTwoSectionTwo = ComposableLambdaKt.composableLambdaInstance(-595202329, false, AideScreenLambda8.INSTANCE);

    /**
     * Unlike screenTwoHeader, this read does not start initialization of AideScreenLambdas,
     * because the earlier read already did.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(576006342, false, AideScreenLambdas.accountCreatedItem);

    public static final ComposableLambda screenTwoSectionThree = ComposableLambdaKt.composableLambdaInstance(-1376543612, false, AideScreenLambda10.INSTANCE);

    /**
     * Creation order follows declaration order, not the names, so the screenFour blocks below are
     * built before the screenThree ones.
     */
    public static final ComposableLambda screenFourHeader = ComposableLambdaKt.composableLambdaInstance(1073763030, false, AideScreenLambdas.kycIdentityItem);

    public static final ComposableLambda screenFourIntro = ComposableLambdaKt.composableLambdaInstance(2027006527, false, AideScreenLambdas.kycLevelsHeader);

    public static final ComposableLambda screenFourSectionOne = ComposableLambdaKt.composableLambdaInstance(-2046070718, false, AideLevelCardContent.INSTANCE);

    public static final ComposableLambda screenFourSectionTwo = ComposableLambdaKt.composableLambdaInstance(1856167070, false, AideDemarrerItem.INSTANCE);

    public static final ComposableLambda screenFourSectionThree = ComposableLambdaKt.composableLambdaInstance(1685327613, false, AideScreenLambdas.kycWhyInfoItem);

    public static final ComposableLambda screenFourSectionFour = ComposableLambdaKt.composableLambdaInstance(1514488156, false, AideScreenLambdas.kycTipItem);

    public static final ComposableLambda screenFourSectionFive = ComposableLambdaKt.composableLambdaInstance(1343648699, false, AideScreenLambda17.INSTANCE);

    public static final ComposableLambda screenThreeHeader = ComposableLambdaKt.composableLambdaInstance(-1080225038, false, AideScreenLambdas.offlineModeItem);

    public static final ComposableLambda screenThreeIntro = ComposableLambdaKt.composableLambdaInstance(2072010047, false, AideScreenLambda19.INSTANCE);

    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-1468059493, false, DemarrerFooterItem.INSTANCE);

    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1972855970, false, DemandeOffreState.INSTANCE);

    public static final ComposableLambda screenThreeSectionOne = ComposableLambdaKt.composableLambdaInstance(-1217958214, false, AideScreenLambda22.INSTANCE);

    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-1722754691, false, AideScreenLambda23.INSTANCE);

    public static final ComposableLambda screenThreeSectionTwo = ComposableLambdaKt.composableLambdaInstance(-967856935, false, AideScreenLambda24.INSTANCE);

    public static final ComposableLambda screenThreeSectionThree = ComposableLambdaKt.composableLambdaInstance(-717755656, false, AideScreenLambdas.offlineAutoSyncItem);

    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-467654377, false, AideScreenLambdas.offlineCachedBalanceItem);

    /**
     * A failure while building any block here makes class initialization fail, and later reads of
     * any field in the class then throw NoClassDefFoundError.
     */
    public static final ComposableLambda screenThreeSectionFour = ComposableLambdaKt.composableLambdaInstance(-217553098, false, ApiClientHolderAlt.INSTANCE);
}
