/*
 * Lists eight fixed semester entries, each a label paired with a page address, as a single-column
 * list. Tapping an entry checks connectivity at that moment and either opens the page in
 * BrowserActivity or shows the no-internet dialog.
 */
package com.misatro.medicalentrance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.misatro.medicalentrance.ClickListner;
import com.misatro.medicalentrance.InternetConnectionCheck;
import com.misatro.medicalentrance.NoInternetDialog;
import com.misatro.medicalentrance.R;
import com.misatro.medicalentrance.adapters.ItemAdapter;
import com.misatro.medicalentrance.models.Item;

import java.util.ArrayList;

public class PracticalsActivity extends AppCompatActivity {

    /**
     * Shared with the adapter by reference; click positions index directly into this list.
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

        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        adapter = new ItemAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // The adapter already holds the list, so filling it here is followed by a notify inside
        // loadItems.
        loadItems();

        adapter.setListner(new ClickListner() {
            @Override
            public void onClick(View v, int position) {
                // The check runs on every tap, so the result reflects the current network state.
                if (InternetConnectionCheck.isInternetAvailable(PracticalsActivity.this)){
                    Item item = items.get(position);
                    Intent intent = new Intent(PracticalsActivity.this, BrowserActivity.class);
                    // The label and address are passed to BrowserActivity as the "title" and "url"
                    // extras.
                    intent.putExtra("title", item.getLabel());
                    intent.putExtra("url", item.getUrl());
                    startActivity(intent);
                }else {
                    NoInternetDialog.show(PracticalsActivity.this);
                }
            }
        });

    }

    /**
     * Insertion order is display order, first semester at the top.
     */
    private void loadItems() {
        items.add(new Item("AFU 1st Semester", "http://www.study-notes.example/2018/03/practicals-afu-1st-semester.html"));
        items.add(new Item("AFU 2nd Semester", "http://www.study-notes.example/2018/03/afu-2nd-semester-all-subjects.html"));
        items.add(new Item("AFU 3rd Semester", "http://www.study-notes.example/2018/03/practicals-afu-3rd-semester.html"));
        items.add(new Item("AFU 4th Semester", "http://www.study-notes.example/2018/04/afu-4th-semester-all-subjects.html"));
        items.add(new Item("AFU 5th Semester", "http://www.study-notes.example/2018/02/practicals-afu5th-semester.html"));
        items.add(new Item("AFU 6th Semester", "http://www.study-notes.example/2018/04/afu-6th-semester-all-subjects.html"));
        items.add(new Item("AFU 7th Semester", "http://www.study-notes.example/2018/04/afu-7th-semester-all-subjects.html"));
        items.add(new Item("AFU 8th Semester", "http://www.study-notes.example/2018/04/afu-8th-semester-all-subjects.html"));

        // Required because the items were added after the adapter was attached.
        adapter.notifyDataSetChanged();
    }
}
