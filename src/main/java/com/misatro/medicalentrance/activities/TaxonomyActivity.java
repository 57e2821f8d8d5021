/*
 * Lists six fixed categories, each a label and a page address, in a single-column list built on
 * the activity_practicals layout. Tapping a row checks connectivity and either opens that address
 * in BrowserActivity with the label as title or shows the no-internet dialog.
 */
package com.misatro.medicalentrance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.misatro.medicalentrance.ClickListner;
import com.misatro.medicalentrance.InternetConnectionCheck;
import com.misatro.medicalentrance.NoInternetDialog;
import com.misatro.medicalentrance.R;
import com.misatro.medicalentrance.adapters.ItemAdapter;
import com.misatro.medicalentrance.models.Item;

import java.util.ArrayList;

public class TaxonomyActivity extends AppCompatActivity {

    /**
     * Shared with the adapter; tapped positions are read straight from it.
     */
    ArrayList<Item> items = new ArrayList<>();
    ItemAdapter adapter;
    RecyclerView recyclerView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow: the caller receives RESULT_CANCELED, then the screen finishes.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicals);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 gives a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        adapter = new ItemAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Filled after the adapter is attached, which is why loadItems ends with a notify.
        loadItems();

        adapter.setListner(new ClickListner() {
            @Override
            public void onClick(View v, int position) {
                // The check runs per tap; when offline, only the dialog is shown.
                if (InternetConnectionCheck.isInternetAvailable(TaxonomyActivity.this)){
                    Item item = items.get(position);
                    Intent intent = new Intent(TaxonomyActivity.this, BrowserActivity.class);
                    // The label becomes the browser's "title" extra and the address its "url"
                    // extra.
                    intent.putExtra("title", item.getLabel());
                    intent.putExtra("url", item.getUrl());
                    startActivity(intent);
                }else {
                    NoInternetDialog.show(TaxonomyActivity.this);
                }
            }
        });

    }

    /**
     * Entries are added in display order; unlike SubjectsActivity, no icon argument is given.
     */
    private void loadItems() {
        items.add(new Item("Ornamental Plants", "http://www.study-notes.example/2018/01/scientific-names-of-flowers-with-their.html"));
        items.add(new Item("Weeds", "http://www.study-notes.example/2018/01/scientific-names-of-weeds-with-their.html"));
        items.add(new Item("Fruits", "http://www.study-notes.example/2018/01/scientific-names-of-flowers-fruits.html"));
        items.add(new Item("Vegetables", "http://www.study-notes.example/2018/01/scientific-names-of-vegetables-with.html"));
        items.add(new Item("Insects", "http://www.study-notes.example/2018/01/agricultural-pest-insects-common.html"));
        items.add(new Item("Others", "http://www.study-notes.example/search/label/Taxonomy"));

        adapter.notifyDataSetChanged();
    }
}
