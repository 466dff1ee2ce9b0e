package app.intro;

import Z1.p4_2;

/** Renvoie l'inverse du booleen recu. */
public final class ShowFlagCollector extends Bb.i_2 implements Kb.o_2 {
    public boolean flag;

    public ShowFlagCollector(int arity, zb.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 completion) {
        ShowFlagCollector showFlagCollector = new ShowFlagCollector(2, completion);
        // Each call gets a fresh instance carrying its own copy of the boolean.
        showFlagCollector.flag = (Boolean) obj;
        return showFlagCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        boolean value = ((Boolean) obj).booleanValue();
        // This builds a new instance and runs it directly; no suspension happens in invokeSuspend.
        return ((ShowFlagCollector) create(Boolean.valueOf(value), (zb.c_2) completion)).invokeSuspend(vb.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        // This always returns the opposite of the boolean received by create.
        return Boolean.valueOf(!this.flag);
    }
}
