/*
 * Static ping settings: the debugLogging switch checked by the client, and the server domain,
 * which is the staging host when Config.mockMode is on.
 */
package jp.co.valvilio.sdtd.ping;

import jp.co.valvilio.api.Config;

public class PingConfig {

    public static boolean debugLogging = false;

    public static String getPingUrl() {
        return "https://api.ping.example/ping";
    }

    public static String getPingDomain(){
        if(Config.mockMode) return "https://ping-server-stg.example";
        return "https://ping-server-easia.example";
    }
}
