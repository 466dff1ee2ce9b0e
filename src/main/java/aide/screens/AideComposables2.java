/*
 * Holds a fixed set of Compose lambdas as public static final fields, each built once, when the
 * class is first initialized, by wrapping a block in ComposableLambdaKt.composableLambdaInstance.
 * The blocks come from static fields of AideComposableLambdas and AideComposableLambda, or from
 * INSTANCE objects such as BienParams and the SingletonComposables classes. Callers read a field
 * and pass it on as content. Each field is final, so every read returns the same ComposableLambda
 * object and no call site has to remember or rebuild it.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declares no instance members, so every use goes through its static fields by class name.
 */
public abstract class AideComposables2 {

    /**
     * The first argument is the key the Compose runtime identifies this lambda by, and the second,
     * false, is the tracked flag. Every field below follows the same three-argument shape. Each
     * key in this class differs from all the others, so a new field should take a key not already
     * used here.
     */
    public static final ComposableLambda composableA = ComposableLambdaKt.composableLambdaInstance(-984059541, false, AideComposableLambdas.portefeuilleSectionTransfert);

    /**
     * Unlike the field above, the block here is the INSTANCE object of BienParams rather than a
     * static field of a lambda holder. Both kinds of block go in the same untyped third argument.
     */
    public static final ComposableLambda headerItem = ComposableLambdaKt.composableLambdaInstance(1731467182, false, BienParams.INSTANCE);

    public static final ComposableLambda introItem = ComposableLambdaKt.composableLambdaInstance(1679446949, false, AideComposableLambdas.portefeuilleSectionGuidesAlt);

    /**
     * From here the screenOne fields wrap blocks read from AideComposableLambda, a different
     * holder from the AideComposableLambdas used above. The two names differ by one letter, so
     * check which one a new field should read.
     */
    public static final ComposableLambda screenOneHeader = ComposableLambdaKt.composableLambdaInstance(-1958842043, false, AideComposableLambda.portefeuilleSectionB);

    public static final ComposableLambda screenOneIntro = ComposableLambdaKt.composableLambdaInstance(663321852, false, AideComposableLambda.portefeuilleSectionC);

    public static final ComposableLambda screenOneSectionOne = ComposableLambdaKt.composableLambdaInstance(-164716708, false, AideComposableLambda.portefeuilleSectionD);

    public static final ComposableLambda screenOneSectionTwo = ComposableLambdaKt.composableLambdaInstance(-247097351, false, AideComposableLambda.feesTip);

    public static final ComposableLambda screenOneSectionThree = ComposableLambdaKt.composableLambdaInstance(902734936, false, AideComposableLambda.agentsTip);

    /**
     * composableI sits between the screenOne and screenTwo fields but reads its own block from
     * AideComposableLambda. Nothing in this class ties a field's position or name to where it is
     * used.
     */
    public static final ComposableLambda composableI = ComposableLambdaKt.composableLambdaInstance(-1655298522, false, AideComposableLambda.portefeuilleSectionE);

    /**
     * The screenTwo fields alternate with lettered fields, and their blocks switch between
     * SingletonComposables INSTANCE objects and AideComposableLambdas fields. The field name is
     * not something the code relies on, so follow the third argument when tracing what a field
     * runs.
     */
    public static final ComposableLambda screenTwoHeader = ComposableLambdaKt.composableLambdaInstance(86246595, false, SingletonComposablesD.INSTANCE);

    public static final ComposableLambda composableK = ComposableLambdaKt.composableLambdaInstance(211977935, false, AideComposableLambdas.portefeuilleSectionVerification);

    public static final ComposableLambda screenTwoIntro = ComposableLambdaKt.composableLambdaInstance(-1200410068, false, SingletonComposablesE.INSTANCE);

    public static final ComposableLambda composableM = ComposableLambdaKt.composableLambdaInstance(1361810222, false, AideComposableLambdas.portefeuilleSectionSolde);

    public static final ComposableLambda screenTwoSectionOne = ComposableLambdaKt.composableLambdaInstance(-50577781, false, SingletonComposablesF.INSTANCE);

    public static final ComposableLambda screenTwoSectionTwo = ComposableLambdaKt.composableLambdaInstance(1099254506, false, AideComposableLambdas.portefeuilleSectionRetrait);

    public static final ComposableLambda screenTwoSectionThree = ComposableLambdaKt.composableLambdaInstance(-2045880503, false, AideComposableLambdas.portefeuilleSectionGuides);

    public static final ComposableLambda composableQ = ComposableLambdaKt.composableLambdaInstance(-1450330410, false, AideComposableLambdas.portefeuilleSectionFrais);

    public static final ComposableLambda composableR = ComposableLambdaKt.composableLambdaInstance(291214707, false, SingletonComposablesG.INSTANCE);

