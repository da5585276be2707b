package manga.isha.mangagalaxy.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.host.MangaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private MangaApiServer api;
    private HomeActivity activity;

    @Before
    public void launch() throws Exception {
        api = AppHost.startApi();
        activity = AppHost.launch();
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void afterTheSplashTheBottomNavigationShowsOverThreePages() {
        BottomNavigationView navigation = activity.findViewById(R.id.homeBottomNavigation);
        assertEquals(View.GONE, activity.findViewById(R.id.splashView).getVisibility());
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertEquals(3, navigation.getMenu().size());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
