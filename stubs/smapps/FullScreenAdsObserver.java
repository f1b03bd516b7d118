/*
 * Stand-in for the smapps ad SDK's interface: no ads are shown here.
 */
package smapps;

public interface FullScreenAdsObserver {

	void startMainApp();

	void ExisMainApp();
}
