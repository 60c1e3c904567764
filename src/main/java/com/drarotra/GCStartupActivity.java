package com.drarotra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prime31.UnityPlayerActivity;

/**
 * Trampoline launcher activity: starts the Unity activity and finishes itself at once.
 */
public class GCStartupActivity extends Activity {

	private final String LOG_TAG = "DraroTra";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "GCStartupActivity::onCreate");
		super.onCreate(savedInstanceState);

		// This intermediate activity sits between the LAUNCHER intent and the Unity activity:
		// it forwards to the Unity activity and closes itself right away.

		// If this activity is not the root of its task and was started by the LAUNCHER/MAIN
		// intent, the app is already running, so we finish instead of launching a second copy.
		if (!isTaskRoot()) {
			Log.d(LOG_TAG, "GCStartupActivity::onCreate: this activity is not root of task!");
			final Intent intent_that_started_this_activity = getIntent();
			final String action = intent_that_started_this_activity.getAction();

			// A launcher intent arriving while the task already has a root means the app is
			// running; finishing here brings the existing task forward instead of starting Unity
			// again.
			if (intent_that_started_this_activity.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				// This activity is NOT the home, but it was launched by the LAUNCH intent.
				// We close it right away and do not recursively start it.
				Log.d(LOG_TAG, "GCStartupActivity::onCreate: intent has android.intent.category.LAUNCHER and android.intent.action.MAIN - finishing now...");
				finish();
				return;
			}
		}

		// Some real Unity launching.
		Intent intent = new Intent(this, UnityPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Extras are forwarded so data delivered with the launch intent reaches the Unity
			// activity.
			intent.putExtras(extras);
		}
		startActivity(intent);

		// Close this activity right away and move on to loading native code and unity activity
		finish();
	}

	@Override
	protected void onStart() {
		Log.d(LOG_TAG, "GCStartupActivity::onStart");
		super.onStart();
	}

	@Override
	protected void onPause() {
		Log.d(LOG_TAG, "GCStartupActivity::onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(LOG_TAG, "GCStartupActivity::onResume");
		super.onResume();
	}

	@Override
	protected void onStop() {
		Log.d(LOG_TAG, "GCStartupActivity::onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(LOG_TAG, "GCStartupActivity::onDestroy");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Do NOTHING when the user presses back on the loading activity.
		Log.d(LOG_TAG, "GCStartupActivity::onBackPressed: do nothing!");
	}
}
