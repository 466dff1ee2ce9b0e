/*
 * Stores the arguments of one of several composable calls and replays that call when invoked with
 * a Composer and a changed mask. Each constructor fixes kind, puts the call's single boolean in
 * flag and its mask in flags. invoke switches on kind, casts each slot back to its parameter type
 * and calls the matching show method. Every call passes its arguments in the constructor's
 * parameter order even where slot numbers do not follow it, as in kind 4, where second is passed
 * before first.
 */
package address.input;

import app.composables.SheetContentState;
import app.composables.SheetSelection;
import app.immobilier.screens.ImmobilierScreen;
import app.ui.composables.ComposerHelper3;
import app.ui.composables.EtatPartages;
import app.ui.composables.PartagesState;
import marketplace.screens.MarketplaceScreen;
import paymentsheet.ui.PaymentSheetScreen;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivaro.app.domain.abonnement.AbonnementMarche;

import checkout.PaymentSheetConfig;
import ride.RideStopsOptions;
import search.SearchFilter;
import choice.ChoiceModel;
import choice.ChoiceSheet;
import choice.ChoiceState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for eight composables, chosen by kind (0 and 5, Stripe internals, are dropped with
 * their constructors: kind 0's address field state and kind 5's payment method section). The ten fields are shared slots whose type
 * depends on kind. Each constructor's assignments must line up with the casts in the matching case
 * of invoke, or invoke throws ClassCastException.
 */
public final class MultiSceneLambda implements Function2 {
    /**
     * Selects the case in invoke and is fixed by the constructor at 1, 2, 3, 4, 6 or 7.
     */
    public final int kind;
    /**
     * The one boolean parameter of whichever composable kind selects.
     */
    public final boolean flag;
    public final Object sixth;
    public final Object seventh;
    /**
     * Changed mask given to the constructor, which invoke forwards with bit 0 set.
     */
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    // Constructor kind 1: ErrorBanner.show
    public MultiSceneLambda(boolean isExpanded, String title, String subtitle, Function0 onDismiss, Function0 description, ComposableLambda titleContent, ComposableLambda actionContent, ComposableLambda content, int changed) {
        // Title and subtitle sit in first and second. The three composable lambdas fill third to
        // fifth, and the two Function0 values go to sixth and seventh.
        this.kind = 1;
        this.flag = isExpanded;
        this.first = title;
        this.second = subtitle;
        this.sixth = onDismiss;
        this.seventh = description;
        this.third = titleContent;
        this.fourth = actionContent;
        this.fifth = content;
        this.flags = changed;
    }

    // Constructor kind 2: ChoiceSheet.show
    public MultiSceneLambda(ChoiceModel sheetModel, SheetContentState contentState, SheetSelection selection, ChoiceState onChoiceChange, boolean enabled, Function1 isSelected, Modifier modifier, Boolean rowModifier, int changed) {
        // seventh holds the Boolean rowModifier, which invoke casts back to Boolean, and sixth
        // holds the Modifier.
        this.kind = 2;
        this.first = sheetModel;
        this.second = contentState;
        this.third = selection;
        this.fourth = onChoiceChange;
        this.flag = enabled;
        this.fifth = isSelected;
        this.sixth = modifier;
        this.seventh = rowModifier;
        this.flags = changed;
    }

    // Constructor kind 3: ComposerHelper3.show
    public MultiSceneLambda(EtatPartages etat, PartagesState partagesState, String s1, boolean flag1, Function1 onPartagesUpdated, Function0 onChoiceChanged, Function1 onAction, Function0 onManageMembers, int flags) {
        // onAction goes to fourth and onPartagesUpdated to fifth, so invoke passes fifth, sixth,
        // fourth, seventh to give the call these values in constructor order.
        this.kind = 3;
        this.first = etat;
        this.second = partagesState;
        this.third = s1;
        this.flag = flag1;
        this.fifth = onPartagesUpdated;
        this.sixth = onChoiceChanged;
        this.fourth = onAction;
        this.seventh = onManageMembers;
        this.flags = flags;
    }

