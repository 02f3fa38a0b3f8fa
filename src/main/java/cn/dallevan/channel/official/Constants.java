/*
 * Holds the string keys for manifest meta-data and order JSON, plus mutable static config that
 * ChannelSdk fills in during init and reads afterwards.
 */
package cn.dallevan.channel.official;

public interface Constants {

	interface Key {

		String ISGWSDK = "isGwSdk";
		String CPID = "CPID";
		String GAMEID = "GAMEID";
		String SERVERID = "SERVERID";
		String ORDERSRC = "orderSrc";
		String SCREEN = "ali_screen_orientation";

	}


    /**
     * initConfig overwrites these from manifest meta-data. They stay 0 until then.
     */
    class Config {
        public static int CPID = 0;
        public static int GAMEID = 0;
        public static int SERVERID = 0;

        /**
         * ucSdkInit sends RELEASE as debugMode. DEBUGMODE is used only on its debug and dev
         * branches.
         */
        public static boolean DEBUGMODE = true;
        public static boolean RELEASE = false;


    }
}
