package jp.co.valvilio.androtils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import org.apache.http.impl.client.HttpClientBuilder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class NetworkUtils {
	private static final String TAG = NetworkUtils.class.getSimpleName();

	private NetworkUtils() {
	}

	/**
	 * @param context The context to use.
	 * @return A new HTTP stack.
	 * @throws NullPointerException If the context is null.
	 */
	public static HttpStack createHttpStack(Context context) {
		// Rejects null early, as the Javadoc promises, rather than failing later inside a context
		// call.
		if (context == null) {
			throw new NullPointerException();
		}

		// This fallback is used when the package info lookup fails. The user agent reaches only
		// the HttpClientStack branch.
		String userAgent = "volley/0";
	    try {
	        String packageName = context.getPackageName();
	        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
	        userAgent = packageName + "/" + info.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	    }

		// From API 9 on, HurlStack is used and the computed user agent is not applied; older
		// devices use AndroidHttpClient with it.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? new HurlStack() : new HttpClientStack(HttpClientBuilder.create().setUserAgent(userAgent).build());
	}
	
	/**
	 * @return A new response delivery.
	 */
	public static ResponseDelivery getDefaultResponseDelivery() {
		// Callbacks are delivered on the main thread.
		return new ExecutorDelivery(new Handler(Looper.getMainLooper()));
	}

	/**
	 * @param context The context to use.
	 * @return A cache used to store responses in disk storage.
	 * @throws NullPointerException If the context is null.
	 */
	public static Cache createDiskCache(Context context) {
		if (context == null) {
			throw new NullPointerException();
		}
		
		// Responses are cached in a "volley" subfolder of the app cache directory.
		return new DiskBasedCache(new File(context.getCacheDir(), "volley"));
	}
}
