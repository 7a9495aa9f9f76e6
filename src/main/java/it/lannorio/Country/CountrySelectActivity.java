/*
 * Hosts a CountryListFragment under a toolbar with an up arrow. The launching intent's extras
 * become the fragment's arguments, and pressing up finishes the activity with result code 4.
 */
package it.lannorio.Country;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import unnamed.AdConfigManager;
import unnamed.CountryListFragment;
import unnamed.R;

public class CountrySelectActivity extends AppCompatActivity{

    public boolean selectionMade=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfigManager.getInstance().applyTheme(this,null);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fragment_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Works only because setSupportActionBar just installed the toolbar from the layout.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreation the fragment manager has restored the list fragment already.
        if (savedInstanceState != null)
            return;
        Fragment fragment=new CountryListFragment();
        // When the intent carried no extras, getExtras returns null and the fragment gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,fragment)
                .commit();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Agiunge le icone nella toolbar (se presente)
        getMenuInflater().inflate(R.menu.country_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                // Sets result code 4 before finishing, so the caller receives that code instead of
                // the default canceled result.
                setResult(4);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
