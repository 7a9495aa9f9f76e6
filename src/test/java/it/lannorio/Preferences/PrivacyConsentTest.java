/*
 * One Robolectric test of the privacy entry on the settings screen. It runs under a plain
 * Application, so none of the app's own start code runs. The test performs the one start step it
 * needs itself, then builds PrefsFragmentActivity and clicks the "PrivacySettings" entry twice.
 * Cancelling the first dialog must log nothing and show no toast. Picking the first item of the
 * second dialog logs the answer, shows the restart notice and stores PERSONAL consent.
 */
package it.lannorio.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michaelflisar.gdprdialog.a;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConsentFormAnswer;
import unnamed.StringResources;

/**
 * Replaces the app's application class, so only what the test runs itself happens at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    @Test
    public void consentChosenInTheDialogReachesTheSettingsScreen() throws Exception {
        // what the application does at its start
        a.e().g(RuntimeEnvironment.getApplication());
        PrefsFragmentActivity activity = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("PrefFrag");

        List<FirebaseAnalytics.Event> analytics = FirebaseAnalytics.getInstance(activity).events;

        // leaving the dialog without a choice: no answer logged, no restart notice
        settings.findPreference("PrivacySettings").performClick();
        // The count is taken before the cancel, so any event the cancel logged would show up as a
        // difference.
        int logged = analytics.size();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logged, analytics.size());
        // A null toast text shows that no toast at all was shown during the test so far.
        assertNull(ShadowToast.getTextOfLatestToast());

        settings.findPreference("PrivacySettings").performClick();
        // Picks the first item of the list dialog; the checks below follow from that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        FirebaseAnalytics.Event answer = analytics.get(analytics.size() - 1);
        assertEquals("pop_up_personalization_allowed_responded", answer.name);
        // The first item is logged with response 2.
        assertEquals(2, answer.params.getInt("response"));
        assertEquals(activity.getString(StringResources.Restart_app_apply_changes), ShadowToast.getTextOfLatestToast());
        // Reads the stored answer back, to show that the choice persisted beyond the event and the
        // toast.
        assertEquals(ConsentFormAnswer.Consent.PERSONAL, a.e().d().getConsent());
    }
}
