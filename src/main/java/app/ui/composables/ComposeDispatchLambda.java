/*
 * Dispatches one captured set of three arguments and a flags word to one of many composables,
 * chosen by kind, when invoked with a Composer. Each branch casts first, second and third to the
 * types its composable takes, and some branches reorder them. The constructor's slot contents and
 * kind must therefore agree with the branch, or a ClassCastException is thrown. The three
 * constructors differ only in which slots they type as String, and none of them checks kind. Every
 * branch forwards updateChangedFlags(flags | 1) and returns Unit.
 */
package app.ui.composables;

import app.immobilier.screens.DossierAcquisitionScreenKt;
import app.immobilier.screens.EditableTextKt;
import app.immobilier.screens.EtapeLocalisationContent;
import app.immobilier.screens.ImmobilierReviewComposables;
import app.immobilier.screens.LabelText;
import app.immobilier.screens.MonDossierImmobilierKt;
import app.feature.immobilier.DossierAcquisitionState;
import app.feature.immobilier.RelanceViewModel;
import app.mapping.VisiteRecueCardKt;
import app.notifications.screens.NotificationsScreenKt;
import app.reader.ComposerHelper6;
import app.reader.LiseuseLivreKt;
import app.reader.LiseuseUiState;
import app.feature.profile.ProfileInfoKt;
import app.restaurant.screen.SwapBannerContent;
import app.ui.screens.HeaderModel;
import feature.missions.screens.CarteCandidatureEnvoyeeComposables;
import feature.missions.screens.NoeudMissionEditorKt;
import marketplace.screens.ProduitCardKt;
import paymentsheet.ui.TextFieldComposable;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.brivaro.app.data.immobilier.DossierAcquisition;
import com.brivaro.app.data.immobilier.MonDossierImmobilier;
import com.brivaro.app.data.immobilier.Prestataire;
import com.brivaro.app.data.immobilier.VisiteRecue;
import com.brivaro.app.data.livres.LivrePossede;
import com.brivaro.app.data.missions.NoeudMissionBuilder;
import com.brivaro.app.data.repositories.CandidatureMission;
import com.brivaro.app.data.repositories.Notification;
import com.brivaro.app.data.restaurant.Plat;
import com.brivaro.app.domain.immobilier.GesteDossier;
import com.brivaro.app.domain.marketplace.Produit;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * Chooses the branch of invoke; it is stored unchecked, and a value with no case of its own
     * ends in the default branch.
     */
    public final int kind;
    /**
     * The three slots are untyped and each branch reads them differently: first is a
     * ColumnScopeInstance for kinds 0 and 2, a Function0 for 5 and 15, an Integer for 9 and a List
     * for 10 and 24.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * General form: flags and kind come first, then the three slots in order, with no typing of
     * the slots.
     */
    public ComposeDispatchLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Types second as a String, matching branches that read a String from second while first and
     * third hold other types, such as 5, 9 and 15.
     */
    public ComposeDispatchLambda(String second, Object first, Object third, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Types both second and third as String, matching branches 0, 11 and 24, the only ones that
     * cast both to String.
     */
    public ComposeDispatchLambda(String second, String third, Object first, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast is shared by all branches; the Integer argument is only unboxed, which
        // throws on null, and plays no part in the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Each branch forwards updateChangedFlags(flags | 1); stored flags 6 become
                // updateChangedFlags(7), and stored flags 7 give the same value because bit 0 is
                // already set.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OffreDemandeScreenKt.titleBlock((ColumnScopeInstance) first, (String) second, (String) third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HeaderRowKt.headerRow((HeaderModel) first, (String) second, (Function0) third, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ButtonPairKt.buttonPair((ColumnScopeInstance) first, (Function0) second, (Function0) third, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            }
            case 3: {
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // third must hold a ComposableLambda, which is passed after the Modifier from
                // first and the Shape from second.
                ShapedCardKt.shapedCard((Modifier) first, (Shape) second, (ComposableLambda) third, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            }
            case 5: {
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Slot order differs from argument order here: the String from second is passed
                // first and the Function0 from first second, so a caller must put the callback in
                // first.
                TextFieldComposable.textField((String) second, (Function0) first, (Modifier) third, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            }
            case 8: {
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ImmobilierReviewComposables.ReviewPrestataireDialog((Prestataire) first, (Function0) second, (Function0) third, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            }
            case 9: {
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The Integer comes from first and is passed after the String from second; a null
                // Integer passes this cast.
                ImmobilierReviewComposables.NoteChoice((String) second, (Integer) first, (Function1) third, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            }
            case 10: {
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LabelText.selectableLabels((List) first, (Set) second, (Function1) third, composer, updateChangedFlags11);
                return Unit.INSTANCE;
            }
            case 11: {
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The Function1 is taken from first but passed last, after the two Strings from
                // second and third.
                EditableTextKt.editableText((String) second, (String) third, (Function1) first, composer, updateChangedFlags12);
                return Unit.INSTANCE;
            }
            case 12: {
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                VisiteRecueCardKt.visiteRecueCard((VisiteRecue) first, (Function0) second, (Function2) third, composer, updateChangedFlags13);
                return Unit.INSTANCE;
            }
            case 13: {
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 13 and 14 share the DossierAcquisitionState in second and the
                // RelanceViewModel in third. They differ in the composable called and in first,
                // which is a DossierAcquisition here and a GesteDossier.DeclarerSituation in kind
                // 14.
                DossierAcquisitionScreenKt.contenuDossier((DossierAcquisition) first, (DossierAcquisitionState) second, (RelanceViewModel) third, composer, updateChangedFlags14);
                return Unit.INSTANCE;
            }
            case 14: {
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DossierAcquisitionScreenKt.blocSituation((GesteDossier.DeclarerSituation) first, (DossierAcquisitionState) second, (RelanceViewModel) third, composer, updateChangedFlags15);
                return Unit.INSTANCE;
            }
            case 15: {
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // As in kind 5, first holds the Function0 and the String from second is passed
                // ahead of it; third carries the ComposableLambda.
                EtapeLocalisationContent.titledSection((String) second, (Function0) first, (ComposableLambda) third, composer, updateChangedFlags16);
                return Unit.INSTANCE;
            }
            case 16: {
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The only branch that reads a Function1 from second; third must then be a
                // Function0.
                MonDossierImmobilierKt.monDossierImmobilier((MonDossierImmobilier) first, (Function1) second, (Function0) third, composer, updateChangedFlags17);
                return Unit.INSTANCE;
            }
            case 17: {
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposerHelper6.livrePossedeItem((LivrePossede) first, (String) second, (Function0) third, composer, updateChangedFlags18);
                return Unit.INSTANCE;
            }
            case 18: {
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 2, 8, 21 and 23 share this shape: one value in first plus two Function0
                // callbacks in second and third. Only the type of first and the composable called
                // differ.
                LiseuseLivreKt.OfflineSection((LiseuseUiState) first, (Function0) second, (Function0) third, composer, updateChangedFlags19);
                return Unit.INSTANCE;
            }
            case 19: {
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProduitCardKt.produitCard((Produit) first, (Function0) second, (Modifier) third, composer, updateChangedFlags20);
                return Unit.INSTANCE;
            }
            case 20: {
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NoeudMissionEditorKt.noeudMissionEditor((NoeudMissionBuilder) first, (String) second, (Function1) third, composer, updateChangedFlags21);
                return Unit.INSTANCE;
            }
            case 21: {
                int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CarteCandidatureEnvoyeeComposables.CarteCandidatureEnvoyee((CandidatureMission) first, (Function0) second, (Function0) third, composer, updateChangedFlags22);
                return Unit.INSTANCE;
            }
            case 22: {
                int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Same slot types as the default branch, a Function0 then a Function1, but first
                // must be a Notification rather than a Plat.
                NotificationsScreenKt.notificationLine((Notification) first, (Function0) second, (Function1) third, composer, updateChangedFlags23);
                return Unit.INSTANCE;
            }
            case 23: {
                int updateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                wallet.WalletButtonsKt.walletButtons((com.brivaro.app.feature.wallet.WalletUiState) first, (Function0) second, (Function0) third, composer, updateChangedFlags24);
                return Unit.INSTANCE;
            }
            case 24: {
                int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The List is read from first but passed last, after the Strings from second and
                // third, like kind 11's reordering.
                ProfileInfoKt.profileInfo((String) second, (String) third, (List) first, composer, updateChangedFlags25);
                return Unit.INSTANCE;
            }
            // Reached for kind 26, for the dropped Stripe kinds 4, 6, 7 and 25, and for any value not listed above. first must then be a Plat,
            // or the cast throws.
            default: {
                int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // second must also be a Function0 and third a Function1, so a kind reaching this
                // branch with other slot contents fails at one of these casts.
                SwapBannerContent.platCard((Plat) first, (Function0) second, (Function1) third, composer, updateChangedFlags27);
                return Unit.INSTANCE;
            }
        }
    }
}
