package it.lannorio.customprefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * The preference entry of the country settings; it can be declared in preference XML.
 */
public class CountryPreference extends Preference {

    /**
     * The two-argument constructor is the one the preference inflater calls for an entry declared
     * in XML.
     */
    public CountryPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
