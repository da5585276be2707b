package manga.isha.mangagalaxy.features.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.features.LaunchedApp;
import manga.isha.mangagalaxy.features.detail.DetailMainFragment;
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.model.Manga;
import manga.isha.mangagalaxy.utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends LaunchedApp {
    /**
     * The tests read through this what the app's buttons stored, and seed or change favourites
     * behind the app's back with it.
     */
    private final SharedPrefManager favourites = new SharedPrefManager();

    /** Answers the confirming dialog that is open, and returns its message. */
    private String answer(int button) {
        // Only the most recently shown dialog is answered, so this must be called right after the
        // click that opened the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the click, while the dialog is still showing.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        idle();
        return message;
    }

    /** Stores the ids as favourites, in order, opens the Favourites page and returns its list. */
    private RecyclerView favouritesPageWith(String... ids) {
        for (String id : ids) {
            favourites.addFavorite(activity, id);
        }
        tapTab(R.id.download);
        idle();
        // The Favourites tab shows its page as screen(1); favsList is that page's list of rows.
        return screen(1).getView().findViewById(R.id.favsList);
    }

    private int icon(Fragment fragment) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so tests
        // compare R.drawable ids rather than images.
        return shadowOf(((ImageView) fragment.getView().findViewById(R.id.favBtn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDetailsFavouriteButtonConfirmsThenAddsOrRemoves() throws Exception {
        // The details of the feed's first manga, whose id the assertions below expect to be
        // 5f1a01.
        Fragment details = tab(openFromFeed(0), 0);
        click(details, R.id.favBtn);
        // The negative button must store nothing: getFavorites gives null while nothing was ever
        // stored, but an empty list once the last id is removed, as at the end of this test.
        assertEquals("Are you sure you want to add this Manga to favourites?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertNull(favourites.getFavorites(activity));
        click(details, R.id.favBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("5f1a01"), favourites.getFavorites(activity));
        // On the details screen ic_fav_red marks a favourite and ic_fav a manga that isn't one.
        assertEquals(R.drawable.ic_fav_red, icon(details));
        click(details, R.id.favBtn);
        assertEquals("Are you sure you want to remove this Manga to favourites?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of(), favourites.getFavorites(activity));
        assertEquals(R.drawable.ic_fav, icon(details));
    }

    @Test
    public void theChapterScreensFavouriteButtonAddsTheManga() throws Exception {
        // A chapter of the feed's second manga, so the stored id is expected to be 5f1a02.
        SingleChapterFragment chapter = openChapter(1, 0);
        click(chapter, R.id.favBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("5f1a02"), favourites.getFavorites(activity));
        // The chapter screen marks a favourite with ic_fav_yello, not with the details screen's
        // ic_fav_red.
        assertEquals(R.drawable.ic_fav_yello, icon(chapter));
    }

    @Test
    public void theFavouritesPageOpensAFavouriteAndItsBackButtonReturns() throws Exception {
        // Rows come in the order the ids were stored, so row 1 is Moonlit Garden (5f1a01).
        RecyclerView list = favouritesPageWith("5f1a04", "5f1a01");
        // The row shows the first title cut short and ending in four dots.
        assertEquals(Arrays.asList("The Hundred Nights of th....", "Moonlit Garden"), AppHost.titles(list));
        list.getChildAt(1).performClick();
        // The detail replaces screen(1) only once its load has finished, so the test waits for it
        // rather than checking at once.
        AppHost.idleUntil(() -> screen(1) instanceof DetailMainFragment);
        DetailMainFragment detail = detailIn(1);
        assertEquals("Moonlit Garden", text(tab(detail, 0), R.id.title));
        click(detail, R.id.backBtn);
        // The list is looked up afresh after going back rather than through the earlier reference,
        // and both stored rows must be shown again.
        RecyclerView again = screen(1).getView().findViewById(R.id.favsList);
        assertEquals(2, again.getChildCount());
    }

    @Test
    public void aFavouriteWhoseDetailCannotBeLoadedSaysSoAndStopsTheProgress() throws Exception {
        RecyclerView list = favouritesPageWith("5f1a04");
        // With the server closed the detail load fails, so the progress bar shown on the click
        // must be hidden again and an error toast shown.
        api.close();
        list.getChildAt(0).performClick();
        View progress = screen(1).getView().findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppHost.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("Ermm...please try again in a bit!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouritesPageMadeAgainAfterADetailDoesNotOpenItAgain() throws Exception {
        favouritesPageWith("5f1a04").getChildAt(0).performClick();
        AppHost.idleUntil(() -> screen(1) instanceof DetailMainFragment);
        // After going back, screen(1) must again be the Favourites page and must not open the
        // detail it opened last time.
        popPage(1);
        assertTrue(screen(1) instanceof FavsFragment);
    }

    @Test
    public void aFavouriteRemovedElsewhereLeavesTheFavouritesPage() {
        RecyclerView list = favouritesPageWith("5f1a01");
        assertEquals(1, list.getChildCount());
        // The removal bypasses the page; leaving for Home and coming back makes the same list
        // reload the stored ids, which no longer hold 5f1a01.
        favourites.removeFavorite(activity, "5f1a01");
        tapTab(R.id.home);
        tapTab(R.id.download);
        idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void theFavouritesPageSaysSoWhenNothingWasEverStored() {
        // Nothing is stored in this test, so the page has no list to show and reports it with a
        // toast instead.
        tapTab(R.id.download);
        assertEquals("No favs so far!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMorePageLinksOpenTheSiteAndThePrivacyPolicy() {
        // The More page is screen(2); each link must start an ACTION_VIEW activity carrying its
        // address.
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
        // The assertion expects a repeated add to be kept and one removal to take out only the
        // first copy: [03], then [03, 01], then [03, 01, 03], then [01, 03].
        favourites.addFavorite(activity, "5f1a03");
        favourites.addFavorite(activity, "5f1a01");
        favourites.addFavorite(activity, "5f1a03");
        favourites.removeFavorite(activity, "5f1a03");
        List<String> stored = favourites.getFavorites(activity);
        assertEquals(List.of("5f1a01", "5f1a03"), stored);
        List<Manga> mainList = activity.getMainList();
        // findFavItems keeps feed entries in the feed's order, not the ids' order, and each only
        // once despite the repeated id: 5f1a01 at index 0 and 5f1a03 at index 2 of the main list
        // give those two, in that order.
        List<Manga> kept = ((FavsFragment) screen(1)).findFavItems(mainList, Arrays.asList("5f1a03", "5f1a01", "5f1a03"));
        assertEquals(2, kept.size());
        assertEquals(mainList.get(0), kept.get(0));
        assertEquals(mainList.get(2), kept.get(1));
    }
}
