/*
 * Before each test it starts MangaApiServer, launches HomeActivity through AppHost and waits for
 * the feed's four rows; after each test it closes the server. The helpers reach screens through
 * the activity's fragment list, one container per pager page. They call idle after each action,
 * since clicks and fragment transactions take effect only when the main looper runs.
 */
package manga.isha.mangagalaxy.features;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.features.detail.DetailMainFragment;
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.host.MangaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app launched on the stand-in API, its feed loaded, and the steps that the tests take in it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    protected MangaApiServer api;
    protected HomeActivity activity;
    protected RecyclerView feed;

    @Before
    public void launch() throws Exception {
        api = AppHost.startApi();
        activity = AppHost.launch();
        feed = activity.findViewById(R.id.list);
        // Every test relies on the feed holding exactly four manga before it starts.
        AppHost.idleUntil(() -> feed.getChildCount() == 4);
    }

    @After
    public void stopApi() {
        api.close();
    }

    protected static void idle() {
        // Runs the tasks due now without advancing the clock, so delayed work still waits.
        shadowOf(getMainLooper()).idle();
    }

    /** The screen in the container of the page (0 Home, 1 Favourites, 2 More). */
    protected Fragment screen(int page) {
        // Relies on the support fragment manager listing the pager's containers in page order.
        Fragment container = activity.getSupportFragmentManager().getFragments().get(page);
        return container.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** Pops the back stack of the page's container, which makes the screen under it again. */
    protected void popPage(int page) {
        activity.getSupportFragmentManager().getFragments().get(page).getChildFragmentManager().popBackStack();
        idle();
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    protected static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    protected void tapTab(int id) {
        activity.findViewById(R.id.homeBottomNavigation).findViewById(id).performClick();
        idle();
    }

    /** The detail screen on the page, once its tabs are filled. */
    protected DetailMainFragment detailIn(int page) throws InterruptedException {
        DetailMainFragment detail = (DetailMainFragment) screen(page);
        AppHost.idleUntil(() -> ((ViewPager) detail.getView().findViewById(R.id.viewpager)).getAdapter() != null);
        return detail;
    }

    protected DetailMainFragment openFromFeed(int position) throws InterruptedException {
        // getChildAt counts the rows laid out on screen, so a position matches the adapter only
        // while the list is at its top.
        feed.getChildAt(position).performClick();
        idle();
        return detailIn(0);
    }

    /** Opens the chapter at the row of the Chapters tab of the manga at the feed's position. */
    protected SingleChapterFragment openChapter(int position, int row) throws InterruptedException {
        RecyclerView chapters = tab(openFromFeed(position), 1).getView().findViewById(R.id.chapterList);
        chapters.getChildAt(row).performClick();
        idle();
        // The chapter replaces the detail in page 0's container.
        return (SingleChapterFragment) screen(0);
    }

    protected static Fragment tab(DetailMainFragment detail, int position) {
        ViewPager pager = detail.getView().findViewById(R.id.viewpager);
        // Selecting the page first makes the pager create its fragment; instantiateItem then hands
        // back the one the adapter already holds for that position.
        pager.setCurrentItem(position);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }
}
