package app.dortalin.screens;

import Z1.p4_2;

import app.galrarel.screen.GalrarelScreenModel;

/**
 * Each run asks the screen model for page 1, regardless of any page already loaded.
 */
public final class StepOneSuspendAction extends Bb.i_2 implements Kb.o_2 {
    public final GalrarelScreenModel screenModel;

    public StepOneSuspendAction(GalrarelScreenModel galrarelScreenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.screenModel = galrarelScreenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        // Each run gets a new instance holding the same screen model, so runs never share a
        // continuation.
        return new StepOneSuspendAction(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StepOneSuspendAction stepOneSuspendAction = (StepOneSuspendAction) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        stepOneSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        this.screenModel.loadPage(1);
        return vb.z.a;
    }
}
