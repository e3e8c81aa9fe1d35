/*
 * Holds one static on/off flag that can be changed at runtime and starts as true.
 */
package com.f.gameagent;

/**
 * 配置
 */
public final class AgentConfig {

	public static boolean enabled = true;

}
