// Stand-in for the Kotlin runtime's coroutine of a block with receiver in the empty context.
package te;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class d_2 implements Continuation<Object> {
    public final Function2 block;
    public final Object receiver;
    public final Continuation completion;

    public d_2(Function2 block, Object receiver, Continuation completion) {
        this.block = block;
        this.receiver = receiver;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    // Resuming starts the block on its receiver with this coroutine as its continuation.
    @Override
    public void resumeWith(Object result) {
        block.invoke(receiver, this);
    }
}
