/*
 * Suspend block that decodes the captured byte array into a Bitmap with BitmapFactory and yields
 * null instead of throwing. invoke builds a fresh instance through create, which binds the
 * coroutine scope, and runs invokeSuspend at once; the block never suspends.
 */
package app.ui.screens;

import android.graphics.BitmapFactory;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class BitmapDecodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final byte[] $bliob;

    public BitmapDecodeCoroutine(byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.$bliob = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BitmapDecodeCoroutine coroutine = new BitmapDecodeCoroutine(this.$bliob, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapDecodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any decoding starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        byte[] bArr = this.$bliob;
        try {
            // decodeByteArray returns null for bytes that are not a decodable image; a null array
            // fails on bArr.length inside the try, so that is caught too.
            obj = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Any caught throwable turns into null, so callers see the same null for an error and for
        // undecodable data.
        return obj instanceof Result.Failure ? null : obj;
    }
}
