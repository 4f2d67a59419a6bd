/*
 * Runs one of six click behaviours, each picked by its action number. 0 requests storage and image
 * permissions from the splash screen. 1 records the rate choice and opens rating. 2 turns the
 * auto-wallpaper alarm on or off. 3 builds and shows the interval picker. 4 opens a category link
 * or the category viewer. 5 opens the wallpaper list viewer. What context and target hold depends
 * on the action, and the two constructors take them in different orders.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.ActivitySplash;
import com.welneza.neon.App;
import com.welneza.neon.AutoWallpaperReciever;
import com.welneza.neon.IntervalHighlighter;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import java.util.List;

import adapters.CategoryAdapter;
import adapters.WallpaperAdapter;
import androidx.core.app.ActivityCompat;
import callbacks.IntegerCallback;
import screen.ScreenMetrics;
import model.CategoryEntry;
import model.Wallpaper;
import prefs.Prefs;

// One click listener shared by several screens; the action index picks the behaviour.
public final class ClickActions implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object dialog;
        // An action number outside 0–5 matches no case, so the click does nothing.
        switch (action) {
            case 0:
                // For actions 0–2, target is the clicked dialog and context is the activity that
                // owns it.
                Dialog dialog1 = (Dialog) target;
                dialog = context;
                dialog1.dismiss();
                // The splash activity receives request code 1 in its permission result callback.
                ActivityCompat.requestPermissions((ActivitySplash) dialog,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"}, 1);
                break;
            case 1:
                Prefs.putString("rateUsNever", "1");
                MainActivity.rateApp((MainActivity) context);
                Dialog dialog2 = (Dialog) target;
                dialog = context;
                dialog2.dismiss();
                break;
            case 2: {
                Object alarmManager = App.instance.getSystemService("alarm");
                Intent intent = new Intent(App.instance, AutoWallpaperReciever.class);
                // FLAG_NO_CREATE makes getBroadcast return null if no PendingIntent for request
                // code 101 and this intent exists yet. The null check below relies on that.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 101, intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                List arraylist = WallpaperListViewer.wallpaperList;

                // The saved flag, not whether the PendingIntent exists, decides whether this click
                // turns auto-wallpaper off or on.
                boolean alarmrunning = Prefs.getInt("alarmRuning") == 1;
                Dialog dialog3 = (Dialog) target;
                dialog = context;
                if (alarmrunning) {
                    // The alarm is cancelled only when a matching PendingIntent exists, but the
                    // flag is reset and the dialog dismissed either way.
                    if (pendingIntent != null)
                        ((AlarmManager) (AlarmManager) alarmManager).cancel(pendingIntent);
                    Prefs.putString("alarmRuning", "0");
                    dialog3.dismiss();
                } else {
                    // On API 31 and above without exact-alarm permission, the user is sent to the
                    // system settings screen for this package. Nothing is started and the dialog
                    // stays open, so a later click can try again.
                    if (Build.VERSION.SDK_INT >= 31 && !((AlarmManager) ((Activity) dialog).getSystemService(
                            AlarmManager.class))
                            .canScheduleExactAlarms()) {
                        ((Activity) dialog).startActivity(new Intent(
                                "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                                Uri.parse((new StringBuilder("package:")).append(((Activity) dialog).getPackageName())
                                        .toString())));
                    } else {
                        // The screen-off marker is cleared before the alarm starts, and the
                        // running flag is only set after startAutoWallpaper returns.
                        Prefs.putString("changedWhileScreenOff", "0");
                        Prefs.startAutoWallpaper();
                        Prefs.putString("alarmRuning", "1");
                        dialog3.dismiss();
                        break;
                    }
                }
            }
            break;
            case 3: {
                // This one callback is shared by the custom-interval row and the confirm button.
                IntegerCallback intervalCallback = new IntegerCallback(19, this);
                List arraylist = WallpaperListViewer.wallpaperList;
                Dialog dialog3 =
                        new Dialog((Activity) target);
                dialog3.setContentView(R.layout.dialog_interval);
                ((Dialog) dialog3).getWindow().setBackgroundDrawableResource(
                        17170445);
                TextView textView0 = dialog3.findViewById(R.id.interval_custom);
                TextView textView1 = dialog3.findViewById(R.id.interval_24h);
                TextView textView2 = dialog3.findViewById(R.id.interval_12h);
                TextView textView3 = dialog3.findViewById(R.id.interval_6h);
                TextView textView4 = dialog3.findViewById(R.id.interval_3h);
                TextView textView5 = dialog3.findViewById(R.id.interval_1h);
                // The stored interval in minutes is also written to WallpaperListViewer.pageIndex.
                // It is then passed to the highlighter to mark the current option.
                int minutes = WallpaperListViewer.pageIndex = Prefs.getInt("minutes");
                IntervalHighlighter highlighter =
                        new IntervalHighlighter(textView5, textView4, textView3, textView2, textView1, textView0);
                highlighter.onResult(minutes);
                // Indices 0–4 go to the 1h, 3h, 6h, 12h and 24h rows in that order. Listeners 4
                // and 3 are created first and attached later, to the 24h and 12h rows.
                IntervalClickListener intervalClickListener =
                        new IntervalClickListener(highlighter, 0);
                textView5.setOnClickListener(intervalClickListener);
                IntervalClickListener intervalClickListener1 =
                        new IntervalClickListener(highlighter, 1);
                textView4.setOnClickListener(intervalClickListener1);
                IntervalClickListener intervalClickListener2 =
                        new IntervalClickListener(highlighter, 2);
                textView3.setOnClickListener(intervalClickListener2);
                IntervalClickListener intervalClickListener4 =
                        new IntervalClickListener(highlighter, 4);
                IntervalClickListener intervalClickListener3 =
                        new IntervalClickListener(highlighter, 3);
                // The custom row gets a DialogActionListener with the shared callback instead of
                // an IntervalClickListener.
                textView0.setOnClickListener(new DialogActionListener((Activity) target, intervalCallback, dialog3));
                textView1.setOnClickListener(intervalClickListener4);
                textView2.setOnClickListener(intervalClickListener3);
                // Cancel uses index 0, which only dismisses. Confirm passes the callback and the
                // dialog to SelectAndDismissListener.
                dialog3.findViewById(R.id.interval_cancel).setOnClickListener(new DialogDismissListener(dialog3, 0));
                dialog3.findViewById(R.id.interval_confirm).setOnClickListener(new SelectAndDismissListener(intervalCallback, dialog3));
                // The box is 80% of the screen width. For example, a 1080-pixel screen gives int
                // 864.
                dialog3.findViewById(R.id.interval_box).getLayoutParams().width =
                        (int) (ScreenMetrics.width * 0.80000000000000004D);
                dialog3.show();
                dialog3.setCancelable(true);
            }
            break;
            case 4: {
                // For action 4, target is the category entry and context is the CategoryAdapter.
                CategoryEntry nestedCategoryEntry = (CategoryEntry) target;
                if (nestedCategoryEntry.isLink) {
                    CategoryAdapter adapter = (CategoryAdapter) context;
                    String url = nestedCategoryEntry.url;
                    if (!url.startsWith("https://")) {
                        if (!url.startsWith("http://")) {
                            Toast.makeText(adapter.activity, "Invalid Url", 0).show();
                            break;
                        }
                    }
                    Uri uri = Uri.parse(url);
                    adapter.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                }
                // A category that is not a link reaches the viewer through a static field, which
                // is set before the launch.
                Intent intent = new Intent(((CategoryAdapter) context).activity, ActivityCategoryViewer.class);
                ActivityCategoryViewer.category = nestedCategoryEntry;
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(0x10000000);
                ((CategoryAdapter) context).activity.startActivity(intent);
            }
            break;
            case 5: {
                // For action 5, context is the WallpaperAdapter and target is the tapped
                // wallpaper. The adapter's whole list and the selection go through static fields
                // on WallpaperListViewer.
                WallpaperAdapter adapter = (WallpaperAdapter) context;
                Intent intent = new Intent(adapter.activity, WallpaperListViewer.class);
                intent.setFlags(0x10000000);
                WallpaperListViewer.wallpaperList = adapter.items;
                WallpaperListViewer.selectedWallpaper = (Wallpaper) target;
                if (MainActivity.instance != null) {
                    adapter.activity.startActivity(intent);
                } else {
                    adapter.activity.startActivity(intent);
                    break;
                }
            }
            break;
        }
    }
    public final int action;
    public final Object context;
    public final Object target;
    /**
     * This constructor takes action, context and target in that order.
     */
    public ClickActions(int i, Object obj, Object obj1) {
        action = i;
        context = obj;
        target = obj1;
    }
    /**
     * This constructor takes target first, then context, then the action number.
     */
    public ClickActions(Object obj, Object obj1, int i, boolean flag) {
        action = i;
        target = obj;
        context = obj1;
    }
}
