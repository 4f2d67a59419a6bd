/*
 * Robolectric tests that drive the rate dialog, the feedback mail, the settings hub, the settings
 * screen and the about screen by clicking their views. Each test then checks toasts, dialogs,
 * preferences and the activities the application context recorded as started. The helpers wrap the
 * shadow calls: latest idles the main looper before fetching the newest dialog, and nextStarted
 * pops one recorded start from the App instance. The feedback test runs a GreenMail SMTP server on
 * a free port and points the mail.smtp system properties at it before the hub is created.
 * Preferences such as rateUsNever carry state from one step of a test to the next.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jakarta.mail.internet.MimeMessage;
import model.Wallpaper;
import prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate dialog, the feedback mail, the settings hub, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class RatingAndSettingsTest {
    /**
     * Store deep link that the high-rating paths must start, compared with the data string of the
     * started intent.
     */
    private static final String MARKET = "market://details?id=com.welneza.neon";

    @Before
    public void setUp() {
        // MainActivity.instance is static, so it is reset here and each test starts without a main
        // screen left over from an earlier one.
        MainActivity.instance = null;
    }

    private static Dialog latest() {
        // Idling first runs any show or dismiss posted to the main looper, so the dialog returned
        // is the one the last click produced.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // start and gives null once none is left.
        return shadowOf(App.instance).getNextStartedActivity();
    }

    private static String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    private static Dialog rateDialogOnBack(MainActivity main) {
        // Drops the starts left over from launching main, so nextStarted afterwards sees only what
        // the dialog triggers.
        shadowOf(App.instance).clearNextStartedActivities();
        main.onBackPressed();
        Dialog rate = latest();
        // Fails early if back produced some dialog other than the rating one.
        assertNotNull(rate.findViewById(R.id.ratingBar_rate_us));
        return rate;
    }

    @Test
    public void rateDialogOnBackOpensTheStoreAboveThreePointFiveAndIsNotOfferedAgain() {
        MainActivity main = TestSupport.startMain(0);
        Dialog rate = rateDialogOnBack(main);
        ((RatingBar) rate.findViewById(R.id.ratingBar_rate_us)).setRating(4f);
        // Setting a rating of 4 fires the rating listener at once: it starts the market intent and
        // stores rateUsNever as 1.
        assertEquals(MARKET, nextStarted().getDataString());
        assertEquals(1, Prefs.getInt("rateUsNever"));
        // The dismiss and the finish are posted, so the looper must run before either can be
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(rate.isShowing());
        assertTrue(main.isFinishing());

        // A second main now sees rateUsNever at 1: back must finish it without building a new
        // dialog, so the latest dialog is still the first one.
        MainActivity again = TestSupport.startMain(0);
        again.onBackPressed();
        assertSame(rate, latest());
        assertTrue(again.isFinishing());
    }

    @Test
    public void ratingOfThreePointFiveThanksAndOpensTheFeedbackDialogInstead() {
        MainActivity main = TestSupport.startMain(0);
        Dialog rate = rateDialogOnBack(main);
        ((RatingBar) rate.findViewById(R.id.ratingBar_rate_us)).setRating(3.5f);
        // 3.5 is not above 3.5, so the low branch runs: a thanks toast, the feedback dialog,
        // nothing started and rateUsNever left at 0.
        assertEquals(main.getString(R.string.thanks_for_love), ShadowToast.getTextOfLatestToast());
        assertNotNull(latest().findViewById(R.id.feedback));
        assertNull(nextStarted());
        assertEquals(0, Prefs.getInt("rateUsNever"));
        ShadowLooper.idleMainLooper();
        assertFalse(rate.isShowing());
        // Unlike the high rating, this path leaves main running.
        assertFalse(main.isFinishing());
    }

    /** "later" closes (and main with it, after back); "rate now" falls back to the web page. */
    @Test
    public void rateDialogLaterClosesAndRateNowFallsBackToTheWebStore() {
        MainActivity main = TestSupport.startMain(0);
        Dialog rate = rateDialogOnBack(main);
        // Clicking this button closes the dialog and, because back opened it, main finishes with
        // nothing started.
        rate.findViewById(0x7f0800f1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rate.isShowing());
        assertTrue(main.isFinishing());
        assertNull(nextStarted());

        MainActivity second = TestSupport.startMain(0);
        // Only this web page intent is registered as resolvable, and checkActivities(true) makes
        // starts of unresolvable intents fail, so the market link cannot open and the dialog has
        // to fall back to this intent.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.welneza.neon"));
        shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(App.instance).checkActivities(true);
        // This button on the second main's dialog starts the web intent and still stores
        // rateUsNever as 1.
        rateDialogOnBack(second).findViewById(0x7f08013e).performClick();
        assertEquals(web.getData(), nextStarted().getData());
        assertEquals(1, Prefs.getInt("rateUsNever"));
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndOtherwiseMailedToTheSmtpServer() throws Exception {
        // A dynamic port avoids a fixed one being taken; the chosen host and port are read back
        // from the running server.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        try {
            // Both properties are set before the hub is created and before the send is clicked.
            System.setProperty("mail.smtp.host", smtp.getSmtp().getBindTo());
            System.setProperty("mail.smtp.port", "" + smtp.getSmtp().getPort());
            ActivitySettings2 hub = Robolectric.setupActivity(ActivitySettings2.class);
            hub.findViewById(R.id.btn_exit).performClick();
            Dialog feedback = latest();
            // Sending with empty text shows the empty_message toast and keeps the dialog open.
            feedback.findViewById(0x7f080136).performClick();
            assertEquals(hub.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast());
            assertTrue(feedback.isShowing());

            ((TextView) feedback.findViewById(R.id.feedback)).setText("More neon cities, please");
            feedback.findViewById(0x7f080136).performClick();
            assertFalse(feedback.isShowing());
            // The mail is sent asynchronously, so the test polls until GreenMail holds exactly one
            // message.
            TestSupport.waitFor(() -> smtp.getReceivedMessages().length == 1);
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("Feedback from app :Neon Wallpapers", mail.getSubject());
            // trim drops the line endings a plain text body can gain on its way through SMTP.
            assertEquals("More neon cities, please", ((String) mail.getContent()).trim());
            TestSupport.waitFor(() -> hub.getString(R.string.msg_email_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound to its
            // port.
            smtp.stop();
        }
    }

    @Test
    public void settingsHubRowsOpenTheirScreensAndDialogs() throws Exception {
        MainActivity main = TestSupport.startMain(0);
        // rateUsNever is already set, yet the hub's rate row must still open the rating dialog.
        Prefs.putString("rateUsNever", "1");
        new File(Wallpaper.getDirectory()).mkdirs();
        new File(Wallpaper.getDirectory(), "1.png").createNewFile();
        ActivitySettings2 hub = Robolectric.setupActivity(ActivitySettings2.class);
        hub.findViewById(R.id.btn_bookmark_gallery).performClick();
        assertEquals(ActivityFavoriteViewer.class.getName(), nextStartedClass());
        hub.findViewById(R.id.btn_rate_us).performClick();
        Dialog rate = latest();
        assertNotNull(rate.findViewById(R.id.ratingBar_rate_us));
        rate.findViewById(0x7f0800f1).performClick();
        ShadowLooper.idleMainLooper();
        // Closing a rating dialog that the hub opened, not back, leaves main running.
        assertFalse(main.isFinishing());
        hub.findViewById(R.id.btn_set_wallpaper).performClick();
        assertNotNull(latest().findViewById(R.id.activate_button));
        hub.findViewById(R.id.btn_share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row wraps an ACTION_SEND intent in a chooser, and the inner intent is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        hub.findViewById(R.id.btn_exit).performClick();
        assertNotNull(latest().findViewById(R.id.feedback));
        hub.findViewById(R.id.settings).performClick();
        assertEquals(ActivitySettings.class.getName(), nextStartedClass());
        hub.findViewById(R.id.btn_about).performClick();
        assertEquals(ActivityAbout.class.getName(), nextStartedClass());
        hub.findViewById(R.id.menu_back).performClick();
        assertTrue(hub.isFinishing());
    }

    private static void assertAlphas(ActivitySettings s, float... alphas) {
        // Stars in order, so index i checks star i + 1; the alpha list must hold at least five
        // values.
        View[] stars = {s.star1, s.star2, s.star3, s.star4, s.star5};
        for (int i = 0; i < 5; i++) {
            // A tolerance of 0.001 absorbs float rounding: a lit star has alpha 1 and a dimmed one
            // 0.4.
            assertEquals("star" + (i + 1), alphas[i], stars[i].getAlpha(), 0.001f);
        }
    }

    @Test
    public void settingsStoresTheSwitchAndRatesFromAStarAndTheRow() {
        ActivitySettings s = Robolectric.setupActivity(ActivitySettings.class);
        Switch notifications = (Switch) s.findViewById(R.id.auto_wallpaper_switch);
        // The switch starts checked while notificationDiasbled is unset; one click stores it as 1.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals(1, Prefs.getInt("notificationDiasbled"));
        // Four stars light stars 1 to 4, dim the fifth and open the market, as a high rating does
        // in the rate dialog.
        s.star4.performClick();
        assertAlphas(s, 1f, 1f, 1f, 1f, 0.4f);
        assertEquals(MARKET, nextStarted().getDataString());
        // The rate row opens the market directly, without a rating.
        s.findViewById(R.id.lay_rate).performClick();
        assertEquals(MARKET, nextStarted().getDataString());
        s.findViewById(R.id.menu_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void threeStarsDimTheRestAndOpenTheFeedbackDialog() {
        ActivitySettings s = Robolectric.setupActivity(ActivitySettings.class);
        // Three stars take the low path: stars four and five dim, the feedback dialog opens and
        // nothing is started.
        s.star3.performClick();
        assertAlphas(s, 1f, 1f, 1f, 0.4f, 0.4f);
        assertNotNull(latest().findViewById(R.id.feedback));
        assertNull(nextStarted());
    }

    /** Clear cache deletes the cache tree, nested folders included; both rows restart at the splash. */
    @Test
    public void clearCacheAndClearDataToastAndRestartAtTheSplash() throws Exception {
        ActivitySettings s = Robolectric.setupActivity(ActivitySettings.class);
        // A nested folder plus a top-level file show that deletion reaches below the first level.
        File nested = new File(s.getCacheDir(), "a/b");
        nested.mkdirs();
        new File(nested, "c.png").createNewFile();
        new File(s.getCacheDir(), "d.json").createNewFile();
        s.findViewById(R.id.lay_more).performClick();
        assertEquals("App cache is cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(s.getCacheDir(), "a").exists());
        assertFalse(new File(s.getCacheDir(), "d.json").exists());
        assertEquals(ActivitySplash.class.getName(), nextStartedClass());
        assertTrue(s.isFinishing());

        // A fresh instance is needed because the first one is finishing after its restart.
        ActivitySettings other = Robolectric.setupActivity(ActivitySettings.class);
        other.findViewById(R.id.lay_privacy).performClick();
        assertEquals("App data is cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivitySplash.class.getName(), nextStartedClass());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAfterItsLabelAndGoesBack() {
        ActivityAbout about = Robolectric.setupActivity(ActivityAbout.class);
        // The label and the version name are joined in a single text view.
        assertEquals("Version 1.0",
                ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
        about.findViewById(R.id.menu_back).performClick();
        assertTrue(about.isFinishing());
    }
}
