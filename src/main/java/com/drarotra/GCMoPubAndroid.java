/*
 * Bridges the game's scripts to the MoPub SDK for three ad kinds: interstitials kept per placement
 * id, one incentivized interstitial, and one banner view. Public entry points store ids or flags
 * on the calling thread, then post work to the activity's UI thread, where MoPub objects are
 * created, loaded and shown. Each SDK callback reports its event by name through
 * NativeUtilities.send_message to the object chosen by set_callback_object. A load-completed
 * callback shows the ad at once unless the request asked for caching; interstitials keep that flag
 * on their placement, the incentivized ad in a shared static. request_interstitial creates unknown
 * placements itself, but request_incentivized reports a failure until init_incentivized has run,
 * and banner_enable uses whatever id init_banner stored.
 */
package com.drarotra;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One shared object from instance() is the listener for every interstitial placement and for the
 * banner; all state is static, so it is shared by every caller.
 */
public class GCMoPubAndroid implements MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener {

	private final boolean CORRECT_MOPUB_SDK_VERSION = true;

	private static GCMoPubAndroid s_instance = null;

	private static MoPubView s_banner = null;
	/**
	 * Null until the runnable posted by init_incentivized has run, and null again after destroy.
	 */
	private static MoPubInterstitial s_incentivized = null;

	/**
	 * Keyed by placement id. Each entry owns one MoPubInterstitial whose listener is this class,
	 * so callbacks find their placement by identity through get_placement_info. Synchronized, as
	 * the game's scripts read it while the UI thread adds placements.
	 */
	private static Map<String, InterstitialPlacementInfo> s_interstitials = Collections.synchronizedMap(new HashMap<String, InterstitialPlacementInfo>());

	private static String s_default_app_id_interstitial = "";
	private static String s_app_id_banner = "";
	private static String s_app_id_incentivized = "";

	/**
	 * When true, dismissing the incentivized ad immediately starts a caching request for the next
	 * one.
	 */
	private static boolean s_auto_cache_incentivized = true;
	/**
	 * Written by request_incentivized; while true the loaded callback keeps the ad instead of
	 * showing it. show_incentivized resets it to false.
	 */
	private static boolean s_cache_next_incentivized = false;

	/**
	 * Name passed to every send_message call; stays "DEFAULT" until set_callback_object receives a
	 * non-empty name.
	 */
	private static String s_message_target_object = "DEFAULT";

	/**
	 * Registered through set_interstitial_adapter and set_incentivized_adapter; each unpaused
	 * method notifies its adapter once and then clears it.
	 */
	private static GenericInterstitialAdapter s_active_adapter = null;
	private static GenericIncentivizedAdapter s_active_incentivized_adapter = null;

	/**
	 * Chosen by banner_enable and applied each time onBannerLoaded adds the banner to the layout.
	 */
	private static AdvertisingUtilities.ViewPosition s_last_view_position = AdvertisingUtilities.ViewPosition.Bottom;
	/**
	 * Compared with the newest banner in onBannerLoaded to decide whether the view must be
	 * detached and re-added.
	 */
	private static boolean s_was_last_banner_mraid = false;

	/**
	 * The first call creates the object; every later call returns that same object.
	 */
	public static GCMoPubAndroid instance() {
		if (s_instance == null)
		{
			s_instance = new GCMoPubAndroid();
		}
		return s_instance;
	}

	@SuppressWarnings("unused")
	public void set_callback_object(String target) {
		// Null or empty names are ignored, so the previous target stays in effect.
		if (target != null && target.length() > 0) {
			s_message_target_object = target;
		}
	}

	@SuppressWarnings("unused")
	public void set_auto_cache_interstitials(boolean cache) {
		// API DEPRECATION: this is now a noop. If the request_interstitial gets
		// an interstitial that loads successfully, it'll automatically show unless
		// it was requested for caching.
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid: auto_cache_interstitial has been deprecated.");
	}

	@SuppressWarnings("unused")
	public void set_auto_cache_incentivized(boolean cache) {
		s_auto_cache_incentivized = cache;
	}

	/**
	 * The id is stored at once, but the placement only exists once the posted runnable runs;
	 * calling again with the same id puts a new MoPubInterstitial in the map under that key.
	 */
	public void init_interstitial(String app_id_interstitial) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Initing MoPub Interstitial. " + app_id_interstitial);

