package com.hn.qiangzi.appupdate.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the app-update library's download manager (not served), under the obfuscated names
 * its caller uses (DrawerActivity.startUpgradeDownload): a builder from a(context), each setter
 * returning this, and c() to start. c() downloads the APK from the URL on a background thread into
 * the app's cache folder (external, else internal) under the given file name, then, on the main
 * thread, hands it to the package installer: an ACTION_VIEW intent of the file with the APK mime
 * type, started on the context. A failed download is logged and opens nothing.
 */
public class a_2 {
    private static final String TAG = "AppUpdate";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The APK's file name in the cache folder. */
    private String apkName;
    /** The APK's download URL. */
    private String apkUrl;
    /** The small icon of the download's notification (a drawable/mipmap id; kept only). */
    private int smallIcon;
    /** A switch the caller turns on right after the small icon (a(true); kept only). */
    private boolean option;
    /** The download's configuration (kept only). */
    private com.hn.qiangzi.appupdate.config.a_2 configuration;
    /** The new version's code (kept only). */
    private int apkVersionCode;
    /** The new version's name. */
    private String apkVersionName;
    /** The new version's description (what it changes). */
    private String apkDescription;

    private a_2(Context context) {
        this.context = context;
    }

    /**
     * A new download for the context the installer is started on.
     */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Sets the file name. */
    public a_2 b(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** Sets the download URL. */
    public a_2 a(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Sets the small icon. */
    public a_2 b(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public a_2 a(boolean option) {
        this.option = option;
        return this;
    }

    /** Sets the configuration. */
    public a_2 a(com.hn.qiangzi.appupdate.config.a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Sets the new version's code. */
    public a_2 a(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    /** Sets the new version's name. */
    public a_2 d(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** Sets the new version's description. */
    public a_2 e(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /**
     * Starts the download; the installer opens when it is complete.
     */
    public void c() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apkFile = new File(dir, apkName);
        final String url = apkUrl;
        Log.i(TAG, "downloading version " + apkVersionName + ": " + apkDescription);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, apkFile);
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(apkFile);
                    }
                });
            }
        }, "AppUpdate-download").start();
    }

    private static void download(String url, File apkFile) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            File partFile = new File(apkFile.getPath() + ".part");
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (apkFile.exists() && !apkFile.delete() || !partFile.renameTo(apkFile)) {
                throw new IOException("cannot write " + apkFile);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
