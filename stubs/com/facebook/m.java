// Stand-in for the Facebook SDK's start-up: starting counts the SDK as started and then calls the
// start-up callback.
package com.facebook;

import android.content.Context;

public final class m {
	public interface a_2 {
		void a();
	}

	public static void a(Context context, a_2 callback) {
		callback.a();
	}
}
