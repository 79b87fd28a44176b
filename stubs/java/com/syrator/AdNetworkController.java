// Stand-in for the syrator ad SDK's AdNetworkController (not served).
package com.syrator;

public class AdNetworkController {

	public void onConnectionChanged() {
	}
}
