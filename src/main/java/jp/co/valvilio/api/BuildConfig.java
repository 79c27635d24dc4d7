package jp.co.valvilio.api;

public final class BuildConfig {

    public static final String apiUrl = null;

}
