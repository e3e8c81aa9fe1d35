package com.f.gameagent;

import android.content.Context;

import com.stats.agent.BaseAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The state behind GameAgent: the application context, the cache and the level tracker. The tasks
 * run on TaskExecutor's thread.
 */
public final class GameAgentCore {

	Context context;
	GameCache cache;
	final Tracker tracker = new Tracker();

	/**
	 * Keeps one game-level session open at a time.
	 */
	static final class Tracker {
		GameAgentCore agent;

		/**
		 * Closes and reports the open session, if any, then opens one for the level.
		 */
		void startLevel(String level) {
			GameCache.Session last = agent.cache.session;
			if (last != null) {
				last.pause();
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", last.name);
				params.put("duration", String.valueOf(last.duration));
				BaseAgent.sendEventWithParams(agent.context, "gamelevel", params);
			}
			GameCache.Session session = new GameCache.Session(level);
			session.startTime = System.currentTimeMillis();
			agent.cache.session = session;
		}
	}

	/**
	 * Stores the level under "userlevel" in the umeng_general_config preferences and reports it.
	 */
	static final class PlayerLevelTask implements Runnable {
		private final GameAgentCore core;
		private final String level;

		PlayerLevelTask(GameAgentCore core, String level) {
			this.core = core;
			this.level = level;
		}

		public void run() {
			core.context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).edit().putString("userlevel", level).commit();
			Map<String, String> params = new HashMap<String, String>();
			params.put("level", level);
			BaseAgent.sendEventWithParams(core.context, "userlevel", params);
		}
	}

	/**
	 * Hands the level to the tracker.
	 */
	static final class GameLevelTask implements Runnable {
		private final GameAgentCore core;
		private final String level;

		GameLevelTask(GameAgentCore core, String level) {
			this.core = core;
			this.level = level;
		}

		public void run() {
			core.tracker.startLevel(level);
		}
	}

}
