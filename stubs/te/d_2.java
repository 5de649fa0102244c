// Stand-in for the Kotlin runtime's coroutine of a block with receiver in the empty context.
package te;

import se.f_2;
import ze.p_2;

public final class d_2 implements se.d_2 {
    public final p_2 block;
    public final Object receiver;
    public final se.d_2 completion;

    public d_2(p_2 block, Object receiver, se.d_2 completion) {
        this.block = block;
        this.receiver = receiver;
        this.completion = completion;
    }

    @Override
    public f_2 getContext() {
        return completion.getContext();
    }
}
