// Stand-in for the multidex support library: every API level this app runs on (21 and up) loads
// all of its dex files itself, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
	public static void install(Context context) {
	}
}
