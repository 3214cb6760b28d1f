// Stand-in for the ad SDK's AdManager: the ad SDK is not rebuilt here. It holds only the member
// that PlayActivity calls and shows no ads.
package net.youmi.android;

public class AdManager {
	public static void init(String appId, String appSecret, int requestInterval,
			boolean testMode, String version) {
	}
}
