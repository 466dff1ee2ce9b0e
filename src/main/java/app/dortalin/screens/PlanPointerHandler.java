/*
 * Tap handler for a building plan. It converts a tap offset into plan metres from the input area's
 * size and the plan frame, then either reports a point or changes the lot selection. In editable
 * mode, when a point callback is present, it sends the rounded point. Otherwise it finds the lot
 * under the tap and passes that lot's id, or null, to the lot callback. The callbacks and the
 * selected lot are read from State on every tap, so each tap sees their current values.
 */
package app.dortalin.screens;

import androidx.compose.runtime.State;
import app.ui.compat.Offset;
import app.ui.compat.PointerInputScopeKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.IntSize;

import com.brivaro.app.domain.dortalin.CadrePlan;
import com.brivaro.app.domain.dortalin.ImmeubleReglesKt;
import com.brivaro.app.domain.dortalin.PointPlan;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlanPointerHandler implements Function1 {

    public final PointerInputScope pointerInputScope;
    public final CadrePlan cadrePlan;

    public final State onPointState;
    public final State onLotState;
    public final boolean editable;

    public final State selectedLotState;
    public final List lots;

    public PlanPointerHandler(CadrePlan cadrePlan, PointerInputScope pointerInputScope, boolean z, List list, State state, State state2, State state3) {
        this.cadrePlan = cadrePlan;
        this.pointerInputScope = pointerInputScope;
        this.editable = z;
        this.lots = list;
        this.onPointState = state;
        this.onLotState = state2;
        this.selectedLotState = state3;
    }

    @Override
    public final Object invoke(Object obj) {
        String strLotTouche;
        long offset = Offset.unbox_impl(obj);
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        // Each half is taken as an int and then widened to float.
        float width = (int) (PointerInputScopeKt.getSize_YbymL2g(this.pointerInputScope) >> 32);
        float height = (int) PointerInputScopeKt.getSize_YbymL2g(this.pointerInputScope);
        float x = Offset.getX_impl(offset);
        float y = Offset.getY_impl(offset);

        // projectionDuPlan builds the pixel-to-metre mapping for this width and height, and
        // versMetres applies it to the tap position.
        PointPlan pointVersMetres = ImmeubleReglesKt.projectionDuPlan(this.cadrePlan, width, height).versMetres(x, y);

        int valeurInitiale = PlanImmeubleVueKt.valeurInitiale;
        boolean z = this.editable;
        Function1 function12 = (Function1) this.onPointState.getValue();
        // When editable is true but the point callback is null, control falls through to the lot
        // branch.
        if (z && function12 != null) {
            // Point arrondi au demi-mètre transmis au rappel
            function12.invoke(new PointPlan(
                    ImmeubleReglesKt.auDemiMetre(pointVersMetres.getX()),
                    ImmeubleReglesKt.auDemiMetre(pointVersMetres.getY())));
        } else {
            // Mode lots : sélectionner/déselectionner
            strLotTouche = ImmeubleReglesKt.lotTouche(pointVersMetres, this.lots);
            String str = strLotTouche;
            // Déselectionner si même lot cliqué
            if (str != null && str.equals((String) this.selectedLotState.getValue())) {
                str = null;
            }
            ((Function1) this.onLotState.getValue()).invoke(str);
        }
        return Unit.INSTANCE;
    }
}
