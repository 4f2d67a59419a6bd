/*
 * Parses a server JSON object into a category. Missing text fields become empty strings and a
 * missing isLink becomes false. Wallpapers and nested categories are always non-null lists, empty
 * when their arrays are absent.
 */
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A category page of the server: its wallpapers and, for the category list, the nested
 * categories. A link category opens url instead.
 */
public class CategoryEntry {
    public String title, key, url;
    public boolean isLink;
    public List<Wallpaper> wallpapers;
    public List<CategoryEntry> categories;

    public static CategoryEntry parse(JSONObject o) throws JSONException {
        CategoryEntry entry = new CategoryEntry();
        entry.title = o.optString("title");
        entry.key = o.optString("key");
        entry.url = o.optString("url");
        entry.isLink = o.optBoolean("isLink");
        entry.wallpapers = new ArrayList<>();
        JSONArray wallpapers = o.optJSONArray("wallpapers");
        for (int i = 0; wallpapers != null && i < wallpapers.length(); i++) {
            // A wallpaper missing id or url throws JSONException, which aborts this whole parse.
            entry.wallpapers.add(Wallpaper.parse(wallpapers.getJSONObject(i)));
        }
        entry.categories = new ArrayList<>();
        JSONArray categories = o.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            // Nested categories parse by recursion, so the depth follows the JSON.
            entry.categories.add(parse(categories.getJSONObject(i)));
        }
        return entry;
    }
}
