/*
 * Holds twenty stateless Function2 singletons, each tagged by an integer and each drawing one
 * content block of the finance help screens. invoke receives the Composer and the changed-bits
 * int, and a switch on index picks a description paragraph, a points list, a steps list, an
 * options list or an example card built from SummaryRow values. Every branch follows the same
 * order: cast the arguments, decide whether the block may be skipped, wrap one FinanceSections
 * call in an optional trace section, and return Unit. Indexes 0–18 have their own cases, while
 * index 19 and any other value fall to the default Murabaha example card.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Used wherever a two-argument composable lambda is expected. The only state is index, so one
 * shared instance per block suffices, and instances with the same index behave identically.
 */
public final class AideHelpComposables implements Function2 {
    public static final AideHelpComposables MURABAHA_POINTS = new AideHelpComposables(0);
    public static final AideHelpComposables IJARA_DESCRIPTION = new AideHelpComposables(1);
    public static final AideHelpComposables IJARA_EXAMPLE = new AideHelpComposables(2);
    public static final AideHelpComposables IJARA_POINTS = new AideHelpComposables(3);
    public static final AideHelpComposables MUSHARAKA_DESCRIPTION = new AideHelpComposables(4);
    public static final AideHelpComposables MURABAHA_STEPS = new AideHelpComposables(5);
    public static final AideHelpComposables MUSHARAKA_EXAMPLE = new AideHelpComposables(6);
    public static final AideHelpComposables MUSHARAKA_POINTS = new AideHelpComposables(7);
    public static final AideHelpComposables QARD_HASAN_DESCRIPTION = new AideHelpComposables(8);
    public static final AideHelpComposables QARD_HASAN_STEPS = new AideHelpComposables(9);
    public static final AideHelpComposables QARD_HASAN_POINTS = new AideHelpComposables(10);
    public static final AideHelpComposables EPARGNE_DESCRIPTION = new AideHelpComposables(11);
    public static final AideHelpComposables EPARGNE_OPTIONS = new AideHelpComposables(12);
    public static final AideHelpComposables EPARGNE_POINTS = new AideHelpComposables(13);
    public static final AideHelpComposables MURABAHA_DESCRIPTION = new AideHelpComposables(14);
    public static final AideHelpComposables TELSATIA_DESCRIPTION = new AideHelpComposables(15);
    public static final AideHelpComposables TELSATIA_EXAMPLE = new AideHelpComposables(16);
    public static final AideHelpComposables TELSATIA_POINTS = new AideHelpComposables(17);
    public static final AideHelpComposables TELSATIA_STEPS = new AideHelpComposables(18);
    /**
     * Index 19 has no case of its own and reaches the default branch, which draws the Murabaha
     * example card.
     */
    public static final AideHelpComposables MURABAHA_EXAMPLE = new AideHelpComposables(19);
    /**
     * Set once in the constructor and read only by the switch in invoke. Values outside 0–19 are
     * not rejected and draw the default branch.
     */
    public final int index;

