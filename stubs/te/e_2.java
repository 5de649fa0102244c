// Stand-in for the Kotlin runtime's coroutine of a block with receiver in a given context.
package te;

import se.d_2;
import se.f_2;
import ze.p_2;

public final class e_2 implements d_2 {
    public final d_2 completion;
    public final f_2 context;
    public final p_2 block;
    public final Object receiver;

    public e_2(d_2 completion, f_2 context, p_2 block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public f_2 getContext() {
        return context;
    }
}
