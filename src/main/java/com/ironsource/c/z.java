/*
 * Coordinates a set of ab instances through repeated auction and load cycles, and turns their
 * callbacks into availability updates and reported events. The constructor builds instances from
 * configs, initialises those whose i() is true and schedules the first a(). Each a() collects
 * participants and runs k_2's auction; on success it loads up to e winners in bid order, while
 * failure or lost availability schedules another a() after f ms. Callbacks move the state field i
 * and call a(boolean), which tells ae only about changes. Every event goes to the g singleton with
 * placement j and, once known, auction id d.
 */
package com.ironsource.c;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.c.b.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class z implements aa {
    // members
    private Activity l;
    private String m;
    private a_2 i;
    // instances by name
    final ConcurrentHashMap<String, ab> a;
    // availability
    private Boolean h;
    // show flags
    private com.ironsource.c.e.l j;
    /**
     * n is set true when an ad opens and false when a show fails or an ad closes.
     */
    private boolean n;
    // auction
    String d;
    /**
     * f, taken from auctionConfig.e, is the Timer delay in milliseconds before an auction is
     * retried after a failure or lost availability.
     */
    long f;
    private e_2 k_2;
    /**
     * g_3 is built once from the instances present after construction; a() skips any instance for
     * which g_3.a returns true.
     */
    private com.ironsource.c.h.j g_3;
    // auction results
    ConcurrentHashMap<String, g_2> c;
    // load
    CopyOnWriteArrayList<ab> b;
    /**
     * e, taken from config.c, caps how many winners one successful auction loads.
     */
    int e;

    /* c'tor */
    public z(Activity activity, List<com.ironsource.c.e.p> instanceConfigs, com.ironsource.c.e.r config, String userId, String appKey) {
        // initiate members
        a(a_2.RV_STATE_INITIATING);
        this.l = activity;
        this.m = userId;
        // h starts null so that the first a(boolean) call always announces, whatever the value.
        h = null;
        e = config.c;
        j = null;
        com.ironsource.c.h.a_2 auctionConfig = config.i;
        f = auctionConfig.e;
        n = false;
        b = new CopyOnWriteArrayList<>();
        c = new ConcurrentHashMap<>();
        k_2 = new e_2(l, "rewardedVideo", auctionConfig.b, auctionConfig.c);
        // create instances
        a = new ConcurrentHashMap<>();
        for (com.ironsource.c.e.p instanceConfig : instanceConfigs) {
            // create adapter
            b_2 adapter = ad.a(instanceConfig);
            // Configs for which ad.a yields no adapter are skipped, and a put with an existing t()
            // name replaces that entry, so a can hold fewer instances than there are configs.
            if (adapter == null) {
                continue;
            }
            s.a().a(adapter);
            ab instance = new ab(activity, userId, appKey, instanceConfig, this,
                    config.d, adapter);
            // register the instance by its name
            a.put(instance.t(), instance);
        }
        // create instance selector
        g_3 = new com.ironsource.c.h.j(new ArrayList<ab>(a.values()));

        // init instances
        for (ab instance : a.values()) {
            // Only instances with i() true are initialised here; the same i() test later decides
            // whether an instance bids with data or joins without it.
            if (instance.i()) {
                instance.b();
            }
        }

        // start auction
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The first auction runs on a Timer thread after auctionConfig.d ms, so it can
                // overlap with activity calls and instance callbacks.
                a();
            }
        }, auctionConfig.d);
    }

    /** activity handling **/

    public final void a(Activity activity) {
        // The lock on a is shared with a() and with the auction result handling, so this loop does
        // not interleave with them; a null activity leaves l unchanged but is still passed to each
        // instance.
        synchronized (a) {
            if (activity != null) {
                this.l = activity;
            }
            for (ab instance : a.values()) {
                instance.a(activity);
            }
        }
    }

    public final void b(Activity activity) {
        synchronized (a) {
            for (ab instance : a.values()) {
                instance.b(activity);
            }
        }
    }

    /** auction logic. **/

    final void a() {
        a(a_2.RV_STATE_AUCTION);
        // Clearing d first keeps events sent before the new auction id arrives, such as event 1000
        // below, free of a stale auctionId.
        d = "";
        a(1000, (Object[][]) null);

        /** collect instances that give bid data and instances that don't **/
        Map<String, Object> bidInstances = new HashMap<>();
        List<String> nonBidInstances = new ArrayList<>();
        synchronized (a) {
            for (ab instance : a.values()) {
                if (g_3.a(instance)) {
                    continue;
                }
                // Instances with i() true join only when j() is true and a() returns bid data;
                // those with i() false always join by name. Either way, b is set on the joining
                // instance.
                if (instance.i() && instance.j()) {
                    Map<String, Object> instanceBidData = instance.a();
                    if (instanceBidData != null) {
                        bidInstances.put(instance.t(), instanceBidData);
                        instance.b = true;
                    }
                } else if (!instance.i()) {
                    nonBidInstances.add(instance.t());
                    instance.b = true;
                }
            }
        }

/** NO AUCTION if instances zero **/
        if (bidInstances.keySet().size() == 0 && nonBidInstances.size() == 0) {
            // With no participants the cycle ends here: availability drops unless it is already
            // false, the state becomes failed, and a() retries after f ms.
            a(false);
            a(a_2.RV_STATE_AUCTION_FAILED);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    a();
                }
            }, f);
            return;
        }
