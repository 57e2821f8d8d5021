/*
 * Shows a fixed list of subject entries, each with a label, a page address and the pdf drawable,
 * in a single-column list. It builds the list once in onCreate, then lets the adapter's click
 * listener route a tap either to BrowserActivity with that entry's title and address, or to the
 * no-internet dialog when offline. It reuses the activity_practicals layout, so it shares its
 * RecyclerView id with PracticalsActivity and TaxonomyActivity.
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

public class SubjectsActivity extends AppCompatActivity {

    /**
     * Backing list for the adapter; tapped positions are looked up here, so its order must match
     * what is displayed.
     */
    ArrayList<Item> items = new ArrayList<>();
    ItemAdapter adapter;
    RecyclerView recyclerView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action-bar Up arrow by returning RESULT_CANCELED with an empty Intent; other
        // menu items go to the superclass.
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
        // Same layout as the practicals screen; only the recyclerView id is looked up from it.
        setContentView(R.layout.activity_practicals);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        recyclerView = findViewById(R.id.recyclerView);
        // One column, so entries stack vertically like a list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The adapter holds this same list, so later additions appear once it is notified.
        adapter = new ItemAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Runs before the listener is set; clicks cannot arrive before the activity is shown, so
        // the order has no effect on taps.
        loadItems();

        adapter.setListner(new ClickListner() {
            @Override
            public void onClick(View v, int position) {
                // Connectivity is checked per tap; when it is unavailable, nothing is launched and
                // only the dialog is shown.
                if (InternetConnectionCheck.isInternetAvailable(SubjectsActivity.this)){
                    // The position comes from the adapter and indexes this activity's items list
                    // directly.
                    Item item = items.get(position);
                    Intent intent = new Intent(SubjectsActivity.this, BrowserActivity.class);
                    // BrowserActivity receives the entry's label as "title" and its address as
                    // "url".
                    intent.putExtra("title", item.getLabel());
                    intent.putExtra("url", item.getUrl());
                    startActivity(intent);
                }else {
                    NoInternetDialog.show(SubjectsActivity.this);
                }
            }
        });

    }

    /**
     * Unlike the practicals and taxonomy lists, each entry here also passes R.drawable.pdf as a
     * third argument for the adapter to show with the row. The entries are added in display order,
     * and the label shown need not match the wording of its address.
     */
    private void loadItems() {
        items.add(new Item("Course Bulletin of AFU", "http://www.study-notes.example/2018/03/course-bulletin.html", R.drawable.pdf));
        items.add(new Item("IELTS-TOEFL- GRE Notes", "http://www.study-notes.example/2018/04/ielts-toefl-gre-notes.html", R.drawable.pdf));
        items.add(new Item("Animal Science", "http://www.study-notes.example/2018/02/livestock-production-and-management-lpm_14.html", R.drawable.pdf));
        items.add(new Item("Agriculture Engineering", "http://www.study-notes.example/2018/02/agriculture-engineering.html", R.drawable.pdf));
        items.add(new Item("Agro-Biodiversity", "http://www.study-notes.example/2018/02/agro-biodiversity-notes.html", R.drawable.pdf));
        items.add(new Item("Agronomy", "http://www.study-notes.example/2018/03/farm-power-afu-4th-semester.html", R.drawable.pdf));
        items.add(new Item("AgroMeterology", "http://www.study-notes.example/2018/02/agro-meterology-notes.html", R.drawable.pdf));
        items.add(new Item("Aquaculture", "http://www.study-notes.example/2018/03/aquaculturefisheries-notes-pdf-files.html", R.drawable.pdf));
        items.add(new Item("Math & Statistics", "http://www.study-notes.example/2018/02/maths-and-statistics.html", R.drawable.pdf));
        items.add(new Item("Biochemistry", "http://www.study-notes.example/2018/02/plant-biochemistry.html", R.drawable.pdf));
        items.add(new Item("Biotechnology", "http://www.study-notes.example/2018/03/biotechnology.html", R.drawable.pdf));
        items.add(new Item("Crop Physiology", "http://www.study-notes.example/2018/02/crop-physiology.html", R.drawable.pdf));
        items.add(new Item("Economics", "http://www.study-notes.example/2018/02/economics_14.html", R.drawable.pdf));
        items.add(new Item("English", "http://www.study-notes.example/2018/03/english.html", R.drawable.pdf));
        items.add(new Item("Entomology", "http://www.study-notes.example/2018/03/entomology-notes.html", R.drawable.pdf));
        items.add(new Item("Environmental Science", "http://www.study-notes.example/2018/03/environmental-science.html", R.drawable.pdf));
        items.add(new Item("Extensions & Sociology", "http://www.study-notes.example/2018/02/extension.html", R.drawable.pdf));
        items.add(new Item("Social and Farm Forestry", "http://www.study-notes.example/2018/02/social-and-farm-forestry.html", R.drawable.pdf));
        items.add(new Item("Genetics & Plant Breeding", "http://www.study-notes.example/2018/02/plant-breeding-and-genetics_14.html", R.drawable.pdf));
        items.add(new Item("Horticulture", "http://www.study-notes.example/2018/02/horticulture.html", R.drawable.pdf));
        items.add(new Item("Agriculture Microbiology", "http://www.study-notes.example/2018/02/agricultural-microbiology.html", R.drawable.pdf));
        items.add(new Item("Plant Pathology", "http://www.study-notes.example/2018/02/plant-pathology.html", R.drawable.pdf));
        items.add(new Item("Soil Science", "http://www.study-notes.example/2018/03/soil-science-all-semester-notes-pdf.html", R.drawable.pdf));

        // Tells the adapter that the list it already holds has been filled.
        adapter.notifyDataSetChanged();
    }
}
