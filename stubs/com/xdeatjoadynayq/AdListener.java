// Stand-in for the ad SDK's listener of display ads.
package com.xdeatjoadynayq;

public interface AdListener {
	void onAdLoaded();
	void onAdClicked();
	void onAdClosed();
	void onAdFailed();
	void onAdCached();
}
