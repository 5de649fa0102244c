// Stand-in for the Kotlin runtime's coroutine of a plain block in the empty context.
package te;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Continuation<Object> {
    public final Function1 block;
    public final Continuation completion;

    public b_2(Function1 block, Continuation completion) {
        this.block = block;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    // Resuming starts the block with this coroutine as its continuation.
    @Override
    public void resumeWith(Object result) {
        block.invoke(this);
    }
}
