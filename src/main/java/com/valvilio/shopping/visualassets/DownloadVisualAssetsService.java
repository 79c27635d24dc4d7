/*
 * Runs as a queued background job that replaces the custom visual assets. It clears the assets
 * root, downloads a zip through Volley, checks it against the MD5 passed in the intent, and unzips
 * it into CustomVisualAssets/. The stored checksum preference gets the computed value only after
 * the unzip succeeds. Once downloading starts, the zip is removed on every exit.
 */
package com.valvilio.shopping.visualassets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DownloadVisualAssetsService extends JobIntentService {

    private static final int TIME_LIMITATION = 60;

    public static void enqueueDownload(Context context, Intent intent) {
        // All work for this service is enqueued under the single job id 2000, as JobIntentService
        // expects one fixed id per service class.
        enqueueWork(context, DownloadVisualAssetsService.class, 2000, intent);
    }

    public static String getAssetsRootPath(Context context) {
        return context.getFilesDir() + "/VisualAssetsRoot/";
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        GMUtils.n(new File(getAssetsRootPath(this)));
        // The saved checksum is overwritten before anything else, so any later early return leaves
        // it holding this blank value instead of an earlier checksum.
        App.get().getPref().edit().putString("custom_visual_assets_md5", "").apply();
        final String url = intent.getStringExtra("url");
        final String md5 = intent.getStringExtra("md5");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) return;

        // File.mkdir returns false when the folder already exists or its parent is missing; in
        // either case the job stops without downloading.
        if (!new File(getAssetsRootPath(this)).mkdir()) {
            NonFatalErrorTracker.c(NonFatalErrorTracker.Ticket.GAA143, null, "create assets root folder failed");
            return;
        }
        try {
            // downloadFile reports its own failures, so this return adds no second report.
            if (!downloadFile(url, getAssetsRootPath(this) + "CustomVisualAssets.zip"))
                return;
            String calculatedMd5 = GMUtils.f(getApplicationContext(), new File(getAssetsRootPath(this), "CustomVisualAssets.zip"));

            // Case is ignored when comparing the expected digest from the intent with the computed
            // one.
            if (!md5.equalsIgnoreCase(calculatedMd5)) {
                NonFatalErrorTracker.c(NonFatalErrorTracker.Ticket.GAA143, null, "checksum error");
                return;
            }

            try {
                com.valvilio.shopping.common.VisualAssetsUtils.instance.unzip(getAssetsRootPath(this) + "CustomVisualAssets.zip",
                        getAssetsRootPath(this) + "CustomVisualAssets/");
            } catch (IOException e) {
                // A failed unzip passes the whole root to GMUtils.n and returns before the
                // checksum is saved.
                File assetsRoot = new File(getAssetsRootPath(this));
                if (assetsRoot.exists()) GMUtils.n(assetsRoot);
                return;
            }

            App.get().getPref().edit().putString("custom_visual_assets_md5", calculatedMd5).apply();
        } finally {
            // This runs on every exit from the try, including the early returns, so the zip does
            // not outlive the job.
            File zipFile = new File(getAssetsRootPath(this), "CustomVisualAssets.zip");
            if (zipFile.exists()) zipFile.delete();
        }
    }

    public boolean downloadFile(String fileUrl, String filePath) {
        // The future serves as both the success and the error listener. get then blocks the
        // calling worker thread for up to TIME_LIMITATION (60) seconds.
        RequestFuture<byte[]> future = RequestFuture.newFuture();
        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, fileUrl, future, future);
        App.get().getQueue().add(request);
        try {
            byte[] data = future.get(TIME_LIMITATION, TimeUnit.SECONDS);
            if (data != null) {
                try (FileOutputStream output = new FileOutputStream(filePath)) {
                    output.write(data);
                } catch (IOException e) {
                    // A write failure gets its own report and skips the generic download-failed
                    // report below.
                    NonFatalErrorTracker.c(NonFatalErrorTracker.Ticket.GAA143, null, "save file failed");
                    return false;
                }
            }
            return true;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // down load failed
        }
        // Reached only after an interrupt, a Volley error surfaced as ExecutionException, or the
        // 60-second timeout.
        NonFatalErrorTracker.c(NonFatalErrorTracker.Ticket.GAA143, null, "download failed");
        return false;
    }
}
