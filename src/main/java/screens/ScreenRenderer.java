/*
 * Callback shared by eight screen composables. Each constructor records its screen in kind and
 * stores that screen's arguments in the untyped slots first, second, third, text, flag, onClick
 * and onChange. invoke casts them back and calls the screen again with the given composer. Which
 * slot holds which argument differs per kind, so a constructor and its branch in invoke must
 * always change together. changed keeps the flags of the first call, and they are marked before
 * the call is repeated.
 */
package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.screens.MrzFields;
import app.ui.composables.ParcelleScreen;
import app.immobilier.screens.SejourComponents;
import app.immobilier.screens.FicheBienScreens;
import app.dortalin.screens.LotissementsScreens;
import app.feature.immobilier.LibelleState;
import app.coroutines.ReservationSejourScreen;
import logistics.screens.ImmobilierScreen;

import com.brivaro.app.data.dortalin.ReservationParcelle;
import com.brivaro.app.data.immobilier.ModelePublication;
import com.brivaro.app.data.immobilier.ReservationSejour;
import com.brivaro.app.domain.immobilier.GesteSejour;
import com.brivaro.app.domain.immobilier.SaisieFicheBien;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.Instant;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScreenRenderer implements Function2 {
    /**
     * Flags from the original call. invoke ORs in bit 0 and passes the result through
     * updateChangedFlags before calling the screen again.
     */
    public final int changed;
    /**
     * Meaning depends on kind. For example, kind 1 keeps its second ReservationParcelle here, kind
     * 4 a Function4 and kind 0 a String.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Despite its name, this slot holds a ReservationParcelle for kind 1 and a ModelePublication
     * for kind 5, not only strings.
     */
    public final Object text;
    public final boolean flag;
    /**
     * Usually a Function0, but kind 4 stores a Function1 here, so the cast in invoke follows kind
     * rather than the field name.
     */
    public final Function onClick;
    /**
     * Usually a Function1, but kind 2 stores a second Function0 here.
     */
    public final Function onChange;
    /**
     * Set only by the constructors to a value from 0 to 7 and read by invoke to pick the screen.
     * The shown constructors cannot produce any other value.
     */
    public final int kind;

    /**
     * Kind 0, the express card: the second string goes in first and the icon in third, in the
     * order renderCard reads them in the fallback branch.
     */
    public ScreenRenderer(boolean bl, String string, List list, String string2, ImageVector imageVector, Function0 clickAction, Function1 function1, int n) {
        this.kind = 0;
        this.flag = bl;
        this.text = string;
        this.second = list;
        this.first = string2;
        this.third = imageVector;
        this.onClick = clickAction;
        this.onChange = function1;
        this.changed = n;
    }

    /**
     * Kind 1: the second ReservationParcelle goes in first, and the two extra Function0 callbacks
     * go in second and third.
     */
    public ScreenRenderer(ReservationParcelle reservationParcelle, ReservationParcelle reservationParcelle2, boolean bl, Function0 clickAction, Function1 function1, Function0 clickAction2, Function0 clickAction3, int n) {
        this.kind = 1;
        this.text = reservationParcelle;
        this.first = reservationParcelle2;
        this.flag = bl;
        this.onClick = clickAction;
        this.onChange = function1;
        this.second = clickAction2;
        this.third = clickAction3;
        this.changed = n;
    }

    /**
     * Kind 2 keeps a byte array in third and a second Function0 in onChange. Both are handed to
     * ParcelleScreen.render unchanged.
     */
    public ScreenRenderer(MrzFields mrzFields, List list, byte[] byArray, String string, boolean bl, Function0 clickAction, Function0 clickAction2, int n) {
        this.kind = 2;
        this.first = mrzFields;
        this.second = list;
        this.third = byArray;
        this.text = string;
        this.flag = bl;
        this.onClick = clickAction;
        this.onChange = clickAction2;
        this.changed = n;
    }

    /**
     * Kind 3 stores the Instant in third and the GesteSejour in first.
     */
    public ScreenRenderer(GesteSejour gesteSejour, ReservationSejour reservationSejour, String string, Instant instant, boolean bl, Function0 clickAction, Function1 function1, int n) {
        this.kind = 3;
        this.first = gesteSejour;
        this.second = reservationSejour;
        this.text = string;
        this.third = instant;
        this.flag = bl;
        this.onClick = clickAction;
        this.onChange = function1;
        this.changed = n;
    }

    /**
     * Kind 4 puts the two Function4 step contents in first and third and the second Function1 in
     * onClick.
     */
    public ScreenRenderer(List list, String string, boolean bl, Function1 function1, Function4 stepContent, Function4 stepContent2, Function1 function12, int n) {
        this.kind = 4;
        this.second = list;
        this.text = string;
        this.flag = bl;
        this.onChange = function1;
        this.first = stepContent;
        this.third = stepContent2;
        this.onClick = function12;
        this.changed = n;
    }

    /**
     * Kind 5 keeps a composable Function2 in third and the Map in second.
     */
    public ScreenRenderer(ModelePublication modelePublication, SaisieFicheBien saisieFicheBien, Map map, boolean bl, Function1 function1, Function2 composableFunction2, Function0 clickAction, int n) {
        this.kind = 5;
        this.text = modelePublication;
        this.first = saisieFicheBien;
        this.second = map;
        this.flag = bl;
        this.onChange = function1;
        this.third = composableFunction2;
        this.onClick = clickAction;
        this.changed = n;
    }

    /**
     * Kind 6 places the second Function0 in third, after the Function1 in onChange.
     */
    public ScreenRenderer(ReservationSejour reservationSejour, LibelleState libelleState, boolean bl, String string, Function1 function1, Function0 clickAction, Function0 clickAction2, int n) {
        this.kind = 6;
        this.first = reservationSejour;
        this.second = libelleState;
        this.flag = bl;
        this.text = string;
        this.onChange = function1;
        this.onClick = clickAction;
        this.third = clickAction2;
        this.changed = n;
    }

    /**
     * Kind 7 stores the Modifier in third. It is the only kind that carries one.
     */
    public ScreenRenderer(List list, boolean bl, String string, String string2, Function0 clickAction, Function1 function1, Modifier modifier, int n) {
        this.kind = 7;
        this.second = list;
        this.flag = bl;
        this.text = string;
        this.first = string2;
        this.onClick = clickAction;
        this.onChange = function1;
        this.third = modifier;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every branch ignores the incoming Integer and rebuilds the flags from changed, so the
        // repeated call sees the original flags plus bit 0.
        switch (this.kind) {
            case 7: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                // Example: a stored changed of 6 becomes 7 here before updateChangedFlags adjusts
                // it.
                n = this.changed | 1;
                int n2 = RecomposeScopeImplKt.updateChangedFlags((int)n);
                Modifier modifier = (Modifier)this.third;
                ImmobilierScreen.show((List)this.second, this.flag, (String)this.text, (String)this.first, (Function0)this.onClick, (Function1)this.onChange, modifier, (Composer)composer, (int)n2);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                // The ReservationSejour comes from first and the LibelleState from second, in the
                // order stored by the kind 6 constructor.
                ReservationSejourScreen.show((ReservationSejour)this.first, (LibelleState)this.second, this.flag, (String)this.text, (Function1)this.onChange, (Function0)this.onClick, (Function0)this.third, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                FicheBienScreens.showPublicationForm((ModelePublication)this.text, (SaisieFicheBien)this.first, (Map)this.second, this.flag, (Function1)this.onChange, (Function2)this.third, (Function0)this.onClick, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                // The two step contents are read back from first and third in the order the kind 4
                // constructor stored them.
                FicheBienScreens.showStepChoice((List)this.second, (String)this.text, this.flag, (Function1)this.onChange, (Function4)this.first, (Function4)this.third, (Function1)this.onClick, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                SejourComponents.showGesteDialog((GesteSejour)this.first, (ReservationSejour)this.second, (String)this.text, (Instant)this.third, this.flag, (Function0)this.onClick, (Function1)this.onChange, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                ParcelleScreen.render((MrzFields)this.first, (List)this.second, (byte[])this.third, (String)this.text, this.flag, (Function0)this.onClick, (Function0)this.onChange, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)object;
                Integer n = (Integer)object2;
                object2 = this.changed | 1;
                object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
                // Reads text before first, so the two ReservationParcelle values reach the screen
                // in the order they were passed to the constructor.
                LotissementsScreens.carteReservationParcelle((ReservationParcelle)this.text, (ReservationParcelle)this.first, this.flag, (Function0)this.onClick, (Function1)this.onChange, (Function0)this.second, (Function0)this.third, (Composer)composer, (int)object);
                return Unit.INSTANCE;
            }
            // Kind 0 leaves the switch and reaches the express card call below.
            case 0: 
        }
        Composer composer = (Composer)object;
        Integer n = (Integer)object2;
        object2 = this.changed | 1;
        object = RecomposeScopeImplKt.updateChangedFlags((int)object2);
        // Arguments come back in the kind 0 constructor's order: text is its first string, first
        // its second string, and third the icon.
        ExpressScreens.renderCard(this.flag, (String)this.text, (List)this.second, (String)this.first, (ImageVector)this.third, (Function0)this.onClick, (Function1)this.onChange, (Composer)composer, (int)object);
        return Unit.INSTANCE;
    }
}
