// Small stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served by any
// registry here, holding only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Analytics stand-in: each event is only recorded in memory, so tests can see it arrived. */
public final class MobclickAgent {

    /** Recorded events in call order: "eventId", or "eventId " followed by the map's toString. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(eventId + " " + map);
    }
}
