package com.sdk.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Reads another package's preferences, files and databases from beside this app's data folder,
 * and writes them into this app's own.
 */
public final class DataMigrator {
	public final Context context;
	public final ChannelListProvider provider;

	public DataMigrator(Context context, ChannelListProvider provider) {
		this.context = context;
		this.provider = provider;
	}

	/** The bytes of the package's named prefs, file or database (the first found); empty when none can be read. */
	public static byte[] readSharedData(String packageName, String name) {
		File dir = new File(PrefsHelper.activity.getFilesDir().getParentFile().getParentFile(), packageName);
		File[] candidates = { new File(dir, "shared_prefs/" + (name.endsWith(".xml") ? name : name + ".xml")), new File(dir, "files/" + name), new File(dir, "databases/" + name) };
		for (File file : candidates) {
			if (file.exists()) {
				try {
					DataInputStream in = new DataInputStream(new FileInputStream(file));
					byte[] data = new byte[(int) file.length()];
					in.readFully(data);
					in.close();
					return data;
				} catch (Exception e) {
					break;
				}
			}
		}
		return new byte[0];
	}

	public static void writeFile(String path, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
