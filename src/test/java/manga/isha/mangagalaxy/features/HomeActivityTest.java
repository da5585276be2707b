/*
 * Checks the home screen that LaunchedApp has started with its feed loaded: the splash handoff,
 * the three-page navigation, the feed's order and covers, recreation and the two-press back exit.
 * Each test starts from a fresh launch. Time moves only when Robolectric's main looper is idled.
 */
package manga.isha.mangagalaxy.features;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Arrays;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends LaunchedApp {

    @Test
    public void afterTheSplashTheBottomNavigationShowsOverThreePages() {
        BottomNavigationView navigation = activity.findViewById(R.id.homeBottomNavigation);
        assertEquals(View.GONE, activity.findViewById(R.id.splashView).getVisibility());
        assertEquals(View.VISIBLE, navigation.getVisibility());
        // Menu items and pages must stay equal in number, since a tab selects the page at its
        // index.
        assertEquals(3, navigation.getMenu().size());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void aRecreatedActivityRestoresNoPagesAndStartsAgainFromTheSplash() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting first lets the original launch leave its splash, so the check below shows the
        // splash coming back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomeActivity recreated = controller.recreate().get();
        // Nothing from the first instance survives: no pages are restored, and the new activity
        // loads the feed again after its own splash.
        assertTrue(recreated.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.splashView).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.idleUntil(() -> ((ViewGroup) recreated.findViewById(R.id.list)).getChildCount() == 4);
    }

    @Test
    public void aTappedTabShowsItsPageAndIsChecked() {
        BottomNavigationView navigation = activity.findViewById(R.id.homeBottomNavigation);
        ViewPager pager = activity.findViewById(R.id.pager);
        tapTab(R.id.more);
        // Tapping a tab moves the pager to that tab's index and checks only that menu item.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        tapTab(R.id.download);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(navigation.getMenu().getItem(1).isChecked());
        assertFalse(navigation.getMenu().getItem(2).isChecked());
    }

    @Test
    public void theHomeFeedShowsTheCatalogueHighestHitsFirst() throws Exception {
        // Highest hits come first, and the feed cuts a title to its first 24 characters and adds
        // four dots.
        assertEquals(Arrays.asList("The Hundred Nights of th....", "Iron Tide", "Paper Cranes", "Moonlit Garden"),
                AppHost.titles(feed));
        // The first row shows its manga's categories as a list's text.
        assertEquals("[Adventure, Fantasy]", text(screen(0), R.id.id));
        // A manga without an image gets the placeholder.
        ImageView cover = feed.getChildAt(3).findViewById(R.id.img);
        // The cover loads asynchronously, so the test waits for a bitmap before checking which
        // resource made it.
        AppHost.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.ic_placeholder, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Double tap to exit"));
        assertFalse(activity.isFinishing());
        // After 2.1 seconds the first press has expired, so this press counts as a new first one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // This press comes 1.5 seconds after the previous one, inside the two-second window, so
        // the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
