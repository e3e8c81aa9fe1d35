/*
 * Drives AdConfigManager.showInstallDialog against Robolectric's package manager and dialog
 * shadows. With the feature on and the target package absent, a dialog with the resource strings
 * appears, QTShow is logged and the package is remembered; each Install click opens the store page
 * and logs QTClick, and the listed files are migrated only once. After the package appears, the
 * poll thread logs QTInstalled and clears the remembered package. An installed package is launched
 * directly, and an off or empty flag or an empty package name does nothing.
 */
package com.e.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.e.app.GameActivity;
import com.stats.agent.BaseAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    private GameActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void launch() {
        // setup() runs create through resume, so SdkManager already holds this activity for the
        // helpers.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The events recorded since index from, as one string for contains checks.
     */
    private static String events(int from) {
        synchronized (BaseAgent.events) {
            return BaseAgent.events.subList(from, BaseAgent.events.size()).toString();
        }
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes());
        out.close();
    }

    private static void clickInstall() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void notInstalledShowsDialogOpensStoreMigratesOnceAndPollsForInstall() throws Exception {
        String pkg = "com.other.qt1";
        // Beside this app's data folder, where DataMigrator.readSharedData looks under the other
        // package's files directory.
        File source = new File(activity.getFilesDir().getParentFile().getParentFile(), pkg + "/files/qt1.dat");
        File copy = new File(activity.getFilesDir(), "qt1.dat");
        write(source, "v1");
        // Adds the name to the list the migration reads, so the file is copied into this app's
        // files directory.
        SdkManager.fileNames.add("qt1.dat");
        int n = BaseAgent.events.size();
        AdConfigManager.showInstallDialog("1", pkg, "1");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("New version", "A new version of the game is ready. Install it to keep playing.", "Install"),
                Arrays.asList(shadowOf(dialog).getTitle().toString(), shadowOf(dialog).getMessage().toString(), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        assertTrue(events(n).contains("QTShow {packagename=" + pkg + "}"));
        // The package stays remembered under armPackageKey until its install is seen.
        assertEquals(pkg, AdConfigManager.getString(AdConfigManager.armPackageKey));

        clickInstall();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getDataString());
        assertTrue(events(n).contains("QTClick {packagename=" + pkg + "}"));
        assertArrayEquals("v1".getBytes(), java.nio.file.Files.readAllBytes(copy.toPath()));
        // Changing the source shows whether a second click copies again.
        write(source, "v2");
        clickInstall(); // the dialog shows again; the data was already migrated
        assertArrayEquals("v1".getBytes(), java.nio.file.Files.readAllBytes(copy.toPath()));

        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        packages.installPackage(installed);
        // Wakes the poll thread so it checks for the package now.
        AdConfigManager.pollThread.interrupt();
        // Waits at most 500 × 20 ms, 10 s, for the poll thread.
        for (int i = 0; i < 500 && !events(n).contains("QTInstalled {packagename=" + pkg + "}"); i++) Thread.sleep(20);
        assertTrue(events(n).contains("QTInstalled {packagename=" + pkg + "}"));
        assertEquals("", AdConfigManager.getString(AdConfigManager.armPackageKey));
    }

    @Test
    public void installedIsLaunchedAndDisabledOrEmptyDoesNothing() {
        String pkg = "com.other.qt2";
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // A launcher intent filter lets getLaunchIntentForPackage find the main activity.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // An empty flag, a "0" flag and an empty package name are each turned away before any
        // dialog or launch.
        AdConfigManager.showInstallDialog("", pkg, "0");
        AdConfigManager.showInstallDialog("0", pkg, "0");
        AdConfigManager.showInstallDialog("1", "", "0");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AdConfigManager.showInstallDialog("1", pkg, "0");
        idle();
        // The installed package is launched at its main activity, with no dialog.
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
