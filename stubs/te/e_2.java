// Stand-in for the Kotlin runtime's coroutine of a block with receiver in a given context.
package te;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Continuation<Object> {
    public final Continuation completion;
    public final CoroutineContext context;
    public final Function2 block;
    public final Object receiver;

    public e_2(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    // Resuming starts the block on its receiver with this coroutine as its continuation.
    @Override
    public void resumeWith(Object result) {
        block.invoke(receiver, this);
    }
}
