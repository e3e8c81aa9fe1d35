/*
 * Builds the request text for a batch of events. The common data, or a new empty object when it is
 * null, becomes field a. Each event converted by the inherited a(event) is added to a JSON array,
 * and the inherited a(JSONArray) produces the returned string.
 */
package com.ironsource.c.b;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// construct the mediation requestName payload
final class f extends a_2 {

    private final String d = "https://outcome.supersonicads.com/mediation/";

    // c'tor
    f(int batchID) {
        b = batchID;
    }

    @Override
    public final String a(ArrayList<com.ironsource.b.b_2> events, JSONObject commonData) {

        if (commonData == null) {
            a = new JSONObject();
        } else {
            a = commonData;
        }
        // events array
        JSONArray eventsArray = new JSONArray();
        if (!events.isEmpty()) {
            for (com.ironsource.b.b_2 event : events) {
                JSONObject eventJson = a(event);
                // Events whose conversion returns null are dropped instead of being stored as JSON
                // null.
                if (eventJson != null) {
                    eventsArray.put(eventJson);
                }
            }
        }

        // build and return request
        return a(eventsArray);
    }

    @Override
    public final String c() {
        return "outcome";
    }

    @Override
    public final String b() {
        return d;
    }
}
