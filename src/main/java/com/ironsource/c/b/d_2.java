/*
 * Lazily created singleton that sets up its base class b_2 and answers its per-event hooks: four
 * fixed ids pass d(event), ids 2204 and 3305 make g(event) call k.a().a with 2 or 3, and d(int)
 * returns the last placement stored by f(event).
 */
package com.ironsource.c.b;

import com.ironsource.c.h.k;

public final class d_2 extends b_2 {

    // singleton
    private static d_2 z;
    private String A;

    public static synchronized d_2 d() {
        if (z == null) {
            z = new d_2();
            z.a();
        }
        return z;
    }

    private d_2() {
        v = "ironbeast";
        u = 2;
        w = "IS";
        A = "";
    }

    @Override
    protected final boolean d(com.ironsource.b.b_2 event) {
        return (event.a == 2204 ||
                event.a == 2005 ||
                event.a == 3005 ||
                event.a == 3015);
    }

    @Override
    protected final boolean g(com.ironsource.b.b_2 event) {
        if (event.a == 2204) {
            k.a().a(2);
        } else if (event.a == 3305) {
            k.a().a(3);
        }
        return false;
    }

    @Override
    protected final boolean b(com.ironsource.b.b_2 event) {
        return false;
    }

    @Override
    protected final boolean c(com.ironsource.b.b_2 event) {
        return false;
    }

    @Override
    protected final int e(com.ironsource.b.b_2 event) {
        // Example: id 3005 is in [3000, 4000) and uses k's value for 3, while id 2204 uses the
        // value for 2.
        boolean isOV = event.a >= 3000 && event.a < 4000;
        if (isOV) {
            return k.a().b(3);
        }
        return k.a().b(2);
    }

    @Override
    protected final void f(com.ironsource.b.b_2 event) {
        // optString gives an empty string when the key is missing, so such events clear the stored
        // placement.
        A = event.c.optString("placement");
    }

    @Override
    protected final String d(int eventId) {
        return A;
    }
}
