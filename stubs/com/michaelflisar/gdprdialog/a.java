// Stand-in for the GDPR consent dialog library's entry point (under its short name): keeps the user's consent in SharedPreferences and tells the library's logger of each change.
package com.michaelflisar.gdprdialog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ConsentFormAnswer;
import unnamed.ConsentFormError;
import unnamed.ConsentStatus;

public class a {
    static final a instance = new a();

    Context context;
    d logger;

    /** The callbacks of the activity that shows the consent form. */
    public interface c {
        void b(ConsentFormAnswer answer, boolean hasConsent);

        void e(ConsentFormError error);
    }

    /** The library's logger. */
    public interface d {
        void debug(String className, String msg);

        void a(String className, String msg, Throwable e);
    }

    public static a e() {
        return instance;
    }

    public a g(Application application) {
        context = application;
        return this;
    }

    public a h(d logger) {
        this.logger = logger;
        return this;
    }

    /** The consent kept so far; the location is never known here, so it reads IN_EAA_OR_UNKNOWN. */
    public ConsentFormAnswer d() {
        int value = prefs(context).getInt("consent", ConsentFormAnswer.Consent.UNKNOWN.getValue());
        return new ConsentFormAnswer(ConsentFormAnswer.Consent.of(value), ConsentStatus.IN_EAA_OR_UNKNOWN);
    }

    /** Keeps the user's answer and returns it as the consent now in force. */
    public ConsentFormAnswer setConsent(Context context, ConsentFormAnswer.Consent consent) {
        prefs(context).edit().putInt("consent", consent.getValue()).apply();
        if (logger != null) {
            logger.debug("GDPR", "consent " + consent);
        }
        return new ConsentFormAnswer(consent, ConsentStatus.IN_EAA_OR_UNKNOWN);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE);
    }
}
