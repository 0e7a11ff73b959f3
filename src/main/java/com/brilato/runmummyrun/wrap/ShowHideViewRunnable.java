/*
 * When run, applies a visibility and a gravity to a view. The two-argument constructor defaults
 * the gravity to bottom centre. The view's layout params must be FrameLayout.LayoutParams, as
 * addContentView in AppActivity provides, or the cast fails.
 */
package com.brilato.runmummyrun.wrap;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdView;

public class ShowHideViewRunnable implements Runnable {

	private View view;
	private int visible;
	private int gravity;
	
	public ShowHideViewRunnable(View view, int visible) {
		this.view = view;
		this.visible = visible;
		gravity = Gravity.CENTER | Gravity.BOTTOM;
	}

	public ShowHideViewRunnable(AdView view, int visible, int gravity) {
		this.view = view;
		this.visible = visible;
		this.gravity = gravity;
	}

	@Override
	public void run() {
		if (view != null) {
			view.setVisibility(visible);
			// The gravity is reapplied on every run, hides included, so the banner's position
			// always follows the last request.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			lp.gravity = gravity;
			view.setLayoutParams(lp);
		}
	}
	
}
