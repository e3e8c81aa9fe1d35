package game.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sdk.retention.LoginStatsReporter;

/**
 * Registered by LoginStatsReporter.init for connectivity changes: sends the stats that are due.
 */
public class SdkUtil extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		LoginStatsReporter.onContextAttached(context);
	}
}
