// Part of the stand-in for the app's API server: registers every endpoint family.
package standin.api;

import standin.StandInServer;

public class Endpoints {
	public static void register(StandInServer s) {
		new AccountApi(s).register();
		new RoleApi(s).register();
		new FriendApi(s).register();
		new ConfigApi(s).register();
		new ClubApi(s).register();
		new FeedApi(s).register();
		new ContentApi(s).register();
		new LbsApi(s).register();
		new ShopApi(s).register();
		new FileApi(s).register();
		new LiveApi(s).register();
		new CloudApi(s).register();
		new GroupApi(s).register();
	}
}
