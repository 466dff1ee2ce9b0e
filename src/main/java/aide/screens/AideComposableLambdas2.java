/*
 * Builds one static Compose ComposableLambda wrapper for each block of the finance help content.
 * Each field calls composableLambdaInstance with a fixed integer key, tracked set to false, and a
 * block read from a static field of AideScreenLambdas, AideHelpComposables, AideFinanceItemLambda,
 * AideComposableLambdas or AideSharedLambdas. The JVM runs these initializers once, top to bottom,
 * when the class is first initialized, and callers then read the finished wrappers as constants.
 * Entries are grouped loosely by product (overview, Murabaha, Ijara, Musharaka, Qard Hasan,
 * savings, Telsatia), but a field's name does not always match the source field it wraps.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Instances Compose partagees des blocs de contenu de l'aide.
 */
public abstract class AideComposableLambdas2 {

  /**
   * This is the first initializer, so class initialization reaches AideScreenLambdas before any
   * other source class. The integer key is the group key the wrapper uses when it runs its block.
   * With tracked false the wrapper records no invoking scopes to invalidate, which is consistent
   * with a final field that is never reassigned.
   */
  public static final ComposableLambda financeIslamicItem =
      ComposableLambdaKt.composableLambdaInstance(
          -794346146, false, AideScreenLambdas.financeIslamicItem);

  /**
   * This uses the same source class as the field above. Moving it changes only when
   * AideScreenLambdas is first touched, not which classes get initialized.
   */
  public static final ComposableLambda financeShariaComplianceItem =
      ComposableLambdaKt.composableLambdaInstance(
          -1777631595, false, AideScreenLambdas.financeShariaComplianceItem);

  /**
   * The source fields are read during this class's static initialization. If
   * AideHelpComposables or any other source class were still initializing at that point, Java
   * would supply null. The wrapper would then keep that null for good, because these fields are
   * final.
   */
  public static final ComposableLambda financeOverviewDescription =
      ComposableLambdaKt.composableLambdaInstance(
          -1840747664, false, AideHelpComposables.MURABAHA_STEPS);

