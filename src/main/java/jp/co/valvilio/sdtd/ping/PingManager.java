/*
 * Ping manager contract with one shared PingManagerImpl instance, set up with a context and given
 * a client, listener, update checker and interval in milliseconds.
 */
package jp.co.valvilio.sdtd.ping;

import android.content.Context;

import jp.co.valvilio.sdtd.ping.checkupdate.UpdateChecker;

public interface PingManager {

    static final PingManager instance = new PingManagerImpl();

    void init(Context context);

    void setPingClient(PingClient client);

    void setPingListener(PingClient.PingListener listener);

    void setUpdateChecker(UpdateChecker checker);

    void setPingInterval(int ms);
}
