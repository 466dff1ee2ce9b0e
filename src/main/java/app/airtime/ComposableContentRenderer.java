/*
 * Stores up to five untyped argument slots, a changed mask and a variant number, and when invoked
 * with a Composer and an Integer it casts the slots back to the types one composable expects and
 * calls it. The variant picks the case in invoke: every case reads the same five fields but casts
 * and orders them differently, so the slot a value goes into must match the casts of the case its
 * variant selects, or invoke throws a ClassCastException. The seven-argument constructors take the
 * variant from the caller, while the six-argument ones fix it. Every handled case returns
 * Unit.INSTANCE.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.feature.fil.CommentairesFil;
import app.feature.fil.FeedViewModel;
import app.feature.fil.FilSocialScreens;
import app.feature.fil.FilSocialState;
import app.dortalin.screens.ProprieteScreen;
import app.dortalin.screens.RideParcelComponents;
import app.immobilier.screens.SejourComponents;
import app.ui.composables.ApplicationsContent;
import app.ride.metrics.RideMetricsComponents;

import app.feature.immobilier.BailDetailUiState;

import carte.ItineraireOptions;

import com.brivaro.app.data.carte.Itinerary;
import com.brivaro.app.data.dortalin.FicheProjetDortalin;
import com.brivaro.app.data.dortalin.ParcelleFonciere;
import com.brivaro.app.data.immobilier.BailDetail;
import com.brivaro.app.data.immobilier.EtatMandatPrelevement;
import com.brivaro.app.data.immobilier.InfosPaiementLoyer;
import com.brivaro.app.domain.fil.CommentaireDuFil;


import details.DetailRows;

import carte.screen.ItineraireMapKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;

import layouts.ScaffoldContent;

import logistics.screens.ChampDateVoyageComponents;
import logistics.screens.DateSelectionState;

import loyer.LoyerComponents;

import paymentmethods.PaymentMethodSelection;

import payment.PaymentUiState;

import rides.PaymentMethodComponents;
import rides.RideRowComponents;

import scaffold.PaddedLayouts;

import sections.TitledSection;


public final class ComposableContentRenderer implements Function2 {
    /**
     * Selects the case in invoke; 0, 2 and 4 to 20 have a case. It is final, so one instance
     * always renders the same composable.
     */
    public final int variant;
    /**
     * The slots first to fifth have no fixed meaning: the same field holds a String, Modifier,
     * lambda or data object depending on variant, which is why they are typed Object and cast only
     * in invoke.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    /**
     * Mask captured from the caller; invoke never passes it on as is but sets its lowest bit and
     * runs it through updateChangedFlags first.
     */
    public final int changed;

    /**
     * Generic form: each argument lands in the slot of the same name and the variant comes from
     * the caller, so any case can be built with it as long as the slot types match that case's
     * casts.
     */
    public ComposableContentRenderer(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Same slots as the first constructor but in a different positional order: the fourth argument
     * is stored in first and the first three go to second, third and fourth, so switching a call
     * between these two overloads moves values into different slots.
     */
    public ComposableContentRenderer(Object second, Object third, Object fourth, Object first, Object fifth, int changed, int variant, boolean alternate) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * The Modifier in fourth and ComposableLambda in first match the casts of case 9, but the
     * variant still comes from the caller.
     */
    public ComposableContentRenderer(Object second, Object third, Modifier fourth, Object fifth, ComposableLambda first, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Stores a Function0 in fifth and another in fourth. Only the variant argument decides
     * how they are cast later.
     */
    public ComposableContentRenderer(Object first, Object second, Object third, Function0 fifth, Function0 fourth, int changed, int variant) {
        // The parameter types fit cases 5, 6, 15 and 16, whose fifth and fourth slots are both
        // cast to Function0.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * The types match cases 7 and 8, which read the same layout and differ only in first: a
     * CommentaireDuFil in 7, a CommentairesFil in 8.
     */
    public ComposableContentRenderer(String second, Object first, FilSocialState third, FeedViewModel fourth, Instant fifth, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // Sets the lowest bit before re-deriving the flags: a changed of 6 becomes 7,
                    // while an already odd value such as 7 stays 7. Every case repeats this step.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String second = (String) this.second;
                    String third = (String) this.third;
                    String fourth = (String) this.fourth;
                    Function0 fifth = (Function0) this.fifth;
                    // The ComposableLambda from first goes ahead of the three Strings and the
                    // Function0, which follow in slot order.
                    FinanceTab.financeCard((ComposableLambda) this.first, second, third, fourth, fifth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Itinerary itinerary = (Itinerary) this.first;
                    Function0 fifth = (Function0) this.fifth;
                    Modifier modifier = (Modifier) this.fourth;
                    // Slots are passed in the order first, third, second, fifth, fourth, which is
                    // also the parameter order of the variant-2 constructor below.
                    ItineraireMapKt.itineraireMap(itinerary, (ItineraireOptions) this.third, (String) this.second, fifth, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String third = (String) this.third;
                    Modifier modifier = (Modifier) this.fifth;
                    // fourth holds the RowScopeInstance receiver and goes first; the Modifier sits
                    // in fifth here, not in fourth.
                    RideRowComponents.rideRow((RowScopeInstance) this.fourth, (ComposableLambda) this.first, (String) this.second, third, modifier, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 third = (Function0) this.third;
                    Function0 fourth = (Function0) this.fourth;
                    // fifth is passed ahead of third and fourth, so the three Function0 slots are
                    // not interchangeable even though they share a type; swapping them at
                    // construction swaps callbacks with no error.
                    PaymentMethodComponents.paymentMethods((Modifier) this.first, (PaymentMethodSelection) this.second, (Function0) this.fifth, third, fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The callbacks go fifth then fourth; both are Function0, so putting them in
                    // the wrong slots compiles and runs with the actions swapped.
                    RideMetricsComponents.rideMetrics((PaymentUiState) this.first, (Function1) this.second, (Function1) this.third, (Function0) this.fifth, (Function0) this.fourth,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Same argument layout as case 8; only the cast applied to first and the
                    // callee differ.
                    FilSocialScreens.LigneCommentaire((String) this.second, (CommentaireDuFil) this.first, (FilSocialState) this.third, (FeedViewModel) this.fourth,
                            (Instant) this.fifth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FilSocialScreens.SectionCommentaires((String) this.second, (CommentairesFil) this.first, (FilSocialState) this.third, (FeedViewModel) this.fourth, (Instant) this.fifth,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String second = (String) this.second;
                    String third = (String) this.third;
                    Modifier modifier = (Modifier) this.fourth;
                    ComposableLambda content = (ComposableLambda) this.first;
                    // The content lambda from first is passed last, after the Modifier from
                    // fourth.
                    TitledSection.titledSection(second, third, (Function0) this.fifth, modifier, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ComposableLambda third = (ComposableLambda) this.third;
                    ComposableLambda fourth = (ComposableLambda) this.fourth;
                    // After the title and callback, the three ComposableLambda slots are passed in
                    // the order first, third, fourth.
                    RideParcelComponents.parcelSection((String) this.second, (Function0) this.fifth, (ComposableLambda) this.first, third, fourth, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The List in fourth is passed as a raw type, so its element type is not
                    // checked here; a wrong element type only fails where the callee reads an
                    // element.
                    RideParcelComponents.ficheProjet((FicheProjetDortalin) this.first, (ParcelleFonciere) this.third, (List) this.fourth, (String) this.second,
                            (Function0) this.fifth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Modifier modifier = (Modifier) this.first;
                    Function3 fourth = (Function3) this.fourth;
                    // Here fourth is cast to Function3 rather than ComposableLambda, and the
                    // Modifier comes from first.
                    ProprieteScreen.proprieteHeader((String) this.second, (String) this.third, (Function0) this.fifth, modifier, fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The List and both Strings keep slot order; the Function1 in fourth comes
                    // before the Function0 in fifth.
                    ApplicationsContent.applicationsContent((List) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (Function0) this.fifth,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The four Strings are read from second, third, fourth and then first, so the
                    // value stored in first is the fourth text argument, not the first.
                    DetailRows.detailRows((String) this.second, (String) this.third, (String) this.fourth, (String) this.first, (Modifier) this.fifth,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Callbacks keep the fifth-then-fourth order used by cases 6 and 16.
                    LoyerComponents.paiementLoyer((BailDetail) this.first, (InfosPaiementLoyer) this.second, (BailDetailUiState) this.third, (Function0) this.fifth,
                            (Function0) this.fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Differs from case 15 in reading a mandate state, the UI state and a
                    // Function1 from first to third; the callbacks still go fifth then fourth.
                    LoyerComponents.mandatPrelevement((EtatMandatPrelevement) this.first, (BailDetailUiState) this.second, (Function1) this.third, (Function0) this.fifth,
                            (Function0) this.fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // first, second and third are three dates passed in that order. fourth carries
                    // a Function2 here, not a Modifier.
                    SejourComponents.sejourDates((LocalDate) this.first, (LocalDate) this.second, (LocalDate) this.third, (Function0) this.fifth, (Function2) this.fourth,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ComposableLambda content = (ComposableLambda) this.first;
                    ComposableLambda fifth = (ComposableLambda) this.fifth;
                    // Cases 18 and 19 share the callee class and the first three slots: 18 passes
                    // first then fifth as two ComposableLambdas, while 19 passes fifth as a
                    // ScaffoldContent ahead of the content lambda from first.
                    PaddedLayouts.paddedColumn((PaddingValues) this.second, (Function3) this.third, (Modifier) this.fourth, content, fifth, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ScaffoldContent fifth = (ScaffoldContent) this.fifth;
                    ComposableLambda content = (ComposableLambda) this.first;
                    PaddedLayouts.paddedContent((PaddingValues) this.second, (Function3) this.third, (Modifier) this.fourth, fifth, content, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DateSelectionState fourth = (DateSelectionState) this.fourth;
                    String third = (String) this.third;
                    Modifier modifier = (Modifier) this.fifth;
                    // The Function1 from first is passed second, and the Modifier from fifth comes
                    // last.
                    ChampDateVoyageComponents.champDateVoyage((String) this.second, (Function1) this.first, fourth, third, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any variant without its own case lands here, including 1, 3, 21, larger values and
            // negative values. Those three were library internals no app code builds (README,
            // "Glue branches dropped").
            default:
                // The message carries the variant, so a variant of 3 reports "no composable for
                // variant 3".
                throw new IllegalStateException("ComposableContentRenderer: no composable for variant " + this.variant);
        }
    }

    public ComposableContentRenderer(RowScopeInstance fourth, ComposableLambda first, String second, String third, Modifier fifth, int changed) {
        // Each six-argument constructor fixes its variant and lists its parameters in the order
        // its case passes them, here (fourth, first, second, third, fifth) as rideRow receives
        // them, so a call site reads like the composable call; changing one side's order means
        // changing the other.
        this.variant = 4;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
    }

    public ComposableContentRenderer(Modifier first, PaymentMethodSelection second, Function0 fifth, Function0 third, Function0 fourth, int changed) {
        // Fixed to case 5; the first callback argument is stored in fifth, matching the order
        // paymentMethods receives them.
        this.variant = 5;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    public ComposableContentRenderer(Itinerary first, ItineraireOptions third, String second, Function0 fifth, Modifier fourth, int changed) {
        // Fixed to case 2; the String is stored in second even though it is the third argument.
        this.variant = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changed = changed;
    }

    public ComposableContentRenderer(FicheProjetDortalin first, ParcelleFonciere third, List fourth, String second, Function0 fifth, int changed) {
        // Fixed to case 11; the List lands in fourth and the String in second.
        this.variant = 11;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    public ComposableContentRenderer(String second, Function0 fifth, ComposableLambda first, ComposableLambda third, ComposableLambda fourth, int changed) {
        // Fixed to case 10; the String is stored in second and the three lambdas fill first, third
        // and fourth.
        this.variant = 10;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    public ComposableContentRenderer(String second, String third, Function0 fifth, Modifier first, Function3 fourth, int changed) {
        // Fixed to case 12; the Modifier is stored in first and the Function3 in fourth.
        this.variant = 12;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
    }

    public ComposableContentRenderer(String second, String third, Function0 fifth, Modifier fourth, ComposableLambda first, int changed) {
        // Fixed to case 9; it takes the same types as the seven-argument Modifier and
        // ComposableLambda constructor but needs no variant argument.
        this.variant = 9;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.changed = changed;
    }

    public ComposableContentRenderer(String second, Function1 first, DateSelectionState fourth, String third, Modifier fifth, int changed) {
        // Fixed to case 20; the Function1 goes into first and the Modifier into fifth.
        this.variant = 20;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
    }
}
