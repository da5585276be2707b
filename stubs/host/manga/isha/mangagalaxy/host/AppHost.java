/*
 * Host stand-in: the part of a phone that starts this app, here under Robolectric. It starts the
 * stand-in API and points the app at it, creates the manifest's content provider (Picasso's) as
 * Android would, launches the manifest's launcher activity, and lets the main thread run.
 */
package manga.isha.mangagalaxy.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;


import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.di.NetworkModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class AppHost {
    public static final String PICASSO_AUTHORITY = "manga.isha.mangagalaxy.com.squareup.picasso";

    private AppHost() {
    }

    /** Starts the stand-in API; the app's next Retrofit calls it. */
    public static MangaApiServer startApi() throws IOException {
        MangaApiServer server = new MangaApiServer();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Launches the manifest's launcher activity and waits out its 5 s splash. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws ClassNotFoundException {
        Robolectric.setupContentProvider(PicassoProvider.class, PICASSO_AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** Runs the main thread in small steps until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main thread");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The titles that a list of feed rows shows, in order. */
    public static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int index = 0; index < list.getChildCount(); index++) {
            titles.add(((TextView) list.getChildAt(index).findViewById(R.id.name)).getText().toString());
        }
        return titles;
    }
}
