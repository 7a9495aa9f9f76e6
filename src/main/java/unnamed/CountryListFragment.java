/*
 * The list's data is supportedLanguages itself, so a tapped position is also that language's index
 * in the list. onListItemClick relies on this to map a tap back to a language.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

/**
 * The supported languages or countries; picking one resets the enabled feeds to its defaults and
 * returns result 10 with the pick in the "Country" extra.
 */
public class CountryListFragment extends ListFragment {

    public LocalizedFeedSettings localizedFeedSettings;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        localizedFeedSettings = new LocalizedFeedSettings(requireContext());
        setListAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, localizedFeedSettings.supportedLanguages));
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        String country = localizedFeedSettings.supportedLanguages.get(position);
        // The defaults are written before the activity finishes, so the caller already sees the
        // reset feeds when it reads result 10.
        localizedFeedSettings.resetToDefaults(country);
        Activity activity = requireActivity();
        activity.setResult(10, new Intent().putExtra("Country", country));
        activity.finish();
    }
}
