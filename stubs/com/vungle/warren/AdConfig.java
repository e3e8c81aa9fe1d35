// Stand-in for the Vungle SDK's play options (nothing here reads them back).
package com.vungle.warren;

public class AdConfig {
	public void setBackButtonImmediatelyEnabled(boolean enabled) {}

	public void setAutoRotate(boolean autoRotate) {}

	public void setMuted(boolean muted) {}
}
