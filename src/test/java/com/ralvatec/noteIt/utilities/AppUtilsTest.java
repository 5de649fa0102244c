/*
 * Checks AppUtils' static helpers under Robolectric: coroutine creation and interception,
 * MeasureSpec mode tests, hash smearing, the UTF-8 continuation-byte test, Bundle reads and
 * writes, and filtering and reducing arrays of script values. The array tests build arrays with
 * arr(), where null marks a hole, and pass env as the environment. Callbacks are i_2 lambdas that
 * receive the argument list. n and v wrap and unwrap numbers.
 */
package com.ralvatec.noteIt.utilities;

import static com.ralvatec.noteIt.utilities.AppUtils.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View.MeasureSpec;

import com.google.android.gms.internal.ads.on2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.o_2;
import com.ralvatec.noteIt.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest extends AppTestCase {
    /**
     * A context with one element under a fresh key and no ContinuationInterceptor, so it is
     * neither EmptyCoroutineContext nor intercepting; it drives the non-empty-context branches
     * below.
     */
    static final CoroutineContext OTHER = new AbstractCoroutineContextElement(new CoroutineContext.Key<>() {}) {};
    final on2 env = new on2();

    // A suspend lambda: makes its own coroutine.
    static class Lambda extends ContinuationImpl implements Function1<Object, Object>, Function2<Object, Object, Object> {
        /**
         * Holds the argument of the last create call, so a test can see which completion or
         * receiver AppUtils passed; both create overloads return this, which makes the returned
         * coroutine the lambda itself.
         */
        Object got;
        Lambda(Continuation<Object> completion) { super(completion); }
        protected Object invokeSuspend(Object result) { return null; }
        public Object invoke(Object c) { return null; }
        public Object invoke(Object r, Object c) { return null; }
        public Continuation<Unit> create(Continuation<?> c) { got = c; return (Continuation) this; }
        public Continuation<Unit> create(Object r, Continuation<?> c) { got = r; return (Continuation) this; }
    }

    // An interceptor that hands every continuation over to another one.
    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        final Continuation<Object> next;
        /**
         * Registered under ContinuationInterceptor.Key, where ContinuationImpl.intercepted looks
         * it up; interceptContinuation ignores its argument and always returns next.
         */
        Interceptor(Continuation<Object> next) { super(ContinuationInterceptor.Key); this.next = next; }
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> c) { return (Continuation) next; }
        public void releaseInterceptedContinuation(Continuation<?> c) { }
    }

    /**
     * A completion that only supplies a context; resumeWith does nothing, so no coroutine here
     * runs to completion.
     */
    static Continuation<Object> in(CoroutineContext context) {
        return new Continuation<>() {
            public CoroutineContext getContext() { return context; }
            public void resumeWith(Object result) { }
        };
    }

    static h_2 n(double v) { return new h_2(v); }

    /**
     * Throws ClassCastException if the result is not an h_2, so a wrong result type fails here
     * rather than at the comparison.
     */
    static double v(o_2 o) { return ((h_2) o).value; }

    static ArrayList<o_2> list(o_2... v) { return new ArrayList<>(Arrays.asList(v)); }

    /**
     * Always reduces in the forward direction; the call must throw t, or assertThrows fails the
     * test.
     */
    void fails(Class<? extends Throwable> t, e_2 a, o_2... args) {
        assertThrows(t, () -> reduceArray(a, env, list(args), true));
    }

    /**
     * A null element becomes a hole: it counts toward f(), but o() reports it as empty and e_2.i()
     * skips it.
     */
    static e_2 arr(o_2... vs) {
        e_2 a = new e_2();
        a.values.addAll(Arrays.asList(vs));
        return a;
    }

    @Test
    public void coroutines() {
        Continuation<Object> empty = in(EmptyCoroutineContext.INSTANCE), other = in(OTHER);
        Lambda lambda = new Lambda(other);
        // A ContinuationImpl block is expected to be passed to its own create together with the
        // completion, so the result is the lambda and got holds empty.
        assertSame(lambda, createCoroutine(lambda, empty));
        assertSame(empty, lambda.got);
        assertSame(lambda, createCoroutineWithReceiver(lambda, "r", empty));
        assertEquals("r", lambda.got);
        Function1<Object, Object> block = c -> null;
        Function2<Object, Object, Object> block2 = (r, c) -> null;
        // Plain function blocks are wrapped instead; the expected wrapper class depends on whether
        // the completion's context is empty, and each wrapper holds the block, receiver or context
        // checked here.
        assertSame(block, ((te.b_2) createCoroutine(block, empty)).block);
        assertSame(OTHER, ((te.c_2) createCoroutine(block, other)).context);
        assertEquals("r", ((te.d_2) createCoroutineWithReceiver(block2, "r", empty)).receiver);
        assertSame(OTHER, ((te.e_2) createCoroutineWithReceiver(block2, "r", other)).context);
        // This lambda takes its context from its completion, which carries Interceptor, so
        // interception returns next (other); lambda has OTHER and no interceptor, so it comes back
        // unchanged, as does a continuation that is not a ContinuationImpl.
        assertSame(other, intercepted(new Lambda(in(new Interceptor(other)))));
        assertSame(lambda, intercepted(lambda));
        assertSame(empty, intercepted(empty));
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, getCoroutineSuspended());
        // Expected to be already completed, with null, when it is returned.
        kf.p_2 done = createCompletedDeferred();
        assertTrue(done.completed);
        assertNull(done.value);
    }

    @Test
    public void measureSpecsHashAndUtf8() {
        // The mode sits in the top two bits and the size (5 here) in the rest, so each check must
        // look only at the mode.
        assertTrue(isAtMostMeasureSpec(MeasureSpec.AT_MOST + 5));
        assertFalse(isAtMostMeasureSpec(MeasureSpec.EXACTLY + 5));
        assertTrue(isExactlyMeasureSpec(MeasureSpec.EXACTLY + 5));
        assertFalse(isExactlyMeasureSpec(MeasureSpec.UNSPECIFIED + 5));
        // Fixed expected outputs for two inputs; any change to the mixing steps alters them.
        assertEquals(-1017931171, smearHash(1));
        assertEquals(1846951371, smearHash(0x12345678));
        // UTF-8 continuation bytes have the form 10xxxxxx, 0x80 through 0xBF; 0xC0 starts a
        // multi-byte sequence and 'A' is ASCII, so neither of those two is a continuation byte.
        assertFalse(isNotUtf8ContinuationByte((byte) 0x80));
        assertFalse(isNotUtf8ContinuationByte((byte) 0xBF));
        assertTrue(isNotUtf8ContinuationByte((byte) 0xC0));
        assertTrue(isNotUtf8ContinuationByte((byte) 'A'));
    }

    @Test
    public void bundleValues() {
        Bundle b = new Bundle();
        // A missing key yields the supplied default.
        assertEquals("d", getBundleValue(b, "value", String.class, "d"));
        // Each put writes under the key "value"; an int is expected to come back as the text "5",
        // while a double and a long keep their types.
        putValueInBundle(b, 5);
        assertEquals("5", getBundleValue(b, "value", CharSequence.class, null));
        putValueInBundle(b, 2.5);
        assertEquals(2.5, b.getDouble("value"), 0);
        putValueInBundle(b, 7L);
        assertEquals(7L, getBundleValue(b, "value", Long.class, null));
        // Asking for a type the stored value does not have throws IllegalStateException that names
        // both types.
        assertEquals("Invalid conditional user property field type. 'value' expected [java.lang.String] but was [java.lang.Long]",
                assertThrows(IllegalStateException.class, () -> getBundleValue(b, "value", String.class, null)).getMessage());
    }

    @Test
    public void filter() {
        // Index 1 is a hole and index 3 holds 0, the only falsy number; self returns the element,
        // so the callback's truthiness is the element's own.
        e_2 a = arr(n(1), null, n(2), n(0), n(3));
        i_2 self = (e, args) -> args.get(0);
        // With false and true, the result is expected to end before index 3, where the callback
        // first gives falsy 0: 1 and 2 keep indices 0 and 2 with the hole between them, for length
        // 3.
        e_2 kept = filterArray(a, env, self, false, true);
        assertEquals(3, kept.f());
        assertSame(a.g(0), kept.g(0));
        assertFalse(kept.o(1));
        assertSame(a.g(2), kept.g(2));
        // With null and false, the truthy 1 at index 0 is left out while the falsy 0 keeps index
        // 3, for length 4; with null and null, all five slots remain.
        kept = filterArray(a, env, self, null, false);
        assertEquals(4, kept.f());
        assertFalse(kept.o(0));
        assertSame(a.g(3), kept.g(3));
        assertEquals(5, filterArray(a, env, self, null, null).f());
    }

    @Test
    public void reduce() {
        e_2 a = arr(n(1), null, n(2), n(3));
        // Reads only the accumulator and the current element from args, so any extra arguments
        // reduceArray passes are ignored.
        i_2 digits = (e, args) -> n(v(args.get(0)) * 10 + v(args.get(1)));
        // The hole is skipped. Forward: 1, 1*10+2 = 12, 12*10+3 = 123. Backward: 3, 32, 321. With
        // initial value 4, forward gives 41, 412, 4123.
        assertEquals(123, v(reduceArray(a, env, list(digits), true)), 0);
        assertEquals(321, v(reduceArray(a, env, list(digits), false)), 0);
        assertEquals(4123, v(reduceArray(a, env, list(digits, n(4)), true)), 0);

        Class<IllegalArgumentException> arg = IllegalArgumentException.class;
        // Argument failures expected: no callback, more than two arguments, a number where the
        // callback belongs, and an error value as the initial value.
        fails(arg, a);
        fails(arg, a, digits, n(0), n(0));
        fails(arg, a, n(1));
        fails(arg, a, digits, new g_2());
        // An empty array with no initial value, and a callback that returns an error value, are
        // expected to fail with IllegalStateException instead.
        fails(IllegalStateException.class, new e_2(), digits);
        fails(IllegalStateException.class, a, (i_2) (e, args) -> new g_2());
    }
}
