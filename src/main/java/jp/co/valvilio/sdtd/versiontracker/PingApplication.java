package jp.co.valvilio.sdtd.versiontracker;

/**
 * One SDK module of the app to report: its module id, the usage tag and the app version. Equal
 * values mean the same module usage; toString is the key the tracker stores once it is reported.
 */
public class PingApplication {
    public final String appId;
    public final String tag;
    public final String version;

    public PingApplication(String appId, String tag, String version) {
        this.appId = appId;
        this.tag = tag;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PingApplication)) {
            return false;
        }
        return toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return appId + ":" + tag + ":" + version;
    }
}
