/*
 * Stand-in for the smapps ad SDK's start and end full-screen ads: it shows
 * no ad and hands straight on to the observer.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int smId, String onOffPath, FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}
