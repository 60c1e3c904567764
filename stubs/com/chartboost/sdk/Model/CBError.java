/*
 * Stand-in for the Chartboost SDK's error kinds (the ad service is not part of this project).
 */
package com.chartboost.sdk.Model;

public class CBError
{
	/**
	 * Chartboost has more impression errors than these two.
	 */
	public enum CBImpressionError { SESSION_NOT_STARTED, NO_AD_FOUND }

	public enum CBClickError { URI_INVALID }
}
