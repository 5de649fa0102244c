// Stand-in for the measurement library's script array value under its obfuscated name.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class e_2 implements o_2 {
    // A null element is a hole: the index counts in the length but holds no value.
    public final List<o_2> values = new ArrayList<>();

    @Override
    public Boolean c0() {
        return true;
    }

    // The indices that hold values, ascending.
    public Iterator<Integer> i() {
        List<Integer> indices = new ArrayList<>();
        for (int index = 0; index < values.size(); index++) {
            if (values.get(index) != null) {
                indices.add(index);
            }
        }
        return indices.iterator();
    }

    public boolean o(int index) {
        return index >= 0 && index < values.size() && values.get(index) != null;
    }

    public o_2 g(int index) {
        return values.get(index);
    }

    // Grows the array with holes up to index.
    public void m(int index, o_2 value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }

    public int f() {
        return values.size();
    }
}
