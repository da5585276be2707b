/*
 * Host stand-in: the app's start here. Under Robolectric, it starts the stand-in API, launches the
 * app through the manifest's launcher activity, waits out the splash and the first load, and
 * prints the titles that the Home page shows, in order. Run by the README's start command.
 */
package manga.isha.mangagalaxy.host;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import manga.isha.mangagalaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStart {
    @Test
    public void start() throws Exception {
        try (MangaApiServer api = AppHost.startApi()) {
            Activity activity = AppHost.launch();
            RecyclerView list = activity.findViewById(R.id.list);
            AppHost.idleUntil(() -> list.getChildCount() > 0);
            System.out.println("Home:");
            for (String title : AppHost.titles(list)) {
                System.out.println("  " + title);
            }
        }
    }
}
