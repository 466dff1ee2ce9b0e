package screens;

import Z1.p4_2;
import app.transfer.ExpressForm;
import androidx.compose.runtime.MutableState;

/**
 * Effect that clears valueState once the form's reference is empty; a non-empty reference leaves
 * the state as it is.
 */
public final class ResetEmptyFormEffect
extends Bb.i_2
implements Kb.o_2 {
    public final ExpressForm form;
    public final MutableState valueState;

    public ResetEmptyFormEffect(ExpressForm expressForm, MutableState mutableState, zb.c_2 continuation) {
        super(2, continuation);
        this.form = expressForm;
        this.valueState = mutableState;
    }

    @Override
    public final zb.c_2 create(Object object, zb.c_2 continuation) {
        ExpressForm expressForm = this.form;
        MutableState mutableState = this.valueState;
        return new ResetEmptyFormEffect(expressForm, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ResetEmptyFormEffect resetEmptyFormEffect = (ResetEmptyFormEffect)this.create((Wb.B_2)object, (zb.c_2)object2);
        vb.z unit = vb.z.a;
        resetEmptyFormEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(object);
        if (this.form.reference.length() == 0) {
            this.valueState.setValue("");
        }
        return vb.z.a;
    }
}
