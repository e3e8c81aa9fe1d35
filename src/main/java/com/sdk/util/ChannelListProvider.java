package com.sdk.util;

import java.util.List;

/**
 * Names the shared preferences, files and databases that DataMigrator copies from another package.
 */
public interface ChannelListProvider {
	List<String> getSharedPrefsNames();

	List<String> getFileNames();

	List<String> getDatabaseNames();
}
