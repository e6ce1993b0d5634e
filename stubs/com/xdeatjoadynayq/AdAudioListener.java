// Stand-in for the ad SDK's listener of audio ads.
package com.xdeatjoadynayq;

public interface AdAudioListener extends AdListener {
	void onAdFinished();
	void onAdProgress();
}
