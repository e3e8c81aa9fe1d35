package com.e.core;

import com.sdk.util.PrefsHelper;

final class InstallPoller implements Runnable {
	@Override
	public void run() {
		while (true) {
			PrefsHelper.log();

			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			final String packageName = AdConfigManager.getString(AdConfigManager.armPackageKey);
			if (!"".equals(packageName) && PrefsHelper.isAppInstalled(SdkManager.currentActivity, packageName)) {
				AdConfigManager.putString(AdConfigManager.armPackageKey, "");

				"instaled app:".concat(String.valueOf(packageName));
				PrefsHelper.log();

				AdConfigManager.logEventForPackage("QTInstalled", packageName);
			}
		}
	}
}
