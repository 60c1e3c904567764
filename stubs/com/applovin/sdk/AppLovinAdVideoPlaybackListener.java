/*
 * Stand-in for the AppLovin SDK (the ad service is not part of this project). A preload answers
 * later on the main looper: filled once the SDK is initialized, else a failure. A preloaded ad is
 * ready until shown, and showing it displays it. Watching, the reward server's answer and hiding
 * are the viewer's and the server's and are not simulated.
 */
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener
{
	void videoPlaybackBegan(AppLovinAd ad);
	void videoPlaybackEnded(AppLovinAd ad, double percent_viewed, boolean fully_watched);
}
