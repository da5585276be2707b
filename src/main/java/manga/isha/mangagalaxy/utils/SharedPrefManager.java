/*
 * Keeps a list of favourite strings as one JSON array under a single key in a private
 * SharedPreferences file, converting with Gson both ways. Adding or removing loads the whole list,
 * edits it in memory and writes it all back. getFavorites returns null, not an empty list, when
 * nothing was ever saved.
 */
package manga.isha.mangagalaxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPrefManager {
    public static final String PREFS_NAME = "MANGA_GALAXY";
    public static final String FAVORITES = "FAV_MANGA";

    public void saveFavorites(Context context, List<String> favorites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString(FAVORITES, jsonFavorites);
        // apply() writes to disk in the background, but later reads in this process already see
        // the new value.
        editor.apply();
    }

    public void addFavorite(Context context, String favorite) {
        List<String> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        // No duplicate check is made. Adding "a" to ["a"] stores ["a","a"].
        favorites.add(favorite);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, String favorite) {
        ArrayList<String> favorites = getFavorites(context);
        if (favorites != null) {
            // remove(Object) drops only the first equal entry, so ["a","a"] becomes ["a"]. When
            // nothing is stored, nothing is written.
            favorites.remove(favorite);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<String> getFavorites(Context context) {
        SharedPreferences settings;
        List<String> favorites;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            String[] favoriteItems = gson.fromJson(jsonFavorites,
                    String[].class);
            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList returns a fixed-size view, and this copy lets callers add and remove
            // entries.
            favorites = new ArrayList<>(favorites);
        } else
            return null;
        return (ArrayList<String>) favorites;
    }
}
