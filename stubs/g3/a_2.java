// Stand-in for the coroutine library's launch: runs the block at once on the caller's thread.
package g3;

import kf.g0_2;

import kotlin.jvm.functions.Function2;

public final class a_2 {
    public static void i(g0_2 scope, Object context, Function2 block, int flags) {
        block.invoke(scope, null);
    }
}
