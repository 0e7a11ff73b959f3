/*
 * When run on the UI thread, dismisses a Chartboost interstitial by sending it a back press, then
 * drops its reference.
 */
package com.brilato.runmummyrun.wrap;

import com.chartboost.sdk.Chartboost;

public class HideChartboostRunnable implements Runnable {

	private Chartboost chartboost;

	public HideChartboostRunnable(Chartboost chartboost) {
		this.chartboost = chartboost;
	}

	@Override
	public void run() {
		chartboost.onBackPressed();
		chartboost = null;
	}
	
}