    // Constructor kind 4: PaymentSheetScreen.show
    public MultiSceneLambda(boolean flag1, String s1, List paymentMethods, PaymentSheetConfig cart, RideStopsOptions configuration, PaddingValues success, Function1 onSelect, Function0 error, int flags) {
        // The List sits in first and the String in second, the reverse of their parameter order,
        // and seventh holds the PaddingValues.
        this.kind = 4;
        this.flag = flag1;
        this.second = s1;
        this.first = paymentMethods;
        this.third = cart;
        this.fourth = configuration;
        this.seventh = success;
        this.fifth = onSelect;
        this.sixth = error;
        this.flags = flags;
    }

    // Constructor kind 6: ImmobilierScreen.show
    public MultiSceneLambda(List ads, String favorites , boolean flag1, String s2, String s3, ArrayList filters, Function0 onFilterChange, Function0 onToggleFavorite, int flags) {
        // Slots follow parameter order directly from first to seventh, with the ArrayList in
        // fifth.
        this.kind = 6;
        this.first = ads;
        this.second = favorites ;
        this.flag = flag1;
        this.third = s2;
        this.fourth = s3;
        this.fifth = filters;
        this.sixth = onFilterChange;
        this.seventh = onToggleFavorite;
        this.flags = flags;
    }

    // Constructor kind 7: MarketplaceScreen.show
    public MultiSceneLambda(AbonnementMarche abonnementMarche, boolean flag1, String s1, String s2, String s3, List items, SearchFilter searchFilter, Modifier payPage, int flags) {
        // AbonnementMarche goes to second and the items List to first, while the three Strings
        // take third, fourth and sixth, and invoke puts them back in constructor order.
        this.kind = 7;
        this.second = abonnementMarche;
        this.flag = flag1;
        this.third = s1;
        this.fourth = s2;
        this.sixth = s3;
        this.first = items;
        this.seventh = searchFilter;
        this.fifth = payPage;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int k = this.kind;
        Composer composer = (Composer) composerValue;
        switch (k) {
            case 1:
                ((Integer) changedValue).getClass();
                // changedValue only has to be a non-null Integer, and its value plays no part.
                // flags | 1 sets bit 0, so a stored 6 is passed on as 7 and a stored 7 stays 7.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ErrorBanner.show(this.flag, (String) this.first, (String) this.second, (Function0) this.sixth, (Function0) this.seventh, (ComposableLambda) this.third, (ComposableLambda) this.fourth, (ComposableLambda) this.fifth, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedValue).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChoiceSheet.show((ChoiceModel) this.first, (SheetContentState) this.second, (SheetSelection) this.third, (ChoiceState) this.fourth, this.flag, (Function1) this.fifth, (Modifier) this.sixth, (Boolean) this.seventh, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedValue).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposerHelper3.show((EtatPartages) this.first, (PartagesState) this.second, (String) this.third, this.flag, (Function1) this.fifth, (Function0) this.sixth, (Function1) this.fourth, (Function0) this.seventh, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedValue).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The String comes out of second before the List from first, which matches the
                // constructor and not the slot numbers.
                PaymentSheetScreen.show(this.flag, (String) this.second, (List) this.first, (PaymentSheetConfig) this.third, (RideStopsOptions) this.fourth, (PaddingValues) this.seventh, (Function1) this.fifth, (Function0) this.sixth, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedValue).getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImmobilierScreen.show((List) this.first, (String) this.second, this.flag, (String) this.third, (String) this.fourth, (ArrayList) this.fifth, (Function0) this.sixth, (Function0) this.seventh, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            // Reached by kind 7, the only kind these constructors set that no earlier case
            // matches.
            default:
                ((Integer) changedValue).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MarketplaceScreen.show((AbonnementMarche) this.second, this.flag, (String) this.third, (String) this.fourth, (String) this.sixth, (List) this.first, (SearchFilter) this.seventh, (Modifier) this.fifth, composer, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}
