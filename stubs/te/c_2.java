// Stand-in for the Kotlin runtime's coroutine of a plain block in a given context.
package te;

import se.d_2;
import se.f_2;
import ze.l_2;

public final class c_2 implements d_2 {
    public final d_2 completion;
    public final f_2 context;
    public final l_2 block;

    public c_2(d_2 completion, f_2 context, l_2 block) {
        this.completion = completion;
        this.context = context;
        this.block = block;
    }

    @Override
    public f_2 getContext() {
        return context;
    }
}
