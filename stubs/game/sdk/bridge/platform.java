// Stand-in for the game's native bridge (C++ through JNI). It records each message the game would
// receive, in order, and encrypts text for the stats protocol with a key of its own.
package game.sdk.bridge;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class platform {
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private static final byte[] KEY = "stand-in-aes-key".getBytes();
	public static Activity activity;

	public static void init(Activity a) {
		activity = a;
	}

	public static void SendMessage2Cpp(String name, String arg) {
		messages.add(name + "(" + arg + ")");
		Log.i("platform", "SendMessage2Cpp " + name + " " + arg);
	}

	public static int getAndroidAPIVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getStringForAES(String text) {
		if (text.equals("")) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
