/*
 * Lazily created singleton that sets up its base class b_2 and answers its per-event hooks; z
 * sends every event it builds through g.d().a(event). Ids 15 and 300–399 form one group and all
 * other ids another: e(event) asks k for the value of 0 or 1, f(event) stores the placement in B
 * or A, and d(int) reads B or A by the same split.
 */
package com.ironsource.c.b;

import com.ironsource.c.h.k;

public final class g extends b_2 {

    // singleton
    private static g z;
    private String A;
    private String B;

    // c'tor
    private g() {
        v = "outcome";
        u = 3;
        w = "RV";
        A = "";
        B = "";
    }

    // singleton reference accessor
    public static synchronized g d() {
        if (z == null) {
            z = new g();
            z.a();
        }
        return z;
    }

    @Override
    protected final boolean d(com.ironsource.b.b_2 event) {
        return event.a == 6 ||
                event.a == 5 ||
                event.a == 10 ||
                event.a == 14 ||
                event.a == 305;
    }

    @Override
    protected final boolean g(com.ironsource.b.b_2 event) {
        if (event.a == 6) {
            k.a().a(1);
        } else if (event.a == 305) {
            k.a().a(0);
        }
        return false;
    }

    @Override
    protected final boolean b(com.ironsource.b.b_2 event) {
        return event.a == 2 ||
                event.a == 10;
    }

    @Override
    protected final boolean c(com.ironsource.b.b_2 event) {
        return event.a == 5 ||
                event.a == 6 ||
                event.a == 8 ||
                event.a == 9 ||
                event.a == 19 ||
                event.a == 20 ||
                event.a == 305;
    }

    @Override
    protected final int e(com.ironsource.b.b_2 event) {
        int tier = k.a().b(1);
        // Example: id 305 is in 300–399, so it uses k's value for 0, while id 6 keeps the value
        // for 1.
        if (event.a == 15 ||
                (event.a >= 300 && event.a < 400)) {
            tier = k.a().b(0);
        }
        return tier;
    }

    @Override
    protected final void f(com.ironsource.b.b_2 event) {
        // This id test must match the ones in e(event) and d(int), or a placement would be read
        // back from the other field.
        if (event.a == 15 ||
                (event.a >= 300 && event.a < 400)) {
            B = event.c.optString("placement");
        } else {
            A = event.c.optString("placement");
        }
    }

    @Override
    protected final String d(int eventId) {
        if (eventId == 15 ||
                (eventId >= 300 && eventId < 400)) {
            return B;
        }
        return A;
    }
}
