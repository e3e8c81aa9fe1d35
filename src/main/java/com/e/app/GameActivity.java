/*
 * Forwards each lifecycle callback and activity result of the launcher activity to SdkManager,
 * always after the framework's own handling, and lets the ads take the back key before the default
 * back behaviour runs.
 */
package com.e.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.e.core.SdkManager;
import com.facebook.appevents.a.AdUtils;

/**
 * The launcher activity: hands its lifecycle to SdkManager and the back key to the ads first.
 */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SdkManager.init runs only after super.onCreate has returned, so the SDKs receive an
		// activity that is already created.
		SdkManager.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkManager.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkManager.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A true result means an ad consumed the key, so the default handling that would close the
		// activity is skipped.
		if (!AdUtils.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
