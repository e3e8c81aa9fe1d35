// Stand-in for the analytics agent library's common start-up (com.stats.agent): logs the start.
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public class CommonAgent {
	public static void init(Context context, int type) {
		Log.i("CommonAgent", "init " + context.getPackageName() + " type " + type);
	}
}
