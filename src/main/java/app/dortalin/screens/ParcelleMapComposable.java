/*
 * Stores a snapshot of a plan composable's inputs so the composable can be run again with a fresh
 * Composer. invoke checks that its second argument is an Integer, derives two masks from the
 * stored ones, and passes everything to LotissementsScreens.planDortalin, returning Unit. Every
 * field is final, so each run uses exactly the values given at construction.
 */
package app.dortalin.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivaro.app.data.dortalin.CollectionGalrarel;
import com.brivaro.app.data.dortalin.MultiPolygoneGeo;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This restart lambda calls planDortalin again with fourteen captured arguments and both change
 * masks, all passed through in the same order.
 */
public final class ParcelleMapComposable implements Function2 {
    public final CollectionGalrarel collectionGalrarel;
    public final MultiPolygoneGeo multiPolygoneGeo;
    public final String firstText;
    public final Function1 firstCallback;
    public final String secondText;
    public final Modifier modifier;
    public final List firstList;
    public final Function1 secondCallback;
    public final List secondList;
    public final Function1 thirdCallback;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final boolean flag;
    /**
     * First mask, ORed with 1 on each invoke before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second mask, forwarded through updateChangedFlags without the extra bit.
     */
    public final int changed1;

    /**
     * The constructor order matches planDortalin. The three plain ints come before the flag, and
     * the two change masks come last.
     */
    public ParcelleMapComposable(CollectionGalrarel collectionGalrarel, MultiPolygoneGeo multiPolygoneGeo, String str, Function1 function1, String str2, Modifier modifier, List list, Function1 function12, List list2, Function1 function13, int i, int i2, int i3, boolean z, int i4, int i5) {
        this.collectionGalrarel = collectionGalrarel;
        this.multiPolygoneGeo = multiPolygoneGeo;
        this.firstText = str;
        this.firstCallback = function1;
        this.secondText = str2;
        this.modifier = modifier;
        this.firstList = list;
        this.secondCallback = function12;
        this.secondList = list2;
        this.thirdCallback = function13;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.thirdNumber = i3;
        this.flag = z;
        this.changed = i4;
        this.changed1 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: changed 0 becomes updateChangedFlags(1), while changed1 0 stays
        // updateChangedFlags(0).
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The Composer sits between the flag and the two masks. Adding a parameter to planDortalin
        // therefore means changing the constructor, the fields and this call together.
        LotissementsScreens.planDortalin(this.collectionGalrarel, this.multiPolygoneGeo, this.firstText, this.firstCallback, this.secondText, this.modifier, this.firstList, this.secondCallback, this.secondList, this.thirdCallback, this.firstNumber, this.secondNumber, this.thirdNumber, this.flag, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
