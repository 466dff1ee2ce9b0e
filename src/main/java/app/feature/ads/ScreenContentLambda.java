/*
 * Stores two arguments and the caller's change bits so a two-argument composable can be called
 * again when its scope restarts. One constructor serves every kind. invoke switches on classId to
 * twenty listed ids plus a default, which gives twenty-one target composables. Each branch casts
 * field and field2 to that composable's parameter types. It then forwards them with the composer
 * and a change mask whose lowest bit is set. Nothing checks at construction that the two objects
 * fit the id; a mismatch shows up only as a ClassCastException when invoke runs that branch.
 */
package app.feature.ads;

import aide.screens.ActionButtonKt;
import aide.screens.Aide;
import aide.screens.AideFinanceState;
import alerte.AlerteScreen;
import app.feature.aujourdhui.CustomerHomeScreen;
import com.brivaro.app.domain.messaging.TotalNonLus;
import app.swap.TracingParcelsScreen;
import app.transport.course.StatutCourseChip;
import app.transport.interurbain.ReservationScreenModel;
import app.transport.interurbain.InterurbainScreens;
import app.transport.interurbain.MesTrajetsInterurbainState;
import app.transport.interurbain.RechercheInterurbainState;
import app.ui.badge.NonLusBadge;
import app.ui.compose.ScrollContainer;
import app.ui.compose.SizedContent;
import assistant.screens.AssistantScreens;
import app.maps.POIMarker;
import carte.screen.CarteScreen;
import com.brivaro.app.data.repositories.AlerteUrgence;
import com.brivaro.app.data.repositories.ContactUrgence;
import com.brivaro.app.data.repositories.Notification;
import com.brivaro.app.data.repositories.UtilisateurBloque;
import com.brivaro.app.domain.ads.AnnonceAffichable;
import com.brivaro.app.domain.misc.MessageIA;
import com.brivaro.app.domain.swap.OffreEspeces;
import com.brivaro.app.domain.swap.Swap;
import com.brivaro.app.domain.transport.StatutCourse;
import com.brivaro.app.domain.transport.TrajetInterurbain;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.IntSize;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlin.Pair;

/** Restart lambda for composables taking two values, selected by {@link #classId}. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Caller's change mask. Each branch ORs in 1, the force bit in Compose's mask, and passes the
     * result through updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Picks the composable in invoke. Values outside 0–28 fall to the default branch, and so do
     * the Stripe kinds left out (1–3, 17–22).
     */
    public final int classId;
    /**
     * Always passed as the composable's first argument. Its required type is set by the branch,
     * for example AnnonceAffichable for 0 or IntSize for 23.
     */
    public final Object field;
    /**
     * Always passed as the second argument. Depending on the branch it is a Function0, Function1
     * or Function2 callback, a Modifier, a String, an Instant, a LocalDate, a Pair, a
     * ComposableLambda, or a model.
     */
    public final Object field2;

    /**
     * first and second go straight into field and field2 without checks, so the caller must pick
     * the order the target composable expects.
     */
    public ScreenContentLambda(Object first, Object second, int changed, int classId) {
        this.classId = classId;
        this.field = first;
        this.field2 = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int id = this.classId;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) flagsArg;
        switch (id) {
            case 0: {
                // The unboxed flags value is discarded. The call only makes a null Integer throw.
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field2 is the card's Function0 callback.
                AdComposables.AdCard((AnnonceAffichable) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NonLusBadge.Badge((TotalNonLus) this.field, (Modifier) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 5, 6 and 7 all render AlerteScreen cards from one record plus a Function0
                // callback. Only the record type differs: ContactUrgence, AlerteUrgence or
                // UtilisateurBloque.
                AlerteScreen.ContactCard((ContactUrgence) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AlerteScreen.AlertCard((AlerteUrgence) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AlerteScreen.BlockedUserCard((UtilisateurBloque) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Both values have type Pair. The order follows the constructor's first and second
                // arguments.
                Aide.PairCard((Pair) this.field, (Pair) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Aide.financeCard((AideFinanceState) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Here field2 is a two-argument function, not a no-argument callback.
                Aide.TextAction((String) this.field, (Function2) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field must be a List and field2 a String.
                Aide.listSection((List) this.field, (String) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ActionButtonKt.iconButton((ImageVector) this.field, (String) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 13 and 14 both take a kotlinx.datetime Instant as the second value.
                AssistantScreens.MessageBubble((MessageIA) this.field, (Instant) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CustomerHomeScreen.ActivityRow((Notification) this.field, (Instant) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 15 and 16 pair a Swap or an OffreEspeces with a Function0 callback.
                TracingParcelsScreen.SwapCard((Swap) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TracingParcelsScreen.OfferCard((OffreEspeces) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                // getClass dereferences the flags in the same way as intValue, so a null still
                // throws.
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field2 must be a ComposableLambda at runtime. A plain Function2 would fail this
                // cast even though the interfaces match.
                SizedContent.Render((IntSize) this.field, (ComposableLambda) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Same shape as case 23, except that the first value is a Modifier instead of an
                // IntSize.
                ScrollContainer.Render((Modifier) this.field, (ComposableLambda) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The second value is a kotlinx.datetime LocalDate.
                InterurbainScreens.CarteMonTrajet((TrajetInterurbain) this.field, (LocalDate) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field2 is a Function0 here, unlike case 27, which takes a model in the same
                // slot.
                InterurbainScreens.ContenuMesTrajets((MesTrajetsInterurbainState) this.field, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field2 is the inter-city search's model here, not a callback.
                InterurbainScreens.ContenuRecherche((RechercheInterurbainState) this.field, (ReservationScreenModel) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // field2 is a one-argument Function1.
                CarteScreen.InitCarte((POIMarker) this.field, (Function1) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Renders StatutChip, with field as a StatutCourse and field2 as a Modifier. Any other
            // id that lands here with different types throws at these casts.
            default: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StatutCourseChip.StatutChip((StatutCourse) this.field, (Modifier) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
