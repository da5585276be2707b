package manga.isha.mangagalaxy.features.downloads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.features.HomeActivity;
import manga.isha.mangagalaxy.features.detail.DetailMainFragment;
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.host.MangaApiServer;
import manga.isha.mangagalaxy.model.Manga;
import manga.isha.mangagalaxy.utils.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final SharedPrefManager favourites = new SharedPrefManager();
    private MangaApiServer api;
    private HomeActivity activity;
    private RecyclerView feed;

    @Before
    public void launch() throws Exception {
        api = AppHost.startApi();
        activity = AppHost.launch();
        feed = activity.findViewById(R.id.list);
        AppHost.idleUntil(() -> feed.getChildCount() == 4);
    }

    @After
    public void stopApi() {
        api.close();
    }

    private Fragment screen(int page) {
        Fragment container = activity.getSupportFragmentManager().getFragments().get(page);
        return container.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private void tapTab(int id) {
        activity.findViewById(R.id.homeBottomNavigation).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the confirming dialog that is open, and returns its message. */
    private String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return message;
    }

    private int icon(Fragment fragment) {
        return shadowOf(((ImageView) fragment.getView().findViewById(R.id.favBtn)).getDrawable()).getCreatedFromResId();
    }

    private DetailMainFragment openDetail(int page) throws Exception {
        DetailMainFragment detail = (DetailMainFragment) screen(page);
        AppHost.idleUntil(() -> ((ViewPager) detail.getView().findViewById(R.id.viewpager)).getAdapter() != null);
        return detail;
    }

    private Fragment tab(DetailMainFragment detail, int position) {
        ViewPager pager = detail.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void theDetailsFavouriteButtonConfirmsThenAddsOrRemoves() throws Exception {
        feed.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment details = tab(openDetail(0), 0);
        click(details, R.id.favBtn);
        assertEquals("Are you sure you want to add this Manga to favourites?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertNull(favourites.getFavorites(activity));
        click(details, R.id.favBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("5f1a01"), favourites.getFavorites(activity));
        assertEquals(R.drawable.ic_fav_red, icon(details));
        click(details, R.id.favBtn);
        assertEquals("Are you sure you want to remove this Manga to favourites?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of(), favourites.getFavorites(activity));
        assertEquals(R.drawable.ic_fav, icon(details));
    }

    @Test
    public void theChapterScreensFavouriteButtonAddsTheManga() throws Exception {
        feed.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView chapters = tab(openDetail(0), 1).getView().findViewById(R.id.chapterList);
        chapters.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        SingleChapterFragment chapter = (SingleChapterFragment) screen(0);
        click(chapter, R.id.favBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("5f1a02"), favourites.getFavorites(activity));
        assertEquals(R.drawable.ic_fav_yello, icon(chapter));
    }

    @Test
    public void theFavouritesPageOpensAFavouriteAndItsBackButtonReturns() throws Exception {
        favourites.addFavorite(activity, "5f1a04");
        favourites.addFavorite(activity, "5f1a01");
        tapTab(R.id.download);
        RecyclerView list = screen(1).getView().findViewById(R.id.favsList);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("The Hundred Nights of th....", "Moonlit Garden"), AppHost.titles(list));
        list.getChildAt(1).performClick();
        AppHost.idleUntil(() -> screen(1) instanceof DetailMainFragment);
        DetailMainFragment detail = openDetail(1);
        assertEquals("Moonlit Garden", ((TextView) tab(detail, 0).getView().findViewById(R.id.title)).getText().toString());
        click(detail, R.id.backBtn);
        RecyclerView again = screen(1).getView().findViewById(R.id.favsList);
        assertEquals(2, again.getChildCount());
    }

    @Test
    public void theFavouritesPageSaysSoWhenNothingWasEverStored() {
        tapTab(R.id.download);
        assertEquals("No favs so far!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMorePageLinksOpenTheSiteAndThePrivacyPolicy() {
        tapTab(R.id.more);
        click(screen(2), R.id.mgEdenLink);
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.mangaeden.com", site.getDataString());
        click(screen(2), R.id.privPolicy);
        assertEquals("https://app-privacy.example/policy/home", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storedFavouritesAreAddedRemovedOnceAndFilterTheFeedInItsOrder() {
        favourites.addFavorite(activity, "5f1a03");
        favourites.addFavorite(activity, "5f1a01");
        favourites.addFavorite(activity, "5f1a03");
        favourites.removeFavorite(activity, "5f1a03");
        List<String> stored = favourites.getFavorites(activity);
        assertEquals(List.of("5f1a01", "5f1a03"), stored);
        List<Manga> mainList = activity.getMainList();
        List<Manga> kept = ((FavsFragment) screen(1)).findFavItems(mainList, Arrays.asList("5f1a03", "5f1a01", "5f1a03"));
        assertEquals(2, kept.size());
        assertEquals(mainList.get(0), kept.get(0));
        assertEquals(mainList.get(2), kept.get(1));
    }
}
