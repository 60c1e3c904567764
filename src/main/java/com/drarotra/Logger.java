package com.drarotra;

import android.util.Log;

/**
 * Writes the project's log lines to android.util.Log under one tag.
 */
public class Logger
{
	public enum LOG_LEVEL { VERBOSE, DEBUG, WARNING, ERROR }

	private static final String LOG_TAG = "DraroTra";

	public static void log(LOG_LEVEL level, String message)
	{
		switch (level)
		{
			case VERBOSE: Log.v(LOG_TAG, message); break;
			case DEBUG:   Log.d(LOG_TAG, message); break;
			case WARNING: Log.w(LOG_TAG, message); break;
			// ERROR and any level without its own case go to Log.e, so no message is dropped.
			default:      Log.e(LOG_TAG, message); break;
		}
	}
}
