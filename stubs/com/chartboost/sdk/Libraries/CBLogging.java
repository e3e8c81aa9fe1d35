// Stand-in for the com.chartboost.sdk logging settings: the log levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {
	public enum Level { NONE }
}
