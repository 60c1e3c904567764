/*
 * Stand-in for the Chartboost SDK's logging settings (the ad service is not part of this project).
 */
package com.chartboost.sdk.Libraries;

public class CBLogging
{
	public enum Level { NONE, ALL }
}
