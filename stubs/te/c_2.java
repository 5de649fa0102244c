// Stand-in for the Kotlin runtime's coroutine of a plain block in a given context.
package te;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Continuation<Object> {
    public final Continuation completion;
    public final CoroutineContext context;
    public final Function1 block;

    public c_2(Continuation completion, CoroutineContext context, Function1 block) {
        this.completion = completion;
        this.context = context;
        this.block = block;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    // Resuming starts the block with this coroutine as its continuation.
    @Override
    public void resumeWith(Object result) {
        block.invoke(this);
    }
}
