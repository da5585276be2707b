package manga.isha.mangagalaxy.features.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.features.HomeActivity;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.host.MangaApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedViewModelTest {

    /**
     * Expects the Home fragment to be the activity's first fragment and the feed to sit in its
     * child container.
     */
    private static FeedFragment feed(HomeActivity activity) {
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        return (FeedFragment) home.getChildFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aPageOfTheListIsPostedAlone() throws Exception {
        try (MangaApiServer api = AppHost.startApi()) {
            // A view model of its own, on the app's API: the feed's loads of the whole list can't
            // overwrite the page's post before it is seen.
            FeedViewModel viewModel = new FeedViewModel();
            viewModel.setMangaApi(feed(AppHost.launch()).viewModel.getMangaApi());
            List<String> titles = new ArrayList<>();
            viewModel.getList().observeForever(
                    response -> response.getManga().forEach(manga -> titles.add(manga.getT())));
            viewModel.getListByPage("1");
            AppHost.idleUntil(() -> !titles.isEmpty());
            // The expected titles are one page only, not the whole list that the launched feed
            // loads for itself.
            assertEquals(List.of("Paper Cranes", "Moonlit Garden"), titles);
        }
    }

    @Test
    public void withTheServerGoneTheErrorIsPostedAndTheFeedStaysEmpty() throws Exception {
        // Starting and closing the server at once leaves the base URL pointing at a port that no
        // longer answers, so every call of the launched app fails.
        AppHost.startApi().close();
        HomeActivity activity = AppHost.launch();
        FeedViewModel viewModel = feed(activity).viewModel;
        AppHost.idleUntil(() -> viewModel.getError().getValue() != null);
        assertNotNull(viewModel.getError().getValue());
        // The list LiveData never received a value, so the feed's adapter also has no rows.
        assertNull(viewModel.getList().getValue());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
