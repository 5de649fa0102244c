/*
 * Unrelated static helpers: Kotlin coroutine plumbing, View measure-spec mode tests, an int bit
 * mixer, Bundle read and write helpers, callback-driven filter and reduce over measurement array
 * types, and a UTF-8 byte test. The one piece of state is the static NoteIt reference, which
 * NoteUtils.shareNote reads. None of the methods calls another, so they can be changed on their
 * own.
 */
package com.ralvatec.noteIt.utilities;

import android.os.Bundle;
import android.view.View;

import com.ralvatec.noteIt.NoteIt;
import com.google.android.gms.internal.ads.on2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.y4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kf.p_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class AppUtils implements g5.c_2 {

    /**
     * NoteUtils.shareNote uses this for the FileProvider context and package name, so it must be
     * non-null before a share that attaches an image.
     */
    public static NoteIt application;

    public static p_2 createCompletedDeferred() {
        // Builds the p_2 with the argument true, then passes null to its P method before handing
        // it back.
        p_2 deferred = new p_2(true);
        deferred.P((Object) null);
        return deferred;
    }

    /**
     * A suspend lambda uses its own create. Otherwise te.b_2 is picked only when the completion's
     * context is the very same object as EmptyCoroutineContext.INSTANCE (a reference check), and
     * te.c_2 in every other case.
     */
    public static Continuation createCoroutine(Function1 createCoroutine, Continuation completion) {
        Intrinsics.checkNotNullParameter(createCoroutine, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation probeCoroutineCreated;
        if (createCoroutine instanceof BaseContinuationImpl) {
            probeCoroutineCreated = ((BaseContinuationImpl) createCoroutine).create(completion);
        } else {
            CoroutineContext context = completion.getContext();
            if (context == EmptyCoroutineContext.INSTANCE) {
                probeCoroutineCreated = new te.b_2(createCoroutine, completion);
            } else {
                probeCoroutineCreated = new te.c_2(completion, context, createCoroutine);
            }
        }
        return probeCoroutineCreated;
    }

    /**
     * Makes the same choice as createCoroutine, using te.d_2 and te.e_2 instead. The receiver is
     * not null-checked and is passed through unchanged to whichever path runs.
     */
    public static Continuation createCoroutineWithReceiver(Function2 createCoroutine, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(createCoroutine, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation probeCoroutineCreated;
        if (createCoroutine instanceof BaseContinuationImpl) {
            probeCoroutineCreated = ((BaseContinuationImpl) createCoroutine).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            if (context == EmptyCoroutineContext.INSTANCE) {
                probeCoroutineCreated = new te.d_2(createCoroutine, receiver, completion);
            } else {
                probeCoroutineCreated = new te.e_2(completion, context, createCoroutine, receiver);
            }
        }
        return probeCoroutineCreated;
    }

    public static CoroutineSingletons getCoroutineSuspended() {
        // Kotlin suspend functions return this marker to signal that they suspended instead of
        // producing a value.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }


    /**
     * Returns continuation unchanged when it is not a ContinuationImpl or when its intercepted() gives
     * null.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation intercepted = continuationImpl.intercepted();
            return intercepted == null ? continuation : intercepted;
        }
        return continuation;

    }

    /**
     * Only the mode bits are compared, so the size bits never affect the result.
     */
    public static final boolean isAtMostMeasureSpec(int i) {
        return View.MeasureSpec.getMode(i) == View.MeasureSpec.AT_MOST;
    }

    /**
     * Like isAtMostMeasureSpec, this reads only the mode bits.
     */
    public static final boolean isExactlyMeasureSpec(int i) {
        return View.MeasureSpec.getMode(i) == View.MeasureSpec.EXACTLY;
    }

    /**
     * The multiplications overflow and wrap in int arithmetic. Zero always maps to zero, and equal
     * inputs always give equal outputs.
     */
    public static int smearHash(int i) {
        int multiplied = i * -862048943;
        // The rotation moves the top 15 bits of the first product into the low positions, so high
        // input bits also change the low bits of the result.
        int rotateLeft = Integer.rotateLeft(multiplied, 15);
        return rotateLeft * 461845907;
    }


    public static Object getBundleValue(Bundle bundle, String key,
                                        Class<?> clazz, Object object) {
        // A missing key and a key stored with null both return the caller's default object, which
        // is not type-checked.
        Object value = bundle.get(key);
        if (value == null) {
            value = object;
        } else if (!clazz.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, clazz.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }


    public static com.google.android.gms.internal.measurement.e_2 filterArray(
            com.google.android.gms.internal.measurement.e_2 array, on2 environment,
            n_2 callback, Boolean filterNull, Boolean validNulls) {
        // Builds a new result and leaves the input array unchanged. Each kept result goes in at
        // the same index it came from.
        com.google.android.gms.internal.measurement.e_2 filtered = new com.google.android.gms.internal.measurement.e_2();

        Iterator indices = array.i();
        while (indices.hasNext()) {
            int index = (Integer) indices.next();
            if (array.o(index)) {
                // The callback receives three arguments: array.g(index), the index as an h_2
                // holding a double, and the array itself.
                o_2 result = callback.c(environment, Arrays.asList(new o_2[]{array.g(index), new h_2((double) index), array}));
                // When c0() of a result equals filterNull, the loop stops and returns only what
                // was collected up to then. That result itself is not stored.
                if (result.c0().equals(filterNull)) {
                    return filtered;
                }
                // A null validNulls keeps every result that did not stop the loop.
                if (validNulls == null || result.c0().equals(validNulls)) {
                    filtered.m(index, result);
                }
            }
        }
        return filtered;
    }

    /**
     * Always writes under the key "value". Double and Long stay numeric. Any other type, for
     * example Integer 5, is stored as the String "5". A null value throws NullPointerException
     * from toString.
     */
    public static void putValueInBundle(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }


    public static o_2 reduceArray(com.google.android.gms.internal.measurement.e_2 array,
                                  on2 environment, ArrayList<o_2> args, boolean ascending) {
        // Both checks run on args before args.get(0) is read.
        y4_2.h("reduce", 1, args);
        y4_2.i("reduce", 2, args);

        o_2 callback = environment.d(args.get(0));
        // The callback has to resolve to an i_2, or an IllegalArgumentException is thrown.
        if (!(callback instanceof i_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        o_2 accumulator;
        // Only exactly two arguments supply an initial value; the second one goes through
        // environment.d before use.
        if (args.size() == 2) {
            accumulator = environment.d(args.get(1));
            if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            // Without an initial value there must be at least one element to seed from, so an
            // array where f() is 0 is rejected here.
            if (array.f() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            // null marks "no initial value" for the seeding step below.
            accumulator = null;
        }

        i_2 method = (i_2) callback;
        int length = array.f();
        int index;
        if (ascending) {
            index = 0;
        } else {
            index = length - 1;
        }
        // Ascending walks from 0 to length-1; descending walks from length-1 down to 0.
        int end = ascending ? length - 1 : 0;
        int step;
        if (ascending) {
            step = 1;
        } else {
            step = -1;
        }
        // Without an initial value the first visited element seeds the accumulator
        if (accumulator == null) {
            // The seed is taken without calling array.o, unlike the elements visited in the loop.
            accumulator = array.g(index);
            index += step;
        }
        // Multiplying by step makes one test work for both directions. With length 3 ascending
        // (end 2, step 1), indices 0 to 2 pass and 3 gives -1. Descending (end 0, step -1),
        // indices 2 to 0 pass and -1 gives (0+1)*-1 = -1.
        while ((end - index) * step >= 0) {
            if (array.o(index)) {
                // Each call gets the accumulator, the element, the index as a double and the
                // array, and its result becomes the new accumulator.
                accumulator = method.c(environment, Arrays.asList(new o_2[]{accumulator, array.g(index), new h_2((double) index), array}));
                if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            index += step;
        }
        return accumulator;
    }

    public static boolean isNotUtf8ContinuationByte(byte b) {
        // Bytes are signed, so UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65. For example,
        // 0xBF (-65) gives false, while 0xC0 (-64) and ASCII 'A' (65) give true.
        return b > -65;
    }
}
