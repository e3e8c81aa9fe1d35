// Stand-in for an ad unit of the ad SDK that the project never starts: it follows the
// activity.
package com.ironsource.c;

import android.app.Activity;

public interface x {
	void a(Activity activity);

	void b(Activity activity);
}
