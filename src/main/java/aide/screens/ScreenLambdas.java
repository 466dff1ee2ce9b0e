/*
 * Holds a fixed set of composable wrappers for screen sections, created once when the class
 * initializes and shared by every composition that reads them. Each field pairs an integer key
 * with a block read from another class's static field and wraps them as a ComposableLambda with
 * tracking off. The blocks come from five classes: AideIndexComponents, AideComposableSingletons,
 * AideSendMoneyItem, AideSecuriteSectionContent and AideSecuriteLambdas. Some source classes,
 * AideSecuriteLambdas among them, also feed ExtraScreenLambdas.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and has only static members, so the wrappers are read straight off the class.
 * Initializing it runs the field initializers below in order, and each one initializes its source
 * class on first touch.
 */
public abstract class ScreenLambdas {
    /**
     * The key is what the wrapper opens its group with in the composition each time the block
     * runs, so changing it changes the group under which the block's remembered state is kept.
     * AideIndexComponents supplies only this first block.
     */
    public static final ComposableLambda index = ComposableLambdaKt.composableLambdaInstance(-383940227, false, AideIndexComponents.index);
    /**
     * From here through securityRelatedArticlesFooter every block comes from
     * AideComposableSingletons.
     */
    public static final ComposableLambda securityReportItem = ComposableLambdaKt.composableLambdaInstance(-459781911, false, AideComposableSingletons.securityReportItem);
    /**
     * Passing false for tracked means the wrapper does not record which scopes invoke it; nothing
     * in this class replaces the block after construction.
     */
    public static final ComposableLambda securityReportList = ComposableLambdaKt.composableLambdaInstance(-1652550744, false, AideComposableSingletons.securityReportList);
    public static final ComposableLambda securityReportTypesHeader = ComposableLambdaKt.composableLambdaInstance(1833073643, false, AideComposableSingletons.securityReportTypesHeader);
    public static final ComposableLambda securityPrivacyCard = ComposableLambdaKt.composableLambdaInstance(832017772, false, AideComposableSingletons.securityPrivacyCard);
    public static final ComposableLambda securityEmergencyCard = ComposableLambdaKt.composableLambdaInstance(-169038099, false, AideComposableSingletons.securityEmergencyCard);
    public static final ComposableLambda securityRelatedArticlesItem = ComposableLambdaKt.composableLambdaInstance(-1170093970, false, AideComposableSingletons.securityRelatedArticlesItem);
    public static final ComposableLambda securityFraudIntroText = ComposableLambdaKt.composableLambdaInstance(-2088698733, false, AideComposableSingletons.securityFraudIntroText);
    public static final ComposableLambda securityGoldenRuleCard = ComposableLambdaKt.composableLambdaInstance(1692045898, false, AideComposableSingletons.securityGoldenRuleCard);
    public static final ComposableLambda securityScamList = ComposableLambdaKt.composableLambdaInstance(1500332936, false, AideComposableSingletons.securityScamList);
    public static final ComposableLambda securityScamHeader = ComposableLambdaKt.composableLambdaInstance(690990027, false, AideComposableSingletons.securityScamHeader);
    public static final ComposableLambda securityAlertList = ComposableLambdaKt.composableLambdaInstance(2065918705, false, AideComposableSingletons.securityAlertList);
    public static final ComposableLambda securityErrorList = ComposableLambdaKt.composableLambdaInstance(499277065, false, AideComposableSingletons.securityErrorList);
    public static final ComposableLambda securityAlertHeader = ComposableLambdaKt.composableLambdaInstance(-310065844, false, AideComposableSingletons.securityAlertHeader);
    public static final ComposableLambda securityWarningList = ComposableLambdaKt.composableLambdaInstance(-501778806, false, AideComposableSingletons.securityWarningList);
    public static final ComposableLambda securityVictimHeader = ComposableLambdaKt.composableLambdaInstance(-1311121715, false, AideComposableSingletons.securityVictimHeader);
    public static final ComposableLambda securityDoubtCard = ComposableLambdaKt.composableLambdaInstance(1982789710, false, AideComposableSingletons.securityDoubtCard);
    public static final ComposableLambda securityRelatedArticlesFooter = ComposableLambdaKt.composableLambdaInstance(981733839, false, AideComposableSingletons.securityRelatedArticlesFooter);
    /**
     * Unlike its neighbours, this block is read from the instance field of its own class,
     * AideSendMoneyItem, rather than from AideComposableSingletons.
     */
    public static final ComposableLambda sendMoneyItem = ComposableLambdaKt.composableLambdaInstance(1348483574, false, AideSendMoneyItem.instance);
    /**
     * These two fields return to AideComposableSingletons before the next dedicated class.
     */
    public static final ComposableLambda securityRecipientSection = ComposableLambdaKt.composableLambdaInstance(-496624790, false, AideComposableSingletons.securityRecipientSection);
    public static final ComposableLambda securityTransferIntro = ComposableLambdaKt.composableLambdaInstance(885683885, false, AideComposableSingletons.securityTransferIntro);
    /**
     * This block also comes from a dedicated class, AideSecuriteSectionContent, through its
     * instance field.
     */
    public static final ComposableLambda securiteSectionContent = ComposableLambdaKt.composableLambdaInstance(799830124, false, AideSecuriteSectionContent.instance);
    /**
     * The next six fields, through securityMultiCurrencyText, take their blocks from
     * AideComposableSingletons again.
     */
    public static final ComposableLambda securityProtectAccountHeader = ComposableLambdaKt.composableLambdaInstance(-846739916, false, AideComposableSingletons.securityProtectAccountHeader);
    public static final ComposableLambda securityInvestAbroadHeader = ComposableLambdaKt.composableLambdaInstance(-2112828497, false, AideComposableSingletons.securityInvestAbroadHeader);
    public static final ComposableLambda securityFeesCard = ComposableLambdaKt.composableLambdaInstance(-1464601040, false, AideComposableSingletons.securityFeesCard);
    public static final ComposableLambda securityScheduledTransferCard = ComposableLambdaKt.composableLambdaInstance(-816373583, false, AideComposableSingletons.securityScheduledTransferCard);
    public static final ComposableLambda securityLearnMoreItem = ComposableLambdaKt.composableLambdaInstance(-168146126, false, AideComposableSingletons.securityLearnMoreItem);
    public static final ComposableLambda securityMultiCurrencyText = ComposableLambdaKt.composableLambdaInstance(-361884089, false, AideComposableSingletons.securityMultiCurrencyText);
    /**
     * From here to the end every block comes from AideSecuriteLambdas, the same class that
     * supplies most fields of ExtraScreenLambdas.
     */
    public static final ComposableLambda devisesTitle = ComposableLambdaKt.composableLambdaInstance(-232749997, false, AideSecuriteLambdas.devisesTitle);
    public static final ComposableLambda convertTitle = ComposableLambdaKt.composableLambdaInstance(579047728, false, AideSecuriteLambdas.convertTitle);
    public static final ComposableLambda securityRowsSection = ComposableLambdaKt.composableLambdaInstance(1564700466, false, AideSecuriteLambdas.securityRowsSection);
    public static final ComposableLambda securityStringsSection = ComposableLambdaKt.composableLambdaInstance(-1918469105, false, AideSecuriteLambdas.securityStringsSection);
    public static final ComposableLambda exchangeRateTitle = ComposableLambdaKt.composableLambdaInstance(864634096, false, AideSecuriteLambdas.exchangeRateTitle);
    public static final ComposableLambda securityItemsSection = ComposableLambdaKt.composableLambdaInstance(-1580821134, false, AideSecuriteLambdas.securityItemsSection);
    public static final ComposableLambda subWalletsTip = ComposableLambdaKt.composableLambdaInstance(1676431821, false, AideSecuriteLambdas.subWalletsTip);
    public static final ComposableLambda guaranteedRateTip = ComposableLambdaKt.composableLambdaInstance(-821085012, false, AideSecuriteLambdas.guaranteedRateTip);
    public static final ComposableLambda relatedArticlesTitle = ComposableLambdaKt.composableLambdaInstance(976365451, false, AideSecuriteLambdas.relatedArticlesTitle);
    public static final ComposableLambda compromisedAccountTip = ComposableLambdaKt.composableLambdaInstance(-1521151382, false, AideSecuriteLambdas.compromisedAccountTip);
    public static final ComposableLambda dataProtectionTitle = ComposableLambdaKt.composableLambdaInstance(-198512459, false, AideSecuriteLambdas.dataProtectionTitle);
    public static final ComposableLambda moreInfoTitle = ComposableLambdaKt.composableLambdaInstance(449714998, false, AideSecuriteLambdas.moreInfoTitle);
    public static final ComposableLambda securityListSection = ComposableLambdaKt.composableLambdaInstance(-1900569927, false, AideSecuriteLambdas.securityListSection);
    public static final ComposableLambda fraudReportText = ComposableLambdaKt.composableLambdaInstance(54440754, false, AideSecuriteLambdas.fraudReportText);
    public static final ComposableLambda securityFooterSection = ComposableLambdaKt.composableLambdaInstance(349560998, false, AideSecuriteLambdas.securityFooterSection);
}
