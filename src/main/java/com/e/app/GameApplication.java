/*
 * Tracks whether the app is in the background and reports each switch to native code through
 * platform.SendMessage2Cpp. Screen-off broadcasts and low-memory trims set the isBackground flag
 * and send applicationEnterBackground. The next resumed activity clears the flag and sends
 * applicationEnterForeground. Because every path checks the shared flag first, repeated background
 * signals produce one message until a resume comes between them. attachBaseContext installs
 * MultiDex before onCreate starts the ad SDK and registers both listeners.
 */
package com.e.app;

import game.sdk.bridge.platform;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

public class GameApplication extends Application
{
    /**
     * Shared by the lifecycle callback, the screen-off receiver and onTrimMemory; it starts false,
     * so a resume before any background signal sends nothing.
     */
    private boolean isBackground = false;

    @Override
    public void onCreate()
    {
        super.onCreate();

        AdNetworkInitializer.initAdNetwork(this);
        listenForForeground();
        listenForScreenTurningOff();

        try
        {
            // Class.forName initializes the class, so AsyncTask's static state is set up here on
            // the thread running onCreate; a failure is only printed and startup continues.
            Class.forName("android.os.AsyncTask");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only onActivityResumed does any work; entering the background is detected by screen-off and
     * memory trims instead of pause or stop, so the other callbacks stay empty.
     */
    private void listenForForeground()
    {
        GameApplication.this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
            }

            public void onActivityDestroyed(Activity activity)
            {
            }

            public void onActivityPaused(Activity activity)
            {
            }

            public void onActivityResumed(Activity activity)
            {
                // Example: the screen turns off (flag set true, background sent), then the user
                // unlocks and the activity resumes (flag set false, foreground sent); a further
                // resume sends nothing.
                if (GameApplication.this.isBackground)
                {
                    GameApplication.this.isBackground = false;
                    GameApplication.this.notifyForeground();
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
            }

            public void onActivityStarted(Activity activity)
            {
            }

            public void onActivityStopped(Activity activity)
            {
            }
        });
    }

    /**
     * ACTION_SCREEN_OFF is delivered only to receivers registered at runtime like this one, not to
     * receivers declared in the manifest.
     */
    private void listenForScreenTurningOff()
    {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // A second screen-off while the flag is still set sends no further message.
                if (!GameApplication.this.isBackground)
                {
                    GameApplication.this.isBackground = true;
                    GameApplication.this.notifyBackground();
                }
            }
        }, intentFilter);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // The flag check keeps it to one notification.
        if (((level == TRIM_MEMORY_UI_HIDDEN) || (level == TRIM_MEMORY_COMPLETE) || (level == TRIM_MEMORY_MODERATE) || (level == TRIM_MEMORY_BACKGROUND)) && (!this.isBackground))
        {
            this.isBackground = true;
            this.notifyBackground();
        }
    }

    private void notifyForeground()
    {
        platform.SendMessage2Cpp("applicationEnterForeground", "");
    }

    private void notifyBackground()
    {
        platform.SendMessage2Cpp("applicationEnterBackground", "");
    }

    /**
     * Reports the last transition sent to native code, not the activity state read directly.
     */
    public boolean isBackground()
    {
        return this.isBackground;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded once onCreate and the SDK initializers reference them.
        androidx.multidex.MultiDex.install(this);
    }

    // Copies libs.apk from the assets and installs it as the parent of the app class loader
    private void dexTool()
    {
        File libsDir = new File(this.getFilesDir(), "dlibs");
        libsDir.mkdir();
        File apkFile = new File(libsDir, "libs.apk");
        File optDir = new File(libsDir, "opt");
        optDir.mkdir();
        try
        {
            InputStream input = this.getAssets().open("libs.apk");
            if (apkFile.length() != input.available())
            {
                FileOutputStream output = new FileOutputStream(apkFile);
                byte[] buffer = new byte[4096];
                for (; ; )
                {
                    int read = input.read(buffer);
                    if (read == -1)
                        break;
                    output.write(buffer, 0, read);
                }
                output.close();
            }
            input.close();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        ClassLoader classLoader = getClassLoader();
        ApplicationInfo applicationInfo = getApplicationInfo();
        // Above Froyo the system native library directory is used; otherwise a path is built from
        // the package name.
        String libraryPath = (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? applicationInfo.nativeLibraryDir : "/data/data/" + applicationInfo.packageName + "/lib/");
        DexClassLoader dexClassLoader = new DexClassLoader(apkFile.getAbsolutePath(), optDir.getAbsolutePath(), libraryPath, classLoader.getParent());
        try
        {
            Field parentField = ClassLoader.class.getDeclaredField("parent");
            parentField.setAccessible(true);
            parentField.set(classLoader, dexClassLoader);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
