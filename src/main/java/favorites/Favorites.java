/*
 * Holds favourite wallpapers in the static list favorites, stored as one JSON string under "list"
 * in App.instance's "favorites" preferences. load replaces the list, find loads it on first use
 * and matches by id through Wallpaper.equals, and save writes the current list back.
 */
package favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welneza.neon.App;

import model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite wallpapers, kept as a JSON list in the "favorites" SharedPreferences of
 * App.instance.
 */
public final class Favorites {
    public static List<Wallpaper> favorites;

    private Favorites() {
    }

    private static SharedPreferences store() {
        return App.instance.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    /** Reads the saved list into favorites and returns it. */
    public static List<Wallpaper> load() {
        favorites = new ArrayList<>();
        try {
            // A missing entry reads as "[]", so a first run gives an empty list.
            JSONArray array = new JSONArray(store().getString("list", "[]"));
            for (int i = 0; i < array.length(); i++) {
                favorites.add(Wallpaper.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Log.e("Favorites", "bad favorites list", e);
        }
        return favorites;
    }

    /** The favourite equal to wallpaper (same id), or null. */
    public static Wallpaper find(Wallpaper wallpaper) {
        if (favorites == null) {
            load();
        }
        for (Wallpaper favorite : favorites) {
            if (favorite.equals(wallpaper)) {
                return favorite;
            }
        }
        return null;
    }

    public static void save() {
        JSONArray array = new JSONArray();
        try {
            // favorites must already be set by load. Each entry uses the id, title and url keys
            // that parse reads back.
            for (Wallpaper wallpaper : favorites) {
                array.put(new JSONObject().put("id", wallpaper.id).put("title", wallpaper.title)
                        .put("url", wallpaper.imageUrl));
            }
        } catch (JSONException e) {
            Log.e("Favorites", "cannot save favorites", e);
            // On a JSON error nothing is written, so the stored list stays as it was.
            return;
        }
        store().edit().putString("list", array.toString()).apply();
    }
}
