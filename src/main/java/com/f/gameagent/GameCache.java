/*
 * Holds the player and user levels as the game sets them, together with the application context
 * and an optional Session. The Session accumulates elapsed milliseconds across pauses and is
 * Serializable, so it can be persisted.
 */
package com.f.gameagent;

import android.content.Context;

import java.io.Serializable;

/**
 * 统计进程 Application 生命波期内的统计信息
 */
public final class GameCache {

    public String playerLevel;
    public String userLevel;
    private final String cacheName = "um_g_cache";
    private final String singleLevelKey = "single_level";
    private final String playerLevelKey = "stat_player_level";
    private final String gameLevelKey = "stat_game_level";

    Context context;
    /**
     * Starts as null; nothing is being timed until a Session is assigned.
     */
    Session session;

    public GameCache(Context context) {
        this.session = null;

        this.context = context;
    }

    static final class Session implements Serializable {


        String name;
        long startTime;//开始时间（毫秒）
        long duration;//持续时间（毫秒）

        public Session(String name) {
            this.name = name;
        }

        /**
         * Adds the time since startTime to the running duration and then zeroes startTime. For
         * example, with startTime 1000, a current time of 4000 and duration 500, duration becomes
         * 3500.
         */
        public final void pause() {
            this.duration += System.currentTimeMillis() - startTime;
            this.startTime = 0;
        }

    }

}