			// Must initialize on the UI thread.
			s_default_app_id_interstitial = app_id_interstitial;
			NativeUtilities.get_activity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub init_interstitial runnable started");
					// Register the default interstitial placement
					InterstitialPlacementInfo placement = new InterstitialPlacementInfo(s_default_app_id_interstitial);
					placement.get_mopub_interstitial().setInterstitialAdListener(GCMoPubAndroid.instance());
					s_interstitials.put(s_default_app_id_interstitial, placement);
					Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub init_interstitial runnable finished");
				}
			});
	}

	@SuppressWarnings("deprecation")
	public void init_incentivized(String app_id_incentivized) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Initing MoPub Incentivized. " + app_id_incentivized);

			// Must initialize on the UI thread!
			s_app_id_incentivized = app_id_incentivized;
			NativeUtilities.get_activity().runOnUiThread(new Runnable() {
				public void run() {
					Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub init_incentivized runnable started");
					// The incentivized ad gets its own anonymous listener rather than this class,
					// so its events carry the Incentivized message names and never reach
					// get_placement_info.
					MoPubInterstitial incentivized = new MoPubInterstitial(NativeUtilities.get_activity(), s_app_id_incentivized);
					incentivized.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

						@Override
						public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized failed to load. ERROR: " + errorCode.toString());
							NativeUtilities.send_message(s_message_target_object, "failedToLoadIncentivized", "MoPub");
						}

						@Override
						public void onInterstitialLoaded(MoPubInterstitial interstitial) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized loaded.");
							NativeUtilities.send_message(s_message_target_object, "loadedIncentivized", "MoPub");

							// request_incentivized also replays this callback for an ad that is
							// already ready, so the same flag decides between showing and keeping
							// it in both cases.
							if (!s_cache_next_incentivized) {
								show_incentivized();
							}
						}

						@Override
						public void onInterstitialShown(MoPubInterstitial interstitial) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized displayed.");
							NativeUtilities.send_message(s_message_target_object, "displayedIncentivized", "MoPub");
						}

						@Override
						public void onInterstitialDismissed(MoPubInterstitial interstitial) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized dismissed.");
							NativeUtilities.send_message(s_message_target_object, "dismissedIncentivized", "MoPub");

							// request_incentivized(true) loads the next ad and keeps it, so it is
							// ready for show_cached_incentivized or a later request.
							if (s_auto_cache_incentivized) {
								Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub Auto-Caching Incentivized.");
								request_incentivized(true);
							}
						}

						@Override
						public void onInterstitialClicked(MoPubInterstitial interstitial) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized clicked.");
							NativeUtilities.send_message(s_message_target_object, "clickedIncentivized", "MoPub");
						}
					});

					// Assigned only after the listener is attached, so any request that sees a
					// non-null value also gets callbacks.
					s_incentivized = incentivized;
					Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub init_incentivized runnable finished");
				}
			});
	}

	public void init_banner(String app_id_banner) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Initing MoPub Banner. " + app_id_banner);

		// Only stores the id; banner_enable reads it when it builds the view, so this must run
		// first.
		s_app_id_banner = app_id_banner;
	}

	/**
	 * On the UI thread this finds or creates the placement, records the cache flag, and then
	 * either replays the loaded callback for an ad that is already ready or starts a load. Either
	 * way onInterstitialLoaded decides whether to show. Example: request("x", true) loads and
	 * keeps the ad; a later request("x", false) sets the flag false, replays loaded, and the ad is
	 * shown.
	 */
	public void request_interstitial(final String placement_id, final boolean cache) {
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {

			public void run() {
					InterstitialPlacementInfo placement = s_interstitials.get(placement_id);

					if (placement == null) {
						placement = new InterstitialPlacementInfo(placement_id);
						placement.get_mopub_interstitial().setInterstitialAdListener(instance());
						s_interstitials.put(placement_id, placement);
					}

					// Set before the replay or load so the loaded callback sees this request's
					// choice.
					placement.set_placement_cache_next(cache);

					if (has_cached_interstitial(placement_id)) {
						if (!cache) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub showing a cached interstitial.");
						}
						// Replaying sends "loadedInterstitial" again even though no new network
						// load happened.
						placement.get_mopub_interstitial().getInterstitialAdListener().onInterstitialLoaded(placement.get_mopub_interstitial());
					} else {
						placement.get_mopub_interstitial().load();
					}
			}
		});
	}

	/**
	 * The placement's cache flag is cleared on the calling thread; the show itself runs on the UI
	 * thread. A null interstitial reports failedToLoadInterstitial, while one that is not ready
	 * only logs a warning and sends no message.
	 */
	private void show_interstitial(final MoPubInterstitial interstitial) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Attempting to show interstitial. ");

		InterstitialPlacementInfo placement = get_placement_info(interstitial);
		if (placement != null) {
			placement.set_placement_cache_next(false);
		}

		NativeUtilities.get_activity().runOnUiThread(new Runnable() {

			public void run() {
					if (interstitial == null) {
						NativeUtilities.send_message(s_message_target_object, "failedToLoadInterstitial", "MoPub");
						Logger.log(Logger.LOG_LEVEL.WARNING, "MoPub has not been inited (show_interstitial)");
						return;
					} else {
						if (interstitial.isReady()) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "Interstitial is ready. ");
							interstitial.show();
						} else {
							Logger.log(Logger.LOG_LEVEL.WARNING, "MoPub ad not loaded");
						}
					}
			}
		});
	}

	@SuppressWarnings({ "deprecation", "unused" })
	public boolean has_cached_interstitial(String placement_id) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Checking for Cached Interstitial.");

			InterstitialPlacementInfo placement = s_interstitials.get(placement_id);

			return (placement != null && placement.get_mopub_interstitial() != null && placement.get_mopub_interstitial().isReady());
	}

	public void stop() {
	}

	@SuppressWarnings("unused")
	public void destroy() {
		// On the UI thread this destroys each placement's interstitial and the incentivized one;
		// the banner is left to banner_disable.
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			public void run() {
					for (Map.Entry<String, InterstitialPlacementInfo> placement : s_interstitials.entrySet()) {
						if (placement.getValue() != null) {
							placement.getValue().get_mopub_interstitial().destroy();
						}
					}

					// A fresh synchronized map replaces the old one, so later requests create new
					// placements with new listeners.
					s_interstitials = Collections.synchronizedMap(new HashMap<String, InterstitialPlacementInfo>());

					if (s_incentivized != null) {
						s_incentivized.destroy();
						s_incentivized = null;
					}
			}
		});
	}

	/**
	 * Does nothing when no adapter is registered; otherwise the adapter is notified once and
	 * cleared.
	 */
	public void unpaused_interstitial() {
		if (s_active_adapter != null) {
			s_active_adapter.interstitial_on_application_resume();
			s_active_adapter = null;
		}
	}

	@SuppressWarnings("deprecation")
	private InterstitialPlacementInfo get_placement_info(MoPubInterstitial interstitial) {
		for (Map.Entry<String, InterstitialPlacementInfo> placement : s_interstitials.entrySet()) {
			if (placement.getValue().get_mopub_interstitial() == interstitial) {
				return placement.getValue();
			}
		}

		return null;
	}

	// Interstitial callbacks.
	@SuppressWarnings("deprecation")
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		// The message is sent whether or not the interstitial is known; the lookup below only
		// changes what is logged.
		NativeUtilities.send_message(s_message_target_object, "failedToLoadInterstitial", "MoPub");

		InterstitialPlacementInfo placement = get_placement_info(interstitial);

		if (placement == null) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub interstitial failed to load event fired with unknown interstitial placement.");
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub interstitial failed to load " + placement.get_placement_id() + " ERROR: " + errorCode.toString());
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		NativeUtilities.send_message(s_message_target_object, "loadedInterstitial", "MoPub");
		InterstitialPlacementInfo placement = get_placement_info(interstitial);

		if (placement == null) {
			// With no placement there is no cache flag to consult, so the ad is shown.
			show_interstitial(interstitial);
			Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub interstitial loaded event fired with unknown interstitial placement.");
		} else {

			// A kept ad waits until a later request_interstitial with cache false replays this
			// callback.
			if (!placement.get_cache_next()) {
				show_interstitial(interstitial);
			}

			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub interstitial loaded " + placement.get_placement_id() + ".");
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		NativeUtilities.send_message(s_message_target_object, "displayedInterstitial", "MoPub");
		InterstitialPlacementInfo placement = get_placement_info(interstitial);

		if (placement == null) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub interstitial displayed event fired with unknown interstitial placement.");
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub interstitial displayed " + placement.get_placement_id() + ".");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		NativeUtilities.send_message(s_message_target_object, "dismissedInterstitial", "MoPub");
		InterstitialPlacementInfo placement = get_placement_info(interstitial);

		if (placement == null) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub interstitial dismissed event fired with unknown interstitial placement.");
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub interstitial dismissed " + placement.get_placement_id() + ".");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		NativeUtilities.send_message(s_message_target_object, "clickedInterstitial", "MoPub");
		InterstitialPlacementInfo placement = get_placement_info(interstitial);

		if (placement == null) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub interstitial clicked event fired with unknown interstitial placement.");
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub interstitial clicked " + placement.get_placement_id() + ".");
		}
	}

	public void request_incentivized(final boolean cache) {
		// Set on the calling thread before posting, so the loaded callback from this request reads
		// this value.
		s_cache_next_incentivized = cache;

		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			public void run() {
					if (s_incentivized == null) {
						NativeUtilities.send_message(s_message_target_object, "failedToLoadIncentivized", "MoPub");
						Logger.log(Logger.LOG_LEVEL.WARNING, "MoPub has not been inited (request_incentivized)");
						return;
					}

					if (has_cached_incentivized()) {
						if (!cache) {
							Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub showing a cached incentivized.");
						}
						// The listener here is the anonymous one from init_incentivized, so
						// showing follows s_cache_next_incentivized.
						s_incentivized.getInterstitialAdListener().onInterstitialLoaded(s_incentivized);
					} else {
						s_incentivized.load();
					}
			}
		});
	}

	private void show_incentivized() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Attempting to show incentivized. ");
		// Cleared first so this call displays the ad; if it is not ready, only a warning is logged
		// and no message is sent.
		s_cache_next_incentivized = false;

		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			public void run() {
					if (s_incentivized == null) {
						NativeUtilities.send_message(s_message_target_object, "failedToLoadIncentivized", "MoPub");
						Logger.log(Logger.LOG_LEVEL.WARNING, "MoPub has not been inited (show_incentivized)");
						return;
					}

					if (s_incentivized.isReady()) {
						Logger.log(Logger.LOG_LEVEL.DEBUG, "Incentivized is ready. ");
						s_incentivized.show();
					} else {
						Logger.log(Logger.LOG_LEVEL.WARNING, "MoPub incentivized not loaded");
					}
			}
		});
	}

	/**
	 * False before init_incentivized has run, after destroy, and while the ad is still loading.
	 */
	public boolean has_cached_incentivized() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Checking for Cached Incentivized.");
			return (s_incentivized != null && s_incentivized.isReady());
	}

	/**
	 * Shows an ad kept by an earlier caching request without issuing a new request.
	 */
	public void show_cached_incentivized() {
		show_incentivized();
	}

	public void unpaused_incentivized() {
		if (s_active_incentivized_adapter != null) {
			s_active_incentivized_adapter.incentivized_on_application_resume();
			s_active_incentivized_adapter = null;
		}
	}

	public void grant_incentivized_reward(String json_reward_info) {
	}

	public void fail_incentivized_reward(String json_failure_info) {
	}

	/**
	 * On the UI thread this replaces any earlier banner with a new view and starts its load; the
	 * view only enters the layout in onBannerLoaded.
	 */
	public void banner_enable(final int banner_refresh_frequency, final int banner_position) {
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::banner_enable ");

					// A banner from an earlier enable is removed, so it stops loading into this
					// listener; on the UI thread banner_disable does that at once.
					banner_disable();

					s_banner = new MoPubView(NativeUtilities.get_activity());

					s_banner.setAdUnitId(s_app_id_banner);
					// 0 gives Bottom; any other value, such as 1 or -1, gives Top.
					s_last_view_position = (banner_position == 0)? AdvertisingUtilities.ViewPosition.Bottom : AdvertisingUtilities.ViewPosition.Top;
					s_banner.setBannerAdListener(s_instance);
					s_banner.loadAd();
					// Seconds become milliseconds, for example 30 becomes 30000; values above
					// 2147483 overflow int.
					s_banner.setTimeout(banner_refresh_frequency * 1000);
			}
		});
	}

	/**
	 * Does nothing when no banner exists; otherwise, on the UI thread, it resets the layout and
	 * destroys the view.
	 */
	public void banner_disable() {
		if (s_banner != null) {
			NativeUtilities.get_activity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::banner_disable ");

						AdvertisingUtilities.reset_activity_layout(s_banner);

						// Checked again because an earlier posted runnable may already have
						// cleared the banner.
						if (s_banner != null) {
							// Detaching the listener first means no further banner callbacks reach
							// this class from the destroyed view.
							s_banner.setBannerAdListener(null);
							s_banner.destroy();
						}

						s_banner = null;
				}
			});
		}
	}

	/**
	 * Only toggles the shared layout's visibility; the banner stays loaded and attached, and
	 * banner_hide does the reverse.
	 */
	public void banner_show() {
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
					AdvertisingUtilities.set_activity_layout_visible(true);
			}
		});
	}

	public void banner_hide() {
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
					AdvertisingUtilities.set_activity_layout_visible(false);
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void banner_next() {
		NativeUtilities.get_activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::banner_next ");
					if (s_banner != null) {
						s_banner.loadAd();
					}
			}
		});
	}

	// Banner callbacks.
	@SuppressWarnings("deprecation")
	@Override
	public void onBannerLoaded(MoPubView banner) {
		// Example: the first non-MRAID load has no parent and is added; a second non-MRAID load
		// changes nothing; a later MRAID load is detached and re-added with an explicit size.
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::onBannerLoaded ");
		NativeUtilities.send_message(s_message_target_object, "loadedBanner", "MoPub");

		if (s_banner != null) {
			boolean hasParent = s_banner.getParent() != null;
			boolean isMraid = s_banner.hasMraidBanner();

			// To make sure our measurement is correct, we need to remove the banner this moment
			// until the UI frame window gets updated. So, we'll short-circuit this based on mraid
			// difference flag.
			boolean needsViewChange = s_was_last_banner_mraid ^ isMraid;
			// Recorded before the layout work, so the next load compares against this one even if
			// the parent check below returns early.
			s_was_last_banner_mraid = isMraid;

			if (!hasParent || needsViewChange) {
				if (hasParent) {
					ViewParent parent = s_banner.getParent();
					parent = (parent instanceof ViewGroup)? parent : null;

					if (parent == null) {
						Logger.log(Logger.LOG_LEVEL.ERROR, "MoPub banner's parent was not a ViewGroup; this should not be possible!");
						return;
					} else {
						Logger.log(Logger.LOG_LEVEL.DEBUG, "Removing MoPub banner from parent group");
						((ViewGroup)parent).removeView(s_banner);
					}
				}

				// Obtains the shared activity layout that the banner is added to below.
				RelativeLayout activity_layout = AdvertisingUtilities.get_cleaned_activity_layout();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
						);

				// MRAID banners get an explicit pixel size from the ad's dp size; others wrap
				// their content. Example: 320x50 dp at density 2.0 becomes 640x100 px; the casts
				// truncate, so 45 dp at density 1.5 gives 67 px.
				if (isMraid) {
					// Convert the ad's size from dp to pixels.
					DisplayMetrics metrics = new DisplayMetrics();
					NativeUtilities.get_activity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

					int height = s_banner.getAdHeight();
					int width = s_banner.getAdWidth();

					float density = metrics.density;
					params.width = (int)(width * density);
					params.height = (int)(height * density);
				}

				s_banner.setLayoutParams(params);

				// The layout is attached and positioned before the banner is inserted into it.
				AdvertisingUtilities.add_layout_to_unity(activity_layout);
				AdvertisingUtilities.set_layout_position(s_last_view_position);
				activity_layout.addView(s_banner);

				Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::onBannerLoaded ad added to view ");
			}
		}
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		// Only reports the failure; any banner already shown stays in place and no retry starts
		// here.
		Logger.log(Logger.LOG_LEVEL.ERROR, "GCMoPubAndroid::onBannerFailed " + errorCode);
		NativeUtilities.send_message(s_message_target_object, "failedToLoadBanner", "MoPub");
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::onBannerClicked ");
		NativeUtilities.send_message(s_message_target_object, "clickedBanner", "MoPub");
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		// Expand and collapse are only logged; no message is sent to the scripts.
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::onBannerExpanded ");
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCMoPubAndroid::onBannerCollapsed ");
	}

	// Adapters notified when the application resumes after showing an ad.
	public static void set_interstitial_adapter(GenericInterstitialAdapter adapter) {
		// Replaces any earlier adapter without notifying it; unpaused_interstitial consumes it.
		s_active_adapter = adapter;
	}

	public static void set_incentivized_adapter(GenericIncentivizedAdapter adapter) {
		s_active_incentivized_adapter = adapter;
	}
}
