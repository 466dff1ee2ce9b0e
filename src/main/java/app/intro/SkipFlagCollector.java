package app.intro;

import Z1.p4_2;

/** Renvoie l'inverse du booleen recu. */
public final class SkipFlagCollector extends Bb.i_2 implements Kb.o_2 {
    public boolean flag;

    public SkipFlagCollector(int arity, zb.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 completion) {
        SkipFlagCollector skipFlagCollector = new SkipFlagCollector(2, completion);
        // Each call gets a fresh instance holding the received boolean, so calls never share flag.
        skipFlagCollector.flag = (Boolean) obj;
        return skipFlagCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        boolean value = ((Boolean) obj).booleanValue();
        // This creates a new instance and runs it at once; invokeSuspend never returns the
        // suspended marker.
        return ((SkipFlagCollector) create(Boolean.valueOf(value), (zb.c_2) completion)).invokeSuspend(vb.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        // The result is always the negation of the received value.
        return Boolean.valueOf(!this.flag);
    }
}
