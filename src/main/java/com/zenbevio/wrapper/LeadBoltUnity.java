/*
 * Bridges a Unity game to an Android ad controller: Unity-side calls create, load or destroy the
 * single AdController held here, and every controller call is posted to the activity's UI thread.
 * Ad events come back through one of two listener objects. Each forwards the event name to the
 * "LeadboltController" game object by UnitySendMessage, with an empty argument. The init and
 * load-start methods build a new controller, so they must run first; until then the other methods
 * do nothing.
 */
package com.zenbevio.wrapper;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.xdeatjoadynayq.AdAudioListener;
import com.xdeatjoadynayq.AdController;
import com.xdeatjoadynayq.AdListener;

public class LeadBoltUnity {
	
	private Activity act;
	/**
	 * Read and replaced only inside UI-thread runnables, so all access happens on one thread. It
	 * stays null until an init or load-start method runs.
	 */
	private AdController adController = null;
	
	/**
	 * Given to controllers built by initLB. Each callback sends a Unity method name spelled the
	 * same as the callback.
	 */
	private AdListener listener = new AdListener() {

		@Override
		public void onAdLoaded() {
		  UnityPlayer.UnitySendMessage("LeadboltController", "onAdLoaded", "");
		}

		@Override
		public void onAdClicked() {
		  UnityPlayer.UnitySendMessage("LeadboltController", "onAdClicked", "");
		}

		@Override
		public void onAdClosed() {
		  UnityPlayer.UnitySendMessage("LeadboltController", "onAdClosed", "");
		}

		@Override
		public void onAdFailed() {
		  UnityPlayer.UnitySendMessage("LeadboltController", "onAdFailed", "");
		}
		
		@Override
		public void onAdCached() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdCached", "");
		}
	};

	/**
	 * Given to controllers built by initLBAudio. It also forwards finished and progress events,
	 * which the plain listener lacks.
	 */
	private AdAudioListener audioListener = new AdAudioListener() {


		@Override
		public void onAdLoaded() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdLoaded", "");
		}

		@Override
		public void onAdClicked() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdClicked", "");
		}

		@Override
		public void onAdClosed() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdClosed", "");
		}

		@Override
		public void onAdFinished() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdFinished", "");
		}

		@Override
		public void onAdFailed() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdFailed", "");
		}

		@Override
		public void onAdProgress() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdProgress", "");
		}
		
		@Override
		public void onAdCached() {
			UnityPlayer.UnitySendMessage("LeadboltController", "onAdCached", "");
		}
	};

	/**
	 * act supplies both the UI thread and the context passed to each new controller.
	 */
	public LeadBoltUnity(Activity act) {
		this.act = act;
	}
	
	/**
	 * Destroys any existing controller and replaces it.
	 */
	public void initLB(final String sectionId) {
		// The old controller is destroyed before the field is overwritten, so its ad is released
		// while a reference to it still exists.
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.destroyAd();
				adController = new AdController(act, sectionId, listener);
			}
		});
	}
	
	/**
	 * Same steps as initLB, but wires audioListener so that audio events reach Unity.
	 */
	public void initLBAudio(final String sectionId) {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.destroyAd();
				adController = new AdController(act, sectionId, audioListener);
			}
		});
	}

	/**
	 * The null check turns any call made before an init method into a silent no-op. The same holds
	 * for the other forwarding methods.
	 */
	public void loadAd() {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.loadAd();
			}
		});
	}

	/**
	 * adController stays set after destroyAd; only the init and load-start methods replace it.
	 */
	public void destroyAd() {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.destroyAd();
			}
		});
	}
	
	public void setAdditionalDockingMargin(final int marginSize) {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.setAdditionalDockingMargin(marginSize);
			}
		});
	}

	public void loadAdToCache() {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.loadAdToCache();
			}
		});
	}
	
	public void loadAudioAd() {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.loadAudioAd();
			}
		});
	}

	public void loadAudioTrack(final long interval) {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.loadAudioTrack(interval);
			}
		});
	}
	
	public void loadAudioAdToCache() {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.loadAudioAdToCache();
			}
		});
	}
	
	
	/**
	 * The controller is built without a listener, so none of its events reach Unity. Loading
	 * starts in the same UI-thread step as creation.
	 */
	public void loadReEngagement(final String sectionId) {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.destroyAd();
				adController = new AdController(act, sectionId);
				adController.loadReEngagement();
			}
		});
	}
	
	
	/**
	 * sectionId selects the controller, while audioId and reEngagementId go to loadStartAd.
	 */
	public void loadStartAd(final String sectionId, final String audioId, final String reEngagementId) {
		this.act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adController != null)
					adController.destroyAd();
				adController = new AdController(act, sectionId);
				adController.loadStartAd(audioId, reEngagementId);
			}
		});
	}
}
