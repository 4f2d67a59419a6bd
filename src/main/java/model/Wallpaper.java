package model;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One wallpaper of the server. Its file on disk is getDirectory() + fileName; two wallpapers are
 * equal when their ids are.
 */
public class Wallpaper {
    public int id;
    public String title;
    public String imageUrl;
    public String fileName;

    /** Reads {"id", "title", "url"}; the file name is the id with ".png". */
    public static Wallpaper parse(JSONObject o) throws JSONException {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = o.getInt("id");
        wallpaper.title = o.optString("title");
        wallpaper.imageUrl = o.getString("url");
        wallpaper.fileName = wallpaper.id + ".png";
        return wallpaper;
    }

    /** The wallpapers directory, ending in "/". */
    public static String getDirectory() {
        return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/Neon/";
    }

    public String getPath() {
        return getDirectory() + fileName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Wallpaper && ((Wallpaper) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