/** prepare & start auction **/
        int tier = com.ironsource.c.h.k.a().b(1);
        // The callback may arrive later on another thread, so it takes the lock on a before
        // touching b and c.
        k_2.a(bidInstances, nonBidInstances, tier, new f_2() {
            @Override
            public final void a(boolean success,  // auction success indicator
                          List<g_2> sortedBidders,
                          String auctionId,
                          int errorCode,
                          String errorMessage,
                          long auctionTime) {

/** AUCTION success **/
                if (success) {
                    // set auction id
                    z.this.d = auctionId;
                    // choose winners (instance & bid)
                    synchronized (z.this.a) {
                        // clear loaded instances
                        z.this.b.clear();
                        // clear auction results
                        z.this.c.clear();
                        // b keeps the sortedBidders order, so earlier bidders load first; names
                        // not found in a are ignored.
                        for (g_2 instanceID : sortedBidders) {
                            ab instance = z.this.a.get(instanceID.a);
                            if (instance != null) {
                                // f marks a winner; the false-availability callback reloads the
                                // first winner in b that still has f set.
                                instance.f = true;
                                z.this.b.add(instance);
                                z.this.c.put(instance.t(), instanceID);
                            }
                        }
                    }

/** LOAD instances **/
                    synchronized (z.this.a) {
                        // set state
                        z.this.a(a_2.RV_STATE_LOADING_SMASHES);
                        // Example: e = 2 with five winners loads b[0] and b[1]; with one winner,
                        // only b[0] loads.
                        for (int i = 0; i < Math.min(z.this.e, z.this.b.size()); i++) {
                            // i = index of instance in the sorted array
                            ab instance = z.this.b.get(i);
                            // load instance with its auction result
                            instance.a(z.this.c.get(instance.t()).b);
                            z.this.a(1002, instance, null);
                        }
                    }
                } else {
                    // Failure sends event 1300 with the error code. When the message is non-empty
                    // it is added, cut to its first 39 characters: a 60-character message keeps
                    // characters 0 to 38, and a 10-character one stays whole.
                    if (TextUtils.isEmpty(errorMessage)) {
                        z.this.a(1300,
                                new Object[][]{{"errorCode", errorCode}});
                    } else {
                        String shortReason = errorMessage.substring(0, Math.min(errorMessage.length(),
                                39));
                        z.this.a(1300,
                                new Object[][]{{"errorCode", errorCode},
                                        {"reason", shortReason}});
                    }
                    // announce availability
                    z.this.a(false);
                    // set state
                    z.this.a(a_2.RV_STATE_AUCTION_FAILED);
                    // restart auction timer task
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            z.this.a();
                        }
                    }, z.this.f);
                }
            }
        });
    }

    /** state logic. **/

    final void a(a_2 state) {
        // Every state change is also logged at level 0 on the internal channel.
        this.i = state;
        a("state=" + state);
    }

    /** callbacks from instances **/

    @Override
    public final void a(boolean available, ab instance) {
        // Callbacks lock this while the auction code locks a, so a callback and the auction result
        // handling can run at the same time.
        synchronized (this) {
            try {
                a(instance, "onRewardedVideoAvailabilityChanged available=" + available);
                if (!available) {
                    a(1202, instance, null);
/** callback is false **/
                    if ((this.i == a_2.RV_STATE_LOADING_SMASHES
                            || this.i == a_2.RV_STATE_AVAILABLE)) {
                        // set flag
                        boolean incub = false;
                        boolean load = false;
                        // The first winner in b with f set and an entry in c is reloaded with its
                        // bid, and the method returns at once. Otherwise, any instance with k() or
                        // c() true sets load or incub, which blocks the step below.
                        for (ab i : b) {
                            if (i.f) {
                                if (c.get(i.t()) != null) {
                                    i.a(c.get(i.t()).b);
                                    return;
                                }
                            } else if (i.k()) {
                                load = true;
                            } else if (i.c()) {
                                incub = true;
                            }
                        }
                        // instance became not available, but there is nothing pending
                        if (!incub && !load) {
/** reload loop **/
                            a(false);
                            // Only when neither flag is set does availability drop, the state
                            // become not available, event 1301 go out, and a new auction start
                            // after f ms.
                            a(a_2.RV_STATE_NOT_AVAILABLE);
                            a(1301, (Object[][]) null);
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    a();
                                }
                            }, f);
                        }
                    }
                } else { // if(available)
                    // Event 1003 goes out on every true callback. Availability and state change
                    // only while loading or not available, so repeated true callbacks while
                    // available send nothing more.
                    a(1003, instance, null);
/** callback is true **/
                    if (this.i == a_2.RV_STATE_LOADING_SMASHES || this.i == a_2.RV_STATE_NOT_AVAILABLE) {
                        // announce availability
                        a(true);
                        // set state
                        a(a_2.RV_STATE_AVAILABLE);
                        a(1004, (Object[][]) null);
                    }
                }
            } catch (Throwable t) {
                // Any throwable in the handler is logged at level 3 instead of reaching the
                // instance.
                com.ironsource.c.d.d_2.a().a(com.ironsource.c.d.c_2.a_2.ADAPTER_CALLBACK,
                        "onRewardedVideoAvailabilityChanged error=" + t.getMessage(), 3);
            }
        }
    }

    @Override
    public final void a(ab instance) {
        synchronized (this) {
            a(instance, "onRewardedVideoAdOpened");
            ae.a().b();
            a(1113);
            a(1005, instance);
            // Opening sets n and starts the next auction at once; a() runs while this lock is held
            // and then takes the lock on a.
            n = true;
            // start a new auction
            a();
        }
    }

    @Override
    public final void a(com.ironsource.c.d.b_2 error, ab instance) {
        synchronized (this) {
            a(instance, "onRewardedVideoAdShowFailed error=" + error.a);
            ae.a().a(error);
            // Both events carry the fixed error code 509 and placement j; after them, availability
            // drops and a new auction starts at once.
            a(1112,
                    new Object[][]{
                            {"errorCode", Integer.valueOf(509)},
                            {"placement", j}});
            a(1201, instance,
                    new Object[][]{
                            {"errorCode", Integer.valueOf(509)},
                            {"placement", j}});
            n = false;
            a(false);
            // start a new auction
            a();
        }
    }

    @Override
    public final void b(ab instance) {
        synchronized (this) {
            a(instance, "onRewardedVideoAdClosed");
            // Unlike opening and show failure, closing starts no auction; it only reports and
            // clears n.
            ae.a().c();
            a(1114);
            a(1203, instance);
            n = false;
        }
    }

    @Override
    public final void c(ab instance) {
        synchronized (this) {
            a(instance, "onRewardedVideoAdClicked");
            ae.a().a(j);
            a(1117);
            a(1008, instance);
        }
    }

    @Override
    public final void d(ab instance) {
        synchronized (this) {
            a(instance, "onRewardedVideoAdVisible");
            a(1206, instance);
        }
    }

    /** announce availability only when it changes **/

    final void a(boolean available) {
        // Example: h null with false announces false; h true with true does nothing; h true with
        // false announces false; h false with true announces true.
        if (this.h == null) {
            b(available);
        } else {
            if (this.h && !available) { // true -> false
                b(false);
            } else if (!this.h && available) { // false -> true
                b(true);
            }
            // ignore all other
        }
    }

    /**
     * Records the value in h, tells ae, and sends event 1110 with the result as the string "true"
     * or "false" plus placement j.
     */
    private void b(boolean available) {
        // mark availability
        this.h = available;
        // send it to publisher
        ae.a().a(available);
        // send to outcome
        a(1110,
                new Object[][]{
                        {"result",
                                available ? "true" : "false"},
                        {"placement", j}});
    }

    /** callback logs **/

    private static void a(ab instance, String callBackTitle) {
        String log = instance.t() + " : " + callBackTitle;
        com.ironsource.c.d.d_2.a().a(com.ironsource.c.d.c_2.a_2.ADAPTER_CALLBACK, log, 0);
    }

    private static void a(String message) {
        String log = message;
        com.ironsource.c.d.d_2.a().a(com.ironsource.c.d.c_2.a_2.INTERNAL, log, 0);
    }

    /** msgs to outcome **/

    private void a(int eventID) {
        // Bare events still carry the current placement j.
        a(eventID, new Object[][]{{"placement", j}});
    }

    private void a(int eventID, Object[][] data) {

        Map<String, Object> dataMap = new HashMap<>();
        // auctionId is added only when d is non-empty, which happens once a successful auction has
        // set it.
        if (!TextUtils.isEmpty(d)) {
            dataMap.put("auctionId", d);
        }
        try {
            if (data != null) {
                // Each row is a key/value pair. A row that throws, such as one shorter than two
                // entries or one with a null key, is logged and ends the loop, keeping the pairs
                // added before it.
                for (Object[] pair : data) {
                    dataMap.put(pair[0].toString(), pair[1]);
                }
            }
        } catch (Exception e) {
            com.ironsource.c.d.d_2.a().a(com.ironsource.c.d.c_2.a_2.INTERNAL, "RV sendMediationEvent " + Log.getStackTraceString(e), 3);
        }

        com.ironsource.b.b_2 event = new com.ironsource.b.b_2(eventID, new JSONObject(dataMap));
        // Events are handed to the g singleton, whose hooks sort them by id.
        g.d().a(event);
    }

    private void a(int eventID, ab instance) {
        a(eventID, instance, new Object[][]{{"placement", j}});
    }

    final void a(int eventID, ab instance, Object[][] data) {

        // Starts from instance.u() and adds auctionId and the pairs on top, so a pair with the
        // same key overrides the instance's value.
        Map<String, Object> dataMap = instance.u();
        if (!TextUtils.isEmpty(d)) {
            dataMap.put("auctionId", d);
        }
        try {
            if (data != null) {
                for (Object[] pair : data) {
                    dataMap.put(pair[0].toString(), pair[1]);
                }
            }
        } catch (Exception e) {
            com.ironsource.c.d.d_2.a().a(com.ironsource.c.d.c_2.a_2.INTERNAL, "RV sendProviderEvent " + Log.getStackTraceString(e), 3);
        }

        com.ironsource.b.b_2 event = new com.ironsource.b.b_2(eventID, new JSONObject(dataMap));
        g.d().a(event);
    }

    // states
    enum a_2 {
        /**
         * The constructor sets this state first; callbacks branch only on LOADING_SMASHES,
         * AVAILABLE and NOT_AVAILABLE.
         */
        RV_STATE_INITIATING,
        RV_STATE_AUCTION,
        RV_STATE_AUCTION_FAILED,
        RV_STATE_LOADING_SMASHES,
        RV_STATE_NOT_AVAILABLE,
        RV_STATE_AVAILABLE,
        RV_STATE_PREPARE_TO_SHOW_VIDEO
    }
}
