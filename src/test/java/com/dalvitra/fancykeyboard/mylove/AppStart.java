package com.dalvitra.fancykeyboard.mylove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.melvetia.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import themeservice.ThemeService;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity with
 * the launcher intent, lets each screen hand off and prints the screen it reaches. The README's
 * start command runs it; it is not part of the test run. The tests start the app through it too.
 * It points the app at the theme service stand-in, on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    // The theme service stand-in, over an empty folder at first
    public static final File themes;
    static final ThemeService service;

    static {
        // Static initialisers cannot throw checked exceptions, so IOException is rethrown
        // unchecked. The folder and service are made once per class load.
        try {
            themes = Files.createTempDirectory("themes").toFile();
            service = new ThemeService(themes, 0, AppConfig.userId, AppConfig.password);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity launch() {
        // AppConfig fields are static; they are set on every launch so the app talks to this
        // service.
        AppConfig.serviceUrl = service.url() + "AppDataAccessService.asmx";
        AppConfig.baseUrl = service.url();
        Context context = RuntimeEnvironment.getApplication();
        // Needs a launcher activity in the manifest; otherwise the intent is null.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    // Starts the activity that an intent names, as the host does
    public static Activity open(Intent intent) {
        try {
            // The intent must name its component; the class is loaded from that name.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // Lets the screen's own waits run out and opens the screen it hands off to, if any
    public static Activity next(Activity activity) {
        // Advances the main looper's clock by 2 seconds, running only what falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null ends the chain: either nothing was started, or the intent has no component, such as
        // a store link.
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    public static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network reads as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void installKeyboardApp() {
        install(RuntimeEnvironment.getApplication().getString(R.string.packagename));
    }

    @Test
    public void start() {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getSimpleName());
        for (Activity next = next(activity); next != null; next = next(next)) {
            activity = next;
        }
        System.out.println("Reached " + activity.getClass().getSimpleName());
    }
}