  /**
   * This is the first use of AideFinanceItemLambda, which supplies most of the title, info, tip
   * and warning blocks further down.
   */
  public static final ComposableLambda financePrinciplesTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -978057066, false, AideFinanceItemLambda.financePrinciplesTitle);

  public static final ComposableLambda murabahaFinancingInfo =
      ComposableLambdaKt.composableLambdaInstance(
          -1830783025, false, AideFinanceItemLambda.murabahaFinancingInfo);

  /**
   * Unlike several neighbouring Murabaha entries, this name matches its source:
   * MURABAHA_DESCRIPTION feeds murabahaDescription.
   */
  public static final ComposableLambda murabahaDescription =
      ComposableLambdaKt.composableLambdaInstance(
          1551923936, false, AideHelpComposables.MURABAHA_DESCRIPTION);

  /**
   * The source class does not follow the field's name. This title comes from
   * AideFinanceExtraLambdas, while musharakaHowItWorksTitle below comes from
   * AideFinanceItemLambda. When moving an entry, check the referenced field, not the suffix.
   */
  public static final ComposableLambda murabahaHowItWorksTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -282619386, false, AideComposableLambdas.financeFonctionnementMurabaha);

  /**
   * The field is named terms but wraps MURABAHA_EXAMPLE. The Ijara, Musharaka and Telsatia groups
   * repeat this pattern, with each XTerms field wrapping the matching _EXAMPLE block.
   */
  public static final ComposableLambda murabahaTerms =
      ComposableLambdaKt.composableLambdaInstance(
          -599559199, false, AideHelpComposables.MURABAHA_EXAMPLE);

  /**
   * This wraps financeExempleConcretAlt, a different source field from the financeExempleConcret
   * wrapped near the end of the class. Keep the two apart when editing either one.
   */
  public static final ComposableLambda murabahaAlternativeContent =
      ComposableLambdaKt.composableLambdaInstance(
          1860864775, false, AideComposableLambdas.financeExempleConcretAlt);

  /**
   * This wraps MURABAHA_POINTS. The Ijara, Musharaka and Telsatia section-content fields follow
   * the same pattern with their _POINTS blocks, while the Qard Hasan and savings section-content
   * fields wrap other blocks.
   */
  public static final ComposableLambda murabahaSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          1543924962, false, AideHelpComposables.MURABAHA_POINTS);

  /**
   * This starts a run of four Murabaha item blocks, all read from AideScreenLambdas.
   */
  public static final ComposableLambda murabahaHowToItem =
      ComposableLambdaKt.composableLambdaInstance(
          -290618360, false, AideScreenLambdas.murabahaHowToItem);

  public static final ComposableLambda murabahaFixedMarginItem =
      ComposableLambdaKt.composableLambdaInstance(
          1852865801, false, AideScreenLambdas.murabahaFixedMarginItem);

  public static final ComposableLambda murabahaGoodToKnowItem =
      ComposableLambdaKt.composableLambdaInstance(
          -298617334, false, AideScreenLambdas.murabahaGoodToKnowItem);

  public static final ComposableLambda murabahaEligibilityItem =
      ComposableLambdaKt.composableLambdaInstance(
          1844866827, false, AideScreenLambdas.murabahaEligibilityItem);

  /**
   * This item carries a generic finance name although it sits after the Murabaha run, and its
   * block still comes from AideScreenLambdas.
   */
  public static final ComposableLambda financeTabsItem =
      ComposableLambdaKt.composableLambdaInstance(
          -306616308, false, AideScreenLambdas.financeTabsItem);

  /**
   * This opens the Ijara group, which mixes AideScreenLambdas items with AideHelpComposables texts
   * and ends with the AideSharedLambdas footer.
   */
  public static final ComposableLambda ijaraLocationSaleItem =
      ComposableLambdaKt.composableLambdaInstance(
          991538955, false, AideScreenLambdas.ijaraLocationSaleItem);

  public static final ComposableLambda ijaraDescription =
      ComposableLambdaKt.composableLambdaInstance(
          468315546, false, AideHelpComposables.IJARA_DESCRIPTION);

  public static final ComposableLambda ijaraHowItWorksItem =
      ComposableLambdaKt.composableLambdaInstance(
          2098239540, false, AideScreenLambdas.ijaraHowItWorksItem);

  public static final ComposableLambda ijaraTerms =
      ComposableLambdaKt.composableLambdaInstance(
          -205751239, false, AideHelpComposables.IJARA_EXAMPLE);

  public static final ComposableLambda financeConcreteExampleItem =
      ComposableLambdaKt.composableLambdaInstance(
          1424172755, false, AideScreenLambdas.financeConcreteExampleItem);

  public static final ComposableLambda ijaraSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          -879818024, false, AideHelpComposables.IJARA_POINTS);

  public static final ComposableLambda ijaraFinancingHowToItem =
      ComposableLambdaKt.composableLambdaInstance(
          750105970, false, AideScreenLambdas.ijaraFinancingHowToItem);

  public static final ComposableLambda ijaraLiabilityItem =
      ComposableLambdaKt.composableLambdaInstance(
          76039185, false, AideScreenLambdas.ijaraLiabilityItem);

  /**
   * This is the only field whose block comes from AideSharedLambdas, so it is the one place this
   * class depends on that class's initialization.
   */
  public static final ComposableLambda ijaraSectionFooter =
      ComposableLambdaKt.composableLambdaInstance(
          -598027600, false, AideSharedLambdas.ijaraSectionFooter);

  public static final ComposableLambda noInterestInfo =
      ComposableLambdaKt.composableLambdaInstance(
          -1272094385, false, AideFinanceItemLambda.noInterestInfo);

  public static final ComposableLambda shariaFinancingTypes =
      ComposableLambdaKt.composableLambdaInstance(
          -1946161170, false, AideFinanceItemLambda.shariaFinancingTypes);

  public static final ComposableLambda musharakaPartnershipInfo =
      ComposableLambdaKt.composableLambdaInstance(
          1437721617, false, AideFinanceItemLambda.musharakaPartnershipInfo);

  public static final ComposableLambda musharakaDescription =
      ComposableLambdaKt.composableLambdaInstance(
          -1072544992, false, AideHelpComposables.MUSHARAKA_DESCRIPTION);

  public static final ComposableLambda musharakaHowItWorksTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -2108813126, false, AideFinanceItemLambda.musharakaHowItWorksTitle);

  public static final ComposableLambda musharakaTerms =
      ComposableLambdaKt.composableLambdaInstance(
          950954559, false, AideHelpComposables.MUSHARAKA_EXAMPLE);

  /**
   * This title carries no product prefix although it sits in the Musharaka group. Compare
   * financeConcreteExampleItem in the Ijara group and financeExempleConcret near the end: the
   * three wrap three different source fields.
   */
  public static final ComposableLambda concreteExampleTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -85313575, false, AideFinanceItemLambda.concreteExampleTitle);

  public static final ComposableLambda musharakaSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          -1320513186, false, AideHelpComposables.MUSHARAKA_POINTS);

  public static final ComposableLambda musharakaStartTitle =
      ComposableLambdaKt.composableLambdaInstance(
          1938185976, false, AideFinanceItemLambda.musharakaStartTitle);

  public static final ComposableLambda lossSharingWarning =
      ComposableLambdaKt.composableLambdaInstance(
          -333281769, false, AideFinanceItemLambda.lossSharingWarning);

  public static final ComposableLambda musharakaTypesInfo =
      ComposableLambdaKt.composableLambdaInstance(
          1690217782, false, AideFinanceItemLambda.musharakaTypesInfo);

  public static final ComposableLambda maximizeChancesTip =
      ComposableLambdaKt.composableLambdaInstance(
          -581249963, false, AideFinanceItemLambda.maximizeChancesTip);

  /**
   * Each name that joins two products (this one, musharakaSavingsTypes and qardHasanTelsatiaTypes)
   * sits just before the next product's group. Each still wraps a single AideFinanceItemLambda
   * block.
   */
  public static final ComposableLambda ijaraQardHasanTypes =
      ComposableLambdaKt.composableLambdaInstance(
          1442249588, false, AideFinanceItemLambda.ijaraQardHasanTypes);

  public static final ComposableLambda qardHasanLoanInfo =
      ComposableLambdaKt.composableLambdaInstance(
          1224933429, false, AideFinanceItemLambda.qardHasanLoanInfo);

  public static final ComposableLambda qardHasanDescription =
      ComposableLambdaKt.composableLambdaInstance(
          -1285333180, false, AideHelpComposables.QARD_HASAN_DESCRIPTION);

  public static final ComposableLambda qardHasanWhatIsTitle =
      ComposableLambdaKt.composableLambdaInstance(
          1973365982, false, AideFinanceItemLambda.qardHasanWhatIsTitle);

  /**
   * This wraps QARD_HASAN_STEPS, not a _POINTS block. The Qard Hasan points go to
   * qardHasanEligibilityContent two fields below, and MURABAHA_STEPS went to
   * financeOverviewDescription near the top.
   */
  public static final ComposableLambda qardHasanSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          738166371, false, AideHelpComposables.QARD_HASAN_STEPS);

  public static final ComposableLambda eligibilityTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -298101763, false, AideFinanceItemLambda.eligibilityTitle);

  public static final ComposableLambda qardHasanEligibilityContent =
      ComposableLambdaKt.composableLambdaInstance(
          -1533301374, false, AideHelpComposables.QARD_HASAN_POINTS);

  public static final ComposableLambda qardHasanRequestTitle =
      ComposableLambdaKt.composableLambdaInstance(
          1725397788, false, AideFinanceItemLambda.qardHasanRequestTitle);

  public static final ComposableLambda zeroFeesInfo =
      ComposableLambdaKt.composableLambdaInstance(
          -546069957, false, AideFinanceItemLambda.zeroFeesInfo);

  public static final ComposableLambda buildScoreInfo =
      ComposableLambdaKt.composableLambdaInstance(
          1477429594, false, AideFinanceItemLambda.buildScoreInfo);

  public static final ComposableLambda mandatoryRepaymentWarning =
      ComposableLambdaKt.composableLambdaInstance(
          -794038151, false, AideFinanceItemLambda.mandatoryRepaymentWarning);

  public static final ComposableLambda musharakaSavingsTypes =
      ComposableLambdaKt.composableLambdaInstance(
          1229461400, false, AideFinanceItemLambda.musharakaSavingsTypes);

  public static final ComposableLambda savingsGoalsInfo =
      ComposableLambdaKt.composableLambdaInstance(
          -1216897224, false, AideFinanceItemLambda.savingsGoalsInfo);

  public static final ComposableLambda savingsDescription =
      ComposableLambdaKt.composableLambdaInstance(
          -1523419641, false, AideHelpComposables.EPARGNE_DESCRIPTION);

  public static final ComposableLambda whySavingsTitle =
      ComposableLambdaKt.composableLambdaInstance(
          1465442849, false, AideFinanceItemLambda.whySavingsTitle);

  /**
   * This wraps EPARGNE_OPTIONS. The savings _POINTS block feeds savingsGoalTypesContent two fields
   * below instead.
   */
  public static final ComposableLambda savingsSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          -761538330, false, AideHelpComposables.EPARGNE_OPTIONS);

  public static final ComposableLambda popularGoalTypesTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -2067643136, false, AideFinanceItemLambda.popularGoalTypesTitle);

  public static final ComposableLambda savingsGoalTypesContent =
      ComposableLambdaKt.composableLambdaInstance(
          342981, false, AideHelpComposables.EPARGNE_POINTS);

  public static final ComposableLambda createGoalTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -1305761825, false, AideFinanceItemLambda.createGoalTitle);

  public static final ComposableLambda practicalTipSavings =
      ComposableLambdaKt.composableLambdaInstance(
          -543880514, false, AideFinanceItemLambda.practicalTipSavings);

  public static final ComposableLambda accessibleSavingsInfo =
      ComposableLambdaKt.composableLambdaInstance(
          218000797, false, AideFinanceItemLambda.accessibleSavingsInfo);

  public static final ComposableLambda noSavingsFeesInfo =
      ComposableLambdaKt.composableLambdaInstance(
          979882108, false, AideFinanceItemLambda.noSavingsFeesInfo);

  public static final ComposableLambda qardHasanTelsatiaTypes =
      ComposableLambdaKt.composableLambdaInstance(
          1741763419, false, AideFinanceItemLambda.qardHasanTelsatiaTypes);

  public static final ComposableLambda telsatiaInfo =
      ComposableLambdaKt.composableLambdaInstance(
          600713307, false, AideFinanceItemLambda.telsatiaInfo);

  public static final ComposableLambda telsatiaDescription =
      ComposableLambdaKt.composableLambdaInstance(
          294190890, false, AideHelpComposables.TELSATIA_DESCRIPTION);

  public static final ComposableLambda telsatiaHowItWorksTitle =
      ComposableLambdaKt.composableLambdaInstance(
          -1011913916, false, AideFinanceItemLambda.telsatiaHowItWorksTitle);

  public static final ComposableLambda telsatiaTerms =
      ComposableLambdaKt.composableLambdaInstance(
          1056072201, false, AideHelpComposables.TELSATIA_EXAMPLE);

  /**
   * From here to the end, every block comes from AideComposableLambdas except the two Telsatia
   * AideHelpComposables texts. Reordering these lines therefore mostly shifts when
   * AideComposableLambdas is first read.
   */
  public static final ComposableLambda financeExempleConcret =
      ComposableLambdaKt.composableLambdaInstance(
          -250032605, false, AideComposableLambdas.financeExempleConcret);

  public static final ComposableLambda telsatiaSectionContent =
      ComposableLambdaKt.composableLambdaInstance(
          1817953512, false, AideHelpComposables.TELSATIA_POINTS);

  public static final ComposableLambda financeParticiperTelsatia =
      ComposableLambdaKt.composableLambdaInstance(
          511848706, false, AideComposableLambdas.financeParticiperTelsatia);

  public static final ComposableLambda telsatiaParticipationContent =
      ComposableLambdaKt.composableLambdaInstance(
          -1715132473, false, AideHelpComposables.TELSATIA_STEPS);

  public static final ComposableLambda financeOrdreDistribution =
      ComposableLambdaKt.composableLambdaInstance(
          1273730017, false, AideComposableLambdas.financeOrdreDistribution);

  public static final ComposableLambda financeSoldeSuffisant =
      ComposableLambdaKt.composableLambdaInstance(
          2035611328, false, AideComposableLambdas.financeSoldeSuffisant);

  /**
   * The field name is shortened: it wraps AideComposableLambdas.financeGarantiePaiements.
   */
  public static final ComposableLambda financeGarantie =
      ComposableLambdaKt.composableLambdaInstance(
          -1497474657, false, AideComposableLambdas.financeGarantiePaiements);

  public static final ComposableLambda financeCommencerPetit =
      ComposableLambdaKt.composableLambdaInstance(
          -735593346, false, AideComposableLambdas.financeCommencerPetit);

  /**
   * This is the last initializer. Once it returns, class initialization is complete and every
   * field holds its wrapper.
   */
  public static final ComposableLambda financeEpargne =
      ComposableLambdaKt.composableLambdaInstance(
          26287965, false, AideComposableLambdas.financeEpargne);
}
