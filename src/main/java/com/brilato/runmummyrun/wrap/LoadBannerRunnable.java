/*
 * Each run builds a default AdRequest and loads a fresh banner into the given AdView; it is posted
 * to the UI thread.
 */
package com.brilato.runmummyrun.wrap;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LoadBannerRunnable implements Runnable {

	private AdView adView;

	public LoadBannerRunnable(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	}
	
}
