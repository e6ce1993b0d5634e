// Stand-in for the ad SDK's controller: shows no ads, prints each call, and tells its listener what
// a served request would.
package com.xdeatjoadynayq;

import android.app.Activity;

public class AdController {
	private final String sectionId;
	private final AdListener listener;

	public AdController(Activity act, String sectionId) {
		this(act, sectionId, null);
	}

	public AdController(Activity act, String sectionId, AdListener listener) {
		this.sectionId = sectionId;
		this.listener = listener;
	}

	private void print(String call) {
		System.out.println("AdController " + sectionId + ": " + call);
	}

	public void loadAd() {
		print("loadAd()");
		if(listener != null)
			listener.onAdLoaded();
	}

	public void loadAdToCache() {
		print("loadAdToCache()");
		if(listener != null)
			listener.onAdCached();
	}

	public void destroyAd() {
		print("destroyAd()");
		if(listener != null)
			listener.onAdClosed();
	}

	public void setAdditionalDockingMargin(int marginSize) {
		print("setAdditionalDockingMargin(" + marginSize + ")");
	}

	public void loadAudioAd() {
		print("loadAudioAd()");
		if(listener != null)
			listener.onAdLoaded();
		if(listener instanceof AdAudioListener) {
			((AdAudioListener) listener).onAdProgress();
			((AdAudioListener) listener).onAdFinished();
		}
	}

	public void loadAudioTrack(long interval) {
		print("loadAudioTrack(" + interval + ")");
	}

	public void loadAudioAdToCache() {
		print("loadAudioAdToCache()");
		if(listener != null)
			listener.onAdCached();
	}

	public void loadReEngagement() {
		print("loadReEngagement()");
	}

	public void loadStartAd(String audioId, String reEngagementId) {
		print("loadStartAd(" + audioId + ", " + reEngagementId + ")");
	}
}
