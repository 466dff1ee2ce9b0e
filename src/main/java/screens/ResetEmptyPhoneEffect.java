package screens;

import Z1.p4_2;
import app.transfer.ExpressForm;
import androidx.compose.runtime.MutableState;

/**
 * Effect that clears valueState once the form's telephone is empty, so the field follows a reset
 * form; any other value is kept.
 */
public final class ResetEmptyPhoneEffect
extends Bb.i_2
implements Kb.o_2 {
    public final ExpressForm form;
    public final MutableState valueState;

    public ResetEmptyPhoneEffect(ExpressForm expressForm, MutableState mutableState, zb.c_2 continuation) {
        super(2, continuation);
        this.form = expressForm;
        this.valueState = mutableState;
    }

    @Override
    public final zb.c_2 create(Object object, zb.c_2 continuation) {
        ExpressForm expressForm = this.form;
        MutableState mutableState = this.valueState;
        return new ResetEmptyPhoneEffect(expressForm, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ResetEmptyPhoneEffect resetEmptyPhoneEffect = (ResetEmptyPhoneEffect)this.create((Wb.B_2)object, (zb.c_2)object2);
        vb.z unit = vb.z.a;
        resetEmptyPhoneEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(object);
        if (this.form.telephone.length() == 0) {
            this.valueState.setValue("");
        }
        return vb.z.a;
    }
}
