/*
 * Drives search, sorting, the detail tabs, the chapter list and the chapter reader against the API
 * that LaunchedApp serves, comparing the exact texts the screens show. The helpers pick an item in
 * the latest dialog, build a two-finger pinch from raw MotionEvents and read how wide
 * TouchImageView draws its image. Some tests post a hand-built response to a screen's LiveData to
 * reach states that the served data does not produce, and idle then delivers it.
 */
package manga.isha.mangagalaxy.features.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import manga.isha.mangagalaxy.R;
import manga.isha.mangagalaxy.features.LaunchedApp;
import manga.isha.mangagalaxy.features.feed.FeedFragment;
import manga.isha.mangagalaxy.host.AppHost;
import manga.isha.mangagalaxy.model.ChapterPagesResponse;
import manga.isha.mangagalaxy.model.DetailResponse;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class BrowseTest extends LaunchedApp {

    private void pickInDialog(int position) {
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the row's view from the adapter and passes the position as both position and id,
        // which fires the dialog's item listener.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        idle();
    }

    /** Two fingers down on the view, then moved apart through the given spans. */
    private static void pinch(View view, float... spans) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int index = 0; index < spans.length; index++) {
            for (int pointer = 0; pointer < 2; pointer++) {
                properties[pointer] = new MotionEvent.PointerProperties();
                properties[pointer].id = pointer;
                coords[pointer] = new MotionEvent.PointerCoords();
                // The pointers sit on the view's horizontal centre line, span apart; for span 200
                // on a view 1000 pixels wide they are at 400 and 600.
                coords[pointer].x = view.getWidth() / 2f + (pointer == 0 ? -spans[index] : spans[index]) / 2;
                coords[pointer].y = view.getHeight() / 2f;
            }
            // The first step puts pointer 1 down, its index packed into the action bits; every
            // later step is a move.
            int action = index == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (index == 0) {
                // A gesture must open with ACTION_DOWN for the first pointer before a second can
                // join.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, coords[0].x, coords[0].y, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(0, index, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        // Ends the gesture, so the next pinch starts a fresh one.
        view.dispatchTouchEvent(MotionEvent.obtain(0, spans.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static float drawnWidth(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Scale times intrinsic width gives the width on screen, since the matrix here only scales
        // and moves.
        return values[Matrix.MSCALE_X] * view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void searchOffersTitlesAndOpensThePickedManga() throws Exception {
        View searchIcon = activity.findViewById(R.id.searchIcon);
        AutoCompleteTextView search = activity.findViewById(R.id.search);
        // The search field stays hidden until the icon is tapped.
        searchIcon.performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("Pap");
        // Suggestions are filtered off the main thread, so the test waits for the adapter to
        // shrink to the one match.
        AppHost.idleUntil(() -> search.getAdapter().getCount() == 1);
        assertEquals("Paper Cranes", search.getAdapter().getItem(0));
        search.showDropDown();
        idle();
        // With the drop-down showing, the down key selects its first suggestion and Enter picks
        // it, which opens that manga.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        idle();
        DetailMainFragment detail = (DetailMainFragment) screen(0);
        // The detail replaces the feed in page 0's container and fills its toolbar once it has
        // loaded.
        AppHost.idleUntil(() -> text(detail, R.id.toolbarTitle).equals("Paper Cranes"));
    }

    @Test
    public void sortingReordersTheGridAndSaysSo() {
        activity.findViewById(R.id.filterIcon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sort by :", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        pickInDialog(0);
        // Choice 0 sorts by title, A to Z, and progressText names the order.
        assertEquals("Sorting by : A to Z", ((TextView) activity.findViewById(R.id.progressText)).getText().toString());
        assertEquals(Arrays.asList("Iron Tide", "Moonlit Garden", "Paper Cranes", "The Hundred Nights of th...."),
                AppHost.titles(feed));
        activity.findViewById(R.id.filterIcon).performClick();
        pickInDialog(1);
        // Choice 1 puts the hits order back; the text is compared exactly, spacing included.
        assertEquals("Sorting by :  Hits", ((TextView) activity.findViewById(R.id.progressText)).getText().toString());
        assertEquals(Arrays.asList("The Hundred Nights of th....", "Iron Tide", "Paper Cranes", "Moonlit Garden"),
                AppHost.titles(feed));
    }

    @Test
    public void theDetailShowsTitleTabsAndTheManga() throws Exception {
        DetailMainFragment detail = openFromFeed(0);
        // The toolbar keeps the title's first 26 characters and adds four dots, two more than the
        // feed keeps.
        assertEquals("The Hundred Nights of the ....", text(detail, R.id.toolbarTitle));
        TabLayout tabs = detail.getView().findViewById(R.id.tabs);
        assertEquals("Details", tabs.getTabAt(0).getText().toString());
        assertEquals("Chapters", tabs.getTabAt(1).getText().toString());
        Fragment details = tab(detail, 0);
        assertEquals("The Hundred Nights of the Silver Lantern", text(details, R.id.title));
        assertEquals("Artist:  Rin Aoki", text(details, R.id.artist));
        assertEquals("Author:  Sora Mitsui", text(details, R.id.author));
        // Each row is its label plus the value, compared as it is, inner spacing included.
        assertEquals("Description:  A lantern maker's apprentice follows the  silver  lights through a hundred nights.",
                text(details, R.id.desc));
        assertEquals("Released:  2009", text(details, R.id.released));
        assertEquals("Category:  [Adventure, Fantasy]", text(details, R.id.categories));
        assertEquals("Hits:  9120", text(details, R.id.hits));
    }

    @Test
    public void theRowsThatTheApiLeavesOutAreHidden() throws Exception {
        Fragment details = tab(openFromFeed(3), 0);
        assertEquals("Moonlit Garden", text(details, R.id.title));
        // INVISIBLE rather than GONE, so the hidden rows keep their place in the layout.
        assertEquals(View.INVISIBLE, details.getView().findViewById(R.id.artist).getVisibility());
        assertEquals(View.INVISIBLE, details.getView().findViewById(R.id.desc).getVisibility());
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.author).getVisibility());
    }

    @Test
    public void theChaptersTabListsTheChapters() throws Exception {
        RecyclerView chapters = tab(openFromFeed(0), 1).getView().findViewById(R.id.chapterList);
        assertEquals(2, chapters.getChildCount());
        View untitled = chapters.getChildAt(0);
        // A chapter without a title shows its number as its name; Gson reads numbers in the
        // untyped chapter rows as Double, hence the .0.
        assertEquals("Chapter No. : 2.0", ((TextView) untitled.findViewById(R.id.chapNumber)).getText().toString());
        assertEquals("2.0", ((TextView) untitled.findViewById(R.id.name)).getText().toString());
        assertEquals("Released on : Jan 01, 2015", ((TextView) untitled.findViewById(R.id.relDate)).getText().toString());
        assertEquals("The First Light Over the Harbour", ((TextView) chapters.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void releaseDatesAreReadUnderANonEnglishLocale() throws Exception {
        RecyclerView chapters = tab(openFromFeed(0), 1).getView().findViewById(R.id.chapterList);
        // The month name follows the device locale, here French, while the label stays English.
        assertEquals("Released on : janv. 01, 2015", ((TextView) chapters.getChildAt(0).findViewById(R.id.relDate)).getText().toString());
    }

    @Test
    public void aChapterWhoseTimeCannotBeReadShowsNotAvailable() throws Exception {
        RecyclerView chapters = tab(openFromFeed(1), 1).getView().findViewById(R.id.chapterList);
        // When a row's release time can't be read, the date part shows N/A.
        assertEquals("Released on : N/A", ((TextView) chapters.getChildAt(0).findViewById(R.id.relDate)).getText().toString());
    }

    @Test
    public void aMangaWithoutChaptersShowsItsPageInTheWebView() throws Exception {
        Fragment chapters = tab(openFromFeed(2), 1);
        WebView webView = chapters.getView().findViewById(R.id.webView);
        // With no chapters, the tab hides its list and loads the manga's url in the web view.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, chapters.getView().findViewById(R.id.chapterList).getVisibility());
        assertEquals("https://example.org/manga/paper-cranes", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDetailWithoutAChapterListShowsItsPageInTheChaptersTab() throws Exception {
        DetailMainFragment detail = openFromFeed(1);
        // Only title and url are set, so chapters is null; postValue delivers on the main looper,
        // hence the idle.
        detail.getViewModel().getDetail().postValue(new DetailResponse("Iron Tide", null, null, null, null, null, null, null,
                "https://example.org/manga/iron-tide", null));
        idle();
        WebView webView = tab(detail, 1).getView().findViewById(R.id.webView);
        // With a null chapter list the Chapters tab still falls back to the url.
        assertEquals("https://example.org/manga/iron-tide", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void chapterPagesWithoutImagesLeaveThePageListEmpty() throws Exception {
        SingleChapterFragment chapter = openChapter(0, 1);
        RecyclerView pages = chapter.getView().findViewById(R.id.chapterList);
        // Waits for the chapter's three pages before replacing the response.
        AppHost.idleUntil(() -> pages.getAdapter().getItemCount() == 3);
        // A response with a null page list must empty the adapter rather than keep the old pages.
        chapter.getViewModel().getChapterPagesResponse().postValue(new ChapterPagesResponse((List<List<Object>>) null));
        idle();
        assertEquals(0, pages.getAdapter().getItemCount());
    }

    @Test
    public void aFeedWhoseViewIsMadeAgainShowsEachMangaOnce() throws Exception {
        openFromFeed(2);
        // Popping the detail makes the feed's view anew.
        popPage(0);
        RecyclerView list = screen(0).getView().findViewById(R.id.list);
        AppHost.idleUntil(() -> list.getChildCount() == 4);
        // Four, not eight: the remade view must not add the list a second time.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aChapterOpensItsPagesAndTheBackButtonsReturnToDetailAndFeed() throws Exception {
        SingleChapterFragment chapter = openChapter(0, 1);
        // The chapter's title is cut like the detail toolbar's, to 26 characters plus four dots.
        assertEquals("The First Light Over the H....", text(chapter, R.id.toolbarTitle));
        RecyclerView pages = chapter.getView().findViewById(R.id.chapterList);
        AppHost.idleUntil(() -> pages.getAdapter().getItemCount() == 3);
        // A second idle lets the rows lay out before the first one is read.
        idle();
        TouchImageView page = pages.getChildAt(0).findViewById(R.id.chapterImg);
        // The page's image stands in for the CDN's, which can't be reached from here.
        page.setImageResource(R.drawable.ic_placeholder);
        idle();
        // Without a drawable onScaleBegin would refuse the pinch. The step to 400 only starts the
        // gesture, so the scale is 600 over 400, 1.5, and the fitted image fills the view's width.
        pinch(page, 200, 400, 600);
        assertEquals(1.5f * page.getWidth(), drawnWidth(page), 1f);
        // zoom is already 1.5. 4000 over 400 is 10, or 15 in total, which is clamped to 4, so this
        // step scales by 4 over 1.5.
        pinch(page, 200, 400, 4000);
        assertEquals(4f * page.getWidth(), drawnWidth(page), 1f);

        // Back from the chapter shows its manga's detail again in page 0's container.
        chapter.getView().findViewById(R.id.backBtn).performClick();
        idle();
        DetailMainFragment detail = (DetailMainFragment) screen(0);
        AppHost.idleUntil(() -> text(detail, R.id.toolbarTitle).startsWith("The Hundred Nights"));
        Fragment details = tab(detail, 0);
        assertEquals("The Hundred Nights of the Silver Lantern", text(details, R.id.title));
        // The tab shows in the new detail screen, not in the one that the chapter replaced.
        assertEquals(detail.getView().findViewById(R.id.viewpager), details.getView().getParent());

        // Back from the detail returns to the feed, which shows its four rows again.
        detail.getView().findViewById(R.id.backBtn).performClick();
        idle();
        FeedFragment home = (FeedFragment) screen(0);
        RecyclerView list = home.getView().findViewById(R.id.list);
        AppHost.idleUntil(() -> list.getChildCount() == 4);
    }
}
