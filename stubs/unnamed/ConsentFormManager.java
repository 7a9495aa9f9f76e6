// Stand-in for the GDPR consent library's form: an AlertDialog with the consent choices whose answer is kept and reported to the activity's a.c callbacks.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.a;

public class ConsentFormManager {
    static final ConsentFormAnswer.Consent[] CHOICES = {ConsentFormAnswer.Consent.PERSONAL, ConsentFormAnswer.Consent.NON_PERSONAL};
    static final String[] LABELS = {"Personalised ads", "Non-personalised ads"};

    /** The form reports to the activity it is shown over. */
    public static ConsentFormManager forActivity(Activity activity) {
        return new ConsentFormManager();
    }

    /** A choice is kept and reported with hasConsent true; leaving the dialog reports the kept consent with false. */
    public void show(final AppCompatActivity host) {
        if (host.isFinishing()) {
            if (host instanceof a.c) {
                ((a.c) host).e(new ConsentFormError("the activity is finishing"));
            }
            return;
        }
        new AlertDialog.Builder(host)
                .setTitle("Privacy settings")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentFormAnswer answer = a.e().setConsent(host, CHOICES[which]);
                        if (host instanceof a.c) {
                            ((a.c) host).b(answer, true);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (host instanceof a.c) {
                            ((a.c) host).b(a.e().d(), false);
                        }
                    }
                })
                .show();
    }
}
