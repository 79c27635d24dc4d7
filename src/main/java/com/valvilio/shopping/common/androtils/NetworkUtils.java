/*
 * Builds the networking pieces a Volley setup needs (a disk cache under the app cache directory, a
 * plain HttpURLConnection stack and an Apache-client stack) and routes traffic through a fixed
 * staging proxy. createHttpClientStack asks isTestEnvironment whether to change HTTPS handling;
 * that check reads the build strategy, the mall domain and two debug flags. It asks Config's proxy
 * option whether the client uses the proxy. setProxy applies one proxy host and port at three
 * levels: the app-wide proxy settings helper, WebView when the override feature exists, and the
 * JVM default ProxySelector.
 */
package com.valvilio.shopping.common.androtils;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.webkit.WebView;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.valvilio.shopping.Config;
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy;
import com.valvilio.shopping.appsettings.MallEnvType;
import com.valvilio.shopping.common.UrlConfig;
import com.valvilio.shopping.common.network.SSLUtil;
import com.valvilio.shopping.common.network.TrustAllSSLSocketFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import jp.co.valvilio.api.APIEnvConfig;
import jp.co.valvilio.api.globalmall.AppProxy;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

public final class NetworkUtils {

  public static final String TAG = "NetworkUtils";

  /**
   * Hosts that the WebView proxy override in setProxy lets connect directly; the java.net
   * ProxySelector installed there has no such exceptions.
   */
  public static final String[] BYPASS_HOSTS =
      {"www.google.com", "service.maxymiser.net", "www.gstatic.com"};

  public static String getTag() {
    return TAG;
  }

  /**
   * Get default cache
   * @param context instance
   * @return volley Cache
   */
  public static Cache getDefaultCache(Context context) {
    // Five mebibytes: 5 * 1024 * 1024 = 5,242,880 bytes.
    return createDiskCache(context, 5 * 1024 * 1024);
  }

  /**
   * Creates default disk based cache
   *
   * @return disk based cache; never {@code null}
   */
  public static Cache createDiskCache(Context context, int maxDiskCacheBytes) {
    // Fails fast with NullPointerException on a null context, before getCacheDir is reached.
    Objects.requireNonNull(context);
    // The cache lives in a "volley" subdirectory of the app cache directory.
    return new DiskBasedCache(new File(context.getCacheDir(), "volley"), maxDiskCacheBytes);
  }

  /**
   * Creates HttpURLConnection based stack
   *
   * @return HttpURLConnection based stack; never {@code null}
   */
  public static HttpStack createHurlStack(Context context) {
    // The context is only checked for null; the stack itself does not use it.
    Objects.requireNonNull(context);
    return new HurlStack();
  }

  /**
   * Creates default HTTP client based stack
   *
   * @return HTTP client based stack; {@code null} if the key store or SSL setup fails
   */
  public static HttpClientStack createHttpClientStack(Context context) {
    // Stays null if any step in the try block throws one of the caught exceptions, so callers must
    // handle a null return.
    HttpClientStack clientStack = null;
    // Read once, so the hostname-verifier step and the socket-factory step agree even if the flags
    // behind it change in between.
    final boolean testEnvironment = isTestEnvironment();
    if (testEnvironment) {
      // This changes the process-wide default for every HttpsURLConnection, not just this client.
      HttpsURLConnection.setDefaultHostnameVerifier(SSLUtil.INSTANCE.getSTGHostnameVerifier());
    }
    try {
      SSLSocketFactory factory = null;
      if (testEnvironment) {
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        factory = new TrustAllSSLSocketFactory(trustStore);
        factory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
      }
      // The user agent comes from the app's generator, so requests sent through this stack
      // identify the app.
      AndroidHttpClient httpclient =
          AndroidHttpClient.newInstance(UserAgentGeneratorKt.getAppUserAgent(context));
      // Without a factory, as outside the test environment, the client keeps its default https
      // scheme.
      if (factory != null) {
        httpclient.getConnectionManager().getSchemeRegistry().register(
            new Scheme("https", factory, 443));
      }
      // Proxy use depends on Config.getStgProxyOption alone, independently of isTestEnvironment.
      if (Config.getStgProxyOption()) {
        httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
            new HttpHost(AppProxy.STG_PROXY.getHost(), AppProxy.STG_PROXY.getPort()));
      }
      clientStack = new HttpClientStack(httpclient);
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException |
        KeyManagementException | UnrecoverableKeyException e) {
      // clientStack will be null
    }
    return clientStack;
  }

  public static Boolean isTestEnvironment() {
    // True only for non-production builds that also meet one of three conditions: the mall domain
    // contains the release-test prefix, API debug is on, or the staging proxy flag is set. A
    // production build returns false whatever those flags say.
    return !CurrentBuildStrategy.INSTANCE.getStrategy().isProduction() && (
        UrlConfig.INSTANCE.getMallDomain().contains(MallEnvType.RELEASE_TEST.getPrefix()) ||
            APIEnvConfig.debugEnabled ||
            Config.stgProxyEnabled
    );
  }

  public static void setProxy(Context context) {
    WebView.setWebContentsDebuggingEnabled(true);

    final String host = AppProxy.STG_PROXY.getHost();
    final int port = AppProxy.STG_PROXY.getPort();

    // Created unresolved, so building the address does no DNS lookup; the host name is resolved
    // when a connection is made.
    final Proxy httpProxy = new Proxy(Proxy.Type.HTTP,
        InetSocketAddress.createUnresolved(host, port));

    GlobalProxySettings.INSTANCE.applyProxy(context, host, port);

    // On WebView versions without proxy override support this step is skipped; the other two steps
    // still run.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
      final ProxyConfig.Builder builder = new ProxyConfig.Builder();
      builder.addProxyRule(host + ":" + port);
      for (String bypassHost : BYPASS_HOSTS) {
        builder.addBypassRule(bypassHost);
      }
      // Runnable::run executes the completion callback on whichever thread signals it, and
      // doNothing ignores it.
      ProxyController.getInstance().setProxyOverride(builder.build(),
          Runnable::run,
          NetworkUtils::doNothing);
    }

    // Route all default java.net connections through the proxy
    ProxySelector.setDefault(new ProxySelector() {

      @Override
      public List<Proxy> select(URI uri) {
        // Every URI, bypass hosts included, gets the same HTTP proxy; the singleton list offers
        // callers no direct route.
        return Collections.singletonList(httpProxy);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        getTag();
        String message = "Failed to connect " + uri.toString();
      }
    });
  }

  /**
   * Completion listener for setProxyOverride; setProxy needs no follow-up once the override is
   * applied.
   */
  public static void doNothing() {
    // empty method for setProxyOverride
  }

}
