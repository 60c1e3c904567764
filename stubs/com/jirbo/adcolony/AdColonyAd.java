/*
 * Stand-in for the AdColony SDK (the ad service is not part of this project). Zones given to
 * configure become ready later on the main looper; an ad of a ready, non-empty zone is ready until
 * shown, and showing it starts it. Watching, skipping and the reward are the viewer's and are not
 * simulated: a reward is made with the public constructor of AdColonyV4VCReward.
 */
package com.jirbo.adcolony;

public class AdColonyAd
{
}
