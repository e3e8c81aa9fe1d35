// Stand-in for the analytics agent library's logger (stats.util): error lines under tag "StatLog".
package stats.util;

import android.util.Log;

public class StatLog {
	public static void error(String message) {
		Log.e("StatLog", message);
	}
}
