/*
 * Static entry point for game-level statistics, backed by one shared GameAgentCore. init must run
 * first: it stores the application context in the core, points the core's tracker back at the
 * core, creates a GameCache and initializes CommonAgent. Each level setter rejects blank input and
 * input over 64 characters, refuses to run before init, and then hands a task built from the core
 * to TaskExecutor. resetUserLevel sets the user level to "0" both in the cache and in shared
 * preferences.
 */
package com.f.gameagent;

import android.content.Context;
import android.content.SharedPreferences;

import com.stats.agent.BaseAgent;
import com.stats.agent.CommonAgent;
import stats.util.StatLog;
import stats.util.TaskExecutor;

public final class GameAgent extends BaseAgent {

	private static Context appContext;//init(Context)时执行赋值
	/**
	 * Single core instance that every static method reads and mutates.
	 */
	private static final GameAgentCore core = new GameAgentCore();

	public static void init(Context context) {
		GameAgentCore core = GameAgent.core;
		if (context == null) {
			StatLog.error("Context is null, can't init GameAgent");
		} else {
			// Keeps the application context rather than the caller's, so this static reference
			// does not hold on to an Activity that was passed in.
			core.context = context.getApplicationContext();
			core.tracker.agent = core;
			core.cache = new GameCache(core.context);
			CommonAgent.init(context, 1);
			appContext = context.getApplicationContext();
		}
	}


	/**
	 * Sets the cached user level and the persisted "userlevel" preference both to "0". commit
	 * writes synchronously on the calling thread. It relies on init having created core.cache and
	 * core.context.
	 */
	public static void resetUserLevel() {
		GameAgentCore core = GameAgent.core;
		core.cache.userLevel = "0";
		SharedPreferences sharedPreferences = core.context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("userlevel", "0");
			editor.commit();
		}
	}

	public static void setPlayerLevel(String playerLevel) {
		if (isBlank(playerLevel)) {
			StatLog.error("Input string is null or empty");
			return;
		}
		// The boundary is inclusive: a 64-character string passes, and only 65 or more characters
		// are rejected.
		if (playerLevel.length() > 64) {
			StatLog.error("Input string must be less than 64 chars");
			return;
		}
		GameAgentCore core = GameAgent.core;
		if (core.context == null) {
			StatLog.error("UMGameAgent.init(Context) should be called before any game api");
			return;
		}
		// The player level is cached right away, before the background task runs. setGameLevel
		// does not cache its value.
		core.cache.playerLevel = playerLevel;
		TaskExecutor.execute(new GameAgentCore.PlayerLevelTask(core, playerLevel));
	}

	/**
	 * Applies the same validation as setPlayerLevel but only schedules GameLevelTask, leaving the
	 * cache untouched.
	 */
	public static void setGameLevel(String gameLevel) {
		if (isBlank(gameLevel)) {
			StatLog.error("Input string is null or empty");
			return;
		}
		if (gameLevel.length() > 64) {
			StatLog.error("Input string must be less than 64 chars");
			return;
		}
		GameAgentCore core = GameAgent.core;
		if (core.context == null) {
			StatLog.error("UMGameAgent.init(Context) should be called before any game api");
			return;
		}
		if (core.context == null) {
			StatLog.error("UMGameAgent.init(Context) should be called before any game api");
			return;
		}
		TaskExecutor.execute(new GameAgentCore.GameLevelTask(core, gameLevel));
	}

	/**
	 * null, empty and whitespace-only strings all count as blank; for example, "   " trims to
	 * length 0.
	 */
	private static boolean isBlank(String s) {
		if (s == null) {
			return true;
		}
		return s.trim().length() <= 0;
	}

}