    public static final ComposableLambda composableS = ComposableLambdaKt.composableLambdaInstance(416946047, false, AideComposableLambdas.portefeuilleSectionQr);

    public static final ComposableLambda composableT = ComposableLambdaKt.composableLambdaInstance(-995441956, false, SingletonComposablesH.INSTANCE);

    public static final ComposableLambda composableU = ComposableLambdaKt.composableLambdaInstance(1566778334, false, AideComposableLambdas.portefeuilleSectionMarchand);

    public static final ComposableLambda composableV = ComposableLambdaKt.composableLambdaInstance(154390331, false, SingletonComposablesI.INSTANCE);

    public static final ComposableLambda composableW = ComposableLambdaKt.composableLambdaInstance(1304222618, false, AideComposableLambdas.portefeuilleSectionDelai);

    public static final ComposableLambda composableX = ComposableLambdaKt.composableLambdaInstance(-1840912391, false, AideComposableLambdas.portefeuilleSectionAvertissement);

    public static final ComposableLambda composableY = ComposableLambdaKt.composableLambdaInstance(-1008451420, false, AideComposableLambdas.portefeuilleSectionCommission);

    public static final ComposableLambda screenThreeHeader = ComposableLambdaKt.composableLambdaInstance(-1733256959, false, SingletonComposablesJ.INSTANCE);

    public static final ComposableLambda composableAa = ComposableLambdaKt.composableLambdaInstance(-1181969395, false, AideComposableLambdas.portefeuilleSectionTransfertInstantane);

    public static final ComposableLambda screenThreeIntro = ComposableLambdaKt.composableLambdaInstance(-1935390422, false, SingletonComposablesK.INSTANCE);

    public static final ComposableLambda screenThreeSectionOne = ComposableLambdaKt.composableLambdaInstance(2122959049, false, AideComposableLambdas.portefeuilleSectionVerificationAlt);

    public static final ComposableLambda screenThreeSectionTwo = ComposableLambdaKt.composableLambdaInstance(1886341224, false, AideComposableLambdas.portefeuilleSectionFraisRetrait);

    /**
     * This field reads AideComposableLambda again, while the two fields before it read
     * AideComposableLambdas.
     */
    public static final ComposableLambda screenThreeSectionThree = ComposableLambdaKt.composableLambdaInstance(1649723399, false, AideComposableLambda.withdrawCodeTip);

    /**
     * The screenFour and screenFive fields mix AideComposableLambda statics with
     * SingletonComposables L through O, and the lettered fields composableAg, composableAl and
     * composableAn sit among them.
     */
    public static final ComposableLambda screenFourHeader = ComposableLambdaKt.composableLambdaInstance(1746930724, false, AideComposableLambda.limitsHeader);

    public static final ComposableLambda composableAg = ComposableLambdaKt.composableLambdaInstance(-50128744, false, SingletonComposablesL.INSTANCE);

    public static final ComposableLambda screenFourSectionOne = ComposableLambdaKt.composableLambdaInstance(-1896804965, false, SingletonComposablesM.INSTANCE);

    public static final ComposableLambda screenFourSectionTwo = ComposableLambdaKt.composableLambdaInstance(-889882276, false, AideComposableLambda.limitsTip);

    public static final ComposableLambda screenFourSectionThree = ComposableLambdaKt.composableLambdaInstance(117040413, false, AideComposableLambda.currencyTip);

    public static final ComposableLambda screenFiveHeader = ComposableLambdaKt.composableLambdaInstance(601925779, false, AideComposableLambda.protectionHeader);

    public static final ComposableLambda composableAl = ComposableLambdaKt.composableLambdaInstance(821050783, false, AideComposableLambda.portefeuilleSectionP);

    public static final ComposableLambda screenFiveSectionOne = ComposableLambdaKt.composableLambdaInstance(-1732371396, false, SingletonComposablesN.INSTANCE);

    public static final ComposableLambda composableAn = ComposableLambdaKt.composableLambdaInstance(-1363225154, false, AideComposableLambda.portefeuilleSectionQ);

    public static final ComposableLambda screenFiveSectionTwo = ComposableLambdaKt.composableLambdaInstance(378319963, false, SingletonComposablesO.INSTANCE);

    public static final ComposableLambda screenFiveSectionThree = ComposableLambdaKt.composableLambdaInstance(-1805955974, false, AideComposableLambda.neverSharePinTip);

    public static final ComposableLambda screenFiveSectionFour = ComposableLambdaKt.composableLambdaInstance(304735385, false, AideComposableLambda.autoBlockTip);

    /**
     * No field reads another, so their textual order has no effect on initialization. A new field
     * only needs a fresh key and a block.
     */
    public static final ComposableLambda screenFiveSectionFive = ComposableLambdaKt.composableLambdaInstance(-1879540552, false, AideComposableLambda.biometricsTip);
}
