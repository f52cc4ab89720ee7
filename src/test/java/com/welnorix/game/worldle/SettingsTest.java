/*
 * Opens each screen from the main screen's menu and checks what its preferences change in the
 * game. For settings these are theme, vibration, hard mode, the reminder alarm, feedback and store
 * links, and language. For sharing they are the share colours and their reset, and for the legal
 * screen its pages and ad consent. The helpers open, npa and click drive a screen as a tap would.
 * The banner's request, kept by the stub AdView, gives the npa value.
 */
package com.welnorix.game.worldle;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.welnorix.game.worldle.settings.ResetColorsPreference;
import com.welnorix.game.worldle.settings.SettingsActivity;
import com.welnorix.game.worldle.settings.ShareSettingsActivity;
import com.welnorix.game.worldle.util.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ConsentManager;
import app.ads.ThemeSettings;
import app.ads.WordleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that the main screen's menu opens.
 */
public class SettingsTest extends AppTestBase {

    /**
     * Clicks a menu item and checks that the started intent names the expected class. It then
     * builds that screen from the same intent. With no started activity the intent is null and the
     * call throws.
     */
    private static <T extends android.app.Activity> T open(MainActivity main, int item, Class<T> screen) {
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNetworkExtrasBundle gives null when no bundle was added for AdMobAdapter, and getString
     * then throws. So a null result means a bundle without the npa key.
     */
    private static String npa(android.app.Activity screen) {
        AdView banner = screen.findViewById(R.id.adView);
        return banner.request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
    }

    /**
     * Runs the click listener directly and returns the activity it started, or null if it started
     * none.
     */
    private static Intent click(android.app.Activity screen, Preference pref) {
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void settingsChangeTheGame() {
        // The controller is kept so the main screen can be paused while settings are open and
        // resumed at the end, when it must show the new theme.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The answer is set by name rather than through startWith, and one guess puts the game
        // under way.
        WordleGame.countryToday = "Spain";
        guess(main, "France");
        SettingsActivity settings = open(main, 1, SettingsActivity.class);
        mainScreen.pause();
        assertEquals("1", npa(settings));

        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_darktheme))).setChecked(false);
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_colorblind))).setChecked(true);
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_colornerd))).setChecked(true);
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_vibrate))).setChecked(false);
        // Each checkbox change must reach the static flags at once, with no restart.
        assertFalse(ThemeSettings.darkTheme);
        assertTrue(ThemeSettings.colorBlind);
        assertTrue(ThemeSettings.colorNerd);
        assertFalse(WordleGame.vibrate);

        CheckBoxPreference hardMode = (CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_hardmode));
        hardMode.setChecked(true);
        // With a guess already played, hard mode must stay off and the msg_hardmode toast must
        // appear.
        assertFalse(hardMode.isChecked());
        assertEquals(settings.getString(R.string.msg_hardmode), ShadowToast.getTextOfLatestToast());

        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        // Cancels any alarm for this receiver and request code 100 first, so the null check and
        // the next alarm depend only on the toggles below.
        alarms.cancel(PendingIntent.getBroadcast(settings, 100, new Intent(settings, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        CheckBoxPreference reminder = (CheckBoxPreference) settings.findPreference(settings.getString(R.string.pk_notification));
        reminder.setChecked(false);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        reminder.setChecked(true);
        assertTomorrowAtTen(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());

        Intent mail = click(settings, settings.findPreference(settings.getString(R.string.pk_feedback)));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.feedback_email), mail.getDataString());
        Intent store = click(settings, settings.findPreference(settings.getString(R.string.pk_other_apps)));
        assertEquals("market://search?q=pub:" + settings.getString(R.string.developer_name), store.getDataString());

        ((ListPreference) settings.findPreference(settings.getString(R.string.pk_settings_language))).setValue("es");
        // Choosing a language must store it and finish settings.
        assertEquals("es", App.getDefaultPreferences().getString(settings.getString(R.string.pk_save_language), null));
        assertTrue(settings.isFinishing());

        // On resume the main screen must use the light drawables, because dark theme was turned
        // off above.
        mainScreen.resume();
        assertEquals(R.drawable.keyback_light, background(main.findViewById(R.id.kEnter)));
        assertEquals(R.drawable.textback_light, background(view(main, "autoComplete1")));
    }

    @Test
    public void shareSettingsShowAndResetTheirValues() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareSettingsActivity share = open(main, 2, ShareSettingsActivity.class);
        assertEquals("1", npa(share));
        // keys and defaults pair up by index: the correct, wrong and fail colours, then the
        // symbol.
        String[] keys = {share.getString(R.string.pk_settings_color_correct), share.getString(R.string.pk_settings_color_wrong),
                share.getString(R.string.pk_settings_color_fail), share.getString(R.string.pk_settings_symbol)};
        String[] defaults = {share.getString(R.string.default_color_correct), share.getString(R.string.default_color_wrong),
                share.getString(R.string.default_color_fail), share.getString(R.string.default_symbol)};
        for (int i = 0; i < 4; i++) {
            ListPreference list = (ListPreference) share.findPreference(keys[i]);
            // Before any change, each list shows and stores its first entry value.
            assertEquals(list.getEntryValues()[0], list.getSummary());
            assertEquals(list.getEntryValues()[0], App.getDefaultPreferences().getString(keys[i], null));
            String other = list.getEntryValues()[1].toString();
            // As a tap would, the change listener is asked first, and the value is set only if it
            // agrees. The summary must then show the new value.
            if (list.getOnPreferenceChangeListener().onPreferenceChange(list, other)) {
                list.setValue(other);
            }
            assertEquals(other, list.getSummary());
        }

        ((ResetColorsPreference) share.findPreference("reset_colors")).onDialogClosed(true);
        // Confirming the reset must finish the screen and start it again. The screen built from
        // that intent must show every key back at its default, both stored and in its summary.
        assertTrue(share.isFinishing());
        Intent again = shadowOf(share).getNextStartedActivity();
        ShareSettingsActivity reopened = Robolectric.buildActivity(ShareSettingsActivity.class, again).setup().get();
        for (int i = 0; i < 4; i++) {
            assertEquals(defaults[i], App.getDefaultPreferences().getString(keys[i], null));
            assertEquals(defaults[i], reopened.findPreference(keys[i]).getSummary());
        }
    }

    @Test
    public void legalPagesAndAdConsent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LegalSettingsActivity legal = open(main, 3, LegalSettingsActivity.class);
        assertEquals("1", npa(legal));

        Intent licences = click(legal, legal.findPreference(legal.getString(R.string.pk_licenses)));
        assertEquals(Intent.ACTION_VIEW, licences.getAction());
        assertEquals(legal.getString(R.string.licenses_url), licences.getDataString());
        Intent privacy = click(legal, legal.findPreference(legal.getString(R.string.pk_privacy_policy)));
        assertEquals(legal.getString(R.string.privacy_policy_url), privacy.getDataString());

        Preference consent = legal.findPreference(legal.getString(R.string.pk_consent_eu));
        assertNotNull(consent);
        // Tapping consent opens a dialog, and its positive button must turn on personalizedAds
        // once queued work has run.
        consent.getOnPreferenceClickListener().onPreferenceClick(consent);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ConsentManager.personalizedAds);

        ConsentManager.personalizedAds = false;
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ConsentManager.personalizedAds); // the stored choice, read at the main screen's start
        // After consent the request carries no npa. Its AdMobAdapter bundle must still be present,
        // or npa would throw.
        assertNull(npa(open(restarted, 3, LegalSettingsActivity.class)));
    }
}