    /**
     * Public, so callers may build instances beyond the twenty constants. Such an instance behaves
     * exactly like the constant with the same index.
     */
    public AideHelpComposables(int index) {
        this.index = index;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        // Each instance renders one block of the finance help screens, selected by its index
        switch (this.index) {
            case 0:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                // Compose's skip check: the body may be skipped only when the low two bits of
                // changed equal 2 and the composer reports that it is skipping. With changed = 2
                // during a skipping recomposition, the else branch runs and nothing is redrawn.
                // With changed = 0, or when the composer is not skipping, the block is emitted
                // again. Every case below repeats this check unchanged.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Tracing is opt-in. traceEventStart is paired with the traceEventEnd after
                    // the content call, and both are guarded by isTraceInProgress. The integer key
                    // and the label passed here only identify this block in the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1543924962, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-10.<anonymous> (AideFinanceScreens.kt:601)");
                    }
                    // The Murabaha points come from a shared list in FinanceSections. Index 0
                    // holds them, while the Murabaha description, steps and example sit at indexes
                    // 14, 5 and 19.
                    FinanceSections.PointsList(FinanceSections.MURABAHA_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Keeps what the previous composition emitted for this group and moves past
                    // it, so skipping never removes the block from the screen.
                    composer.skipToGroupEnd();
                }
                // Every branch returns Unit.INSTANCE, whether it drew its content or skipped it.
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(468315546, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-17.<anonymous> (AideFinanceScreens.kt:678)");
                    }
                    // Description blocks pass their paragraph as an inline literal, together with
                    // the fixed flag 6. Changing the wording therefore means editing this string,
                    // and the same holds for cases 4, 8, 11, 14 and 15.
                    FinanceSections.DescriptionText("L'Ijara est un contrat de location avec promesse de transfert de propri\u00e9t\u00e9. Nafoly ach\u00e8te le bien aupr\u00e8s du fournisseur et vous le met \u00e0 disposition en \u00e9change d'un loyer mensuel fixe. Pendant la dur\u00e9e du contrat, Nafoly reste propri\u00e9taire du bien et en assume les risques majeurs (vice cach\u00e9, d\u00e9faut de fabrication). \u00c0 la fin du contrat, la propri\u00e9t\u00e9 vous est transf\u00e9r\u00e9e, souvent pour un montant symbolique (1 GNF).", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-205751239, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-19.<anonymous> (AideFinanceScreens.kt:685)");
                    }
                    // Example cards pair a list of SummaryRow entries with a footer string, and
                    // only the last row passes true. Nothing computes the footer: 12 months × 460
                    // 000 GNF = 5 520 000 GNF, plus the 1 GNF transfer. Changing the rent or
                    // duration row means rewriting the footer by hand to keep the two consistent.
                    FinanceSections.ExampleCard(CollectionsKt.listOf(new SummaryRow[]{new SummaryRow("Valeur de l'\u00e9quipement", "5 000 000 GNF", false), new SummaryRow("Dur\u00e9e du contrat", "12 mois", false), new SummaryRow("Loyer mensuel fixe", "460 000 GNF/mois", false), new SummaryRow("Transfert de propri\u00e9t\u00e9 \u00e0 la fin", "1 GNF (symbolique)", true)}), "Total pay\u00e9 : 5 520 000 GNF (loyers) + 1 GNF (transfert). Le bien vous appartient d\u00e9finitivement.", composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-879818024, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-21.<anonymous> (AideFinanceScreens.kt:698)");
                    }
                    // The Ijara points, like every other points list here, are taken from a
                    // FinanceSections constant rather than built in this class.
                    FinanceSections.PointsList(FinanceSections.IJARA_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1072544992, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-28.<anonymous> (AideFinanceScreens.kt:775)");
                    }
                    // The Musharaka description. Its profit-sharing claim is illustrated by the
                    // example card at index 6.
                    FinanceSections.DescriptionText("La Musharaka est un contrat de partenariat dans lequel deux parties ou plus investissent conjointement dans un projet. Chaque partenaire apporte du capital et partage les profits selon un ratio convenu. Contrairement \u00e0 un pr\u00eat classique, il n'y a pas de remboursement fixe : si le projet r\u00e9ussit, tout le monde gagne ; si le projet perd, tout le monde assume sa part de perte proportionnellement \u00e0 son investissement.", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1840747664, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-3.<anonymous> (AideFinanceScreens.kt:532)");
                    }
                    // Steps are drawn through StepsList, which is also used at indexes 9 and 18.
                    // The content of this list is the MURABAHA_STEPS constant in FinanceSections.
                    FinanceSections.StepsList(FinanceSections.MURABAHA_STEPS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(950954559, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-30.<anonymous> (AideFinanceScreens.kt:782)");
                    }
                    // The figures agree with one another but are not computed. 5 000 000 + 5 000
                    // 000 = 10 000 000 GNF of capital, and with a 50 / 50 split a profit of 3 000
                    // 000 GNF gives 1 500 000 GNF to each partner. A change to either share must
                    // be made in the row labels and in the footer.
                    FinanceSections.ExampleCard(CollectionsKt.listOf(new SummaryRow[]{new SummaryRow("Capital total du projet", "10 000 000 GNF", false), new SummaryRow("Votre investissement (50 %)", "5 000 000 GNF", false), new SummaryRow("Investissement Nafoly (50 %)", "5 000 000 GNF", false), new SummaryRow("Partage des b\u00e9n\u00e9fices", "50 / 50", true)}), "Si le commerce g\u00e9n\u00e8re 3 000 000 GNF de b\u00e9n\u00e9fice, chaque partenaire re\u00e7oit 1 500 000 GNF.", composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1320513186, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-32.<anonymous> (AideFinanceScreens.kt:795)");
                    }
                    // Completes the Musharaka blocks: the description at 4, the example at 6 and
                    // these points at 7.
                    FinanceSections.PointsList(FinanceSections.MUSHARAKA_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1285333180, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-39.<anonymous> (AideFinanceScreens.kt:891)");
                    }
                    // Qard Hasan has no example card among these blocks. Its three blocks are this
                    // description, the steps at 9 and the points at 10.
                    FinanceSections.DescriptionText("Le Qard Hasan (litt\u00e9ralement \u00ab pr\u00eat bienveillant \u00bb) est la forme la plus pure de solidarit\u00e9 financi\u00e8re en Islam. Nafoly vous pr\u00eate un montant que vous remboursez \u00e0 l'identique, sans aucune marge, sans aucun frais, sans aucun int\u00e9r\u00eat. C'est un service que Nafoly offre \u00e0 sa communaut\u00e9 pour aider ceux qui traversent des moments difficiles.", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(738166371, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-41.<anonymous> (AideFinanceScreens.kt:898)");
                    }
                    // Same StepsList path as the Murabaha steps, fed with the Qard Hasan list.
                    FinanceSections.StepsList(FinanceSections.QARD_HASAN_STEPS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1533301374, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-43.<anonymous> (AideFinanceScreens.kt:903)");
                    }
                    // Last of the three Qard Hasan blocks.
                    FinanceSections.PointsList(FinanceSections.QARD_HASAN_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1523419641, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-50.<anonymous> (AideFinanceScreens.kt:1024)");
                    }
                    // The savings blocks run from 11 to 13: this description, then an options
                    // list, then points.
                    FinanceSections.DescriptionText("L'\u00e9pargne Nafoly vous permet de mettre de l'argent de c\u00f4t\u00e9 pour vos projets importants : mariage, \u00e9ducation des enfants, fonds d'urgence, achat d'un bien, ou tout autre objectif. Votre argent est s\u00e9par\u00e9 de votre solde principal pour \u00e9viter les d\u00e9penses impulsives. Les virements automatiques font le travail pour vous : pas besoin d'y penser.", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-761538330, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-52.<anonymous> (AideFinanceScreens.kt:1031)");
                    }
                    // The only block that calls OptionsList. The options themselves are the
                    // EPARGNE_OPTIONS constant in FinanceSections.
                    FinanceSections.OptionsList(FinanceSections.EPARGNE_OPTIONS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(342981, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-54.<anonymous> (AideFinanceScreens.kt:1036)");
                    }
                    // Last of the three savings blocks.
                    FinanceSections.PointsList(FinanceSections.EPARGNE_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1551923936, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-6.<anonymous> (AideFinanceScreens.kt:582)");
                    }
                    // The paragraph states a fixed margin of 5 to 10 % that does not depend on
                    // repayment length. The example card in the default branch uses the 10 % end
                    // and repeats that the total stays the same for 3 and 12 months, so the two
                    // texts should be edited together.
                    FinanceSections.DescriptionText("La Murabaha est un contrat de vente avec marge d\u00e9clar\u00e9e. Au lieu de vous pr\u00eater de l'argent avec des int\u00e9r\u00eats, Nafoly ach\u00e8te le bien que vous souhaitez aupr\u00e8s du fournisseur, puis vous le revend \u00e0 un prix l\u00e9g\u00e8rement sup\u00e9rieur. Cette marge (5 \u00e0 10 %) est fixe, transparente et connue d\u00e8s le d\u00e9part. Elle ne varie jamais en fonction de la dur\u00e9e de remboursement.", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(294190890, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-61.<anonymous> (AideFinanceScreens.kt:1128)");
                    }
                    // The paragraph mentions groups of 5 to 30 members. The example at index 16
                    // uses 10 members, which lies within that range.
                    FinanceSections.DescriptionText("La telsatia est une tradition d'\u00e9pargne collective tr\u00e8s r\u00e9pandue en Afrique de l'Ouest. Un groupe de personnes (5 \u00e0 30 membres) cotise un montant fixe \u00e0 intervalles r\u00e9guliers. \u00c0 chaque tour, un membre re\u00e7oit l'int\u00e9gralit\u00e9 de la cagnotte. Nafoly num\u00e9rise ce syst\u00e8me en automatisant les pr\u00e9l\u00e8vements, en garantissant les paiements et en \u00e9liminant les risques de d\u00e9faut.", composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1056072201, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-63.<anonymous> (AideFinanceScreens.kt:1135)");
                    }
                    // With 10 members each paying 200 000 GNF, the pot is 10 × 200 000 = 2 000 000
                    // GNF per month. The cycle lasts one month per member, so 10 months, and each
                    // member pays 10 × 200 000 = 2 000 000 GNF in total while receiving the pot
                    // once. Changing the member count changes all three figures in the footer.
                    FinanceSections.ExampleCard(CollectionsKt.listOf(new SummaryRow[]{new SummaryRow("Nombre de membres", "10 personnes", false), new SummaryRow("Cotisation mensuelle", "200 000 GNF", false), new SummaryRow("Cagnotte distribu\u00e9e chaque mois", "2 000 000 GNF", true)}), "Chaque mois, un membre re\u00e7oit 2 000 000 GNF. Le cycle complet dure 10 mois. Chaque membre cotise un total de 2 000 000 GNF et re\u00e7oit 2 000 000 GNF.", composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1817953512, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-65.<anonymous> (AideFinanceScreens.kt:1147)");
                    }
                    // The Telsatia points come from FinanceSections, like the other points lists.
                    FinanceSections.PointsList(FinanceSections.TELSATIA_POINTS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1715132473, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-67.<anonymous> (AideFinanceScreens.kt:1152)");
                    }
                    // Telsatia steps come last in the index order (18), even though the description
                    // is 15.
                    FinanceSections.StepsList(FinanceSections.TELSATIA_STEPS, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by index 19 and by any value outside 0–18, because the constructor does not
            // check its argument. An unexpected index therefore shows the Murabaha example instead
            // of failing.
            default:
                composer = (Composer) composerArg;
                changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-599559199, changed, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons\u0024AideFinanceScreensKt.lambda-8.<anonymous> (AideFinanceScreens.kt:589)");
                    }
                    // A 10 % margin on 2 000 000 GNF is 200 000 GNF, giving 2 200 000 GNF to
                    // repay. The footer states that this total is the same for a 3-month or a
                    // 12-month repayment, which matches the fixed-margin rule in the description
                    // at index 14. All of these figures are literal text.
                    FinanceSections.ExampleCard(CollectionsKt.listOf(new SummaryRow[]{new SummaryRow("Prix du t\u00e9l\u00e9phone", "2 000 000 GNF", false), new SummaryRow("Marge Nafoly (10 %)", "+ 200 000 GNF", false), new SummaryRow("Montant total \u00e0 rembourser", "2 200 000 GNF", true)}), "Remboursement en 3 \u00e0 12 mois. Que vous choisissiez 3 mois ou 12 mois, le montant total reste 2 200 000 GNF.", composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
