// Stand-in for the Kotlin runtime's coroutine of a plain block in the empty context.
package te;

import se.d_2;
import se.f_2;
import ze.l_2;

public final class b_2 implements d_2 {
    public final l_2 block;
    public final d_2 completion;

    public b_2(l_2 block, d_2 completion) {
        this.block = block;
        this.completion = completion;
    }

    @Override
    public f_2 getContext() {
        return completion.getContext();
    }
}
