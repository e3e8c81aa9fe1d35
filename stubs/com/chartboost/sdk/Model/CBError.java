// Stand-in for the com.chartboost.sdk errors: why a load failed, why a click was not recorded.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError { INVALID_LOCATION }

	public enum CBClickError { }
}
