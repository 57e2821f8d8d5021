/*
 * Shows a shuffled quiz of multiple-choice questions that are cached as a JSON array in SharedPref
 * and refreshed from a server. If the cache already holds a parseable array, onCreate shows it at
 * once and starts a download that only overwrites the stored copy. Otherwise the download runs
 * behind the progress bar: on success the list is built from the fresh cache, and on failure the
 * screen closes with a toast. LoadData parses the cache, shuffles it, keeps at most 100 questions,
 * inserts ad rows and appends the result to the items list that the adapter renders. Picking an
 * option stores the choice on the row and adds a point when it matches the answer.
 */
package com.misatro.medicalentrance.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.misatro.medicalentrance.InternetConnectionCheck;
import com.misatro.medicalentrance.McqListener;
import com.misatro.medicalentrance.NoInternetDialog;
import com.misatro.medicalentrance.R;
import com.misatro.medicalentrance.SharedPref;
import com.misatro.medicalentrance.adapters.MCQAdapter;
import com.misatro.medicalentrance.models.MCQ;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMCQActivity extends AppCompatActivity {

    /**
     * Rows the adapter renders, shared with it by reference; LoadData appends here only in
     * onPostExecute, on the UI thread, and the list mixes question rows with ad rows built with
     * display type 1.
     */
    ArrayList<MCQ> items = new ArrayList<>();
    MCQAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView scoreTv;
    /**
     * Running total shown in scoreTv as "Score: n"; it starts at zero each time the screen is
     * created.
     */
    int score = 0 ;
    View layoutInfo;

    AdView mAdView;
    /**
     * Spacing used by LoadData when inserting ad rows among the questions.
     */
    int ADS_PER_POST = 8;
    /**
     * Kept in a field so onDestroy can stop it; each downloadData call replaces it with a new
     * queue.
     */
    RequestQueue queue;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow in the action bar: the caller receives RESULT_CANCELED and an empty Intent.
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
        setContentView(R.layout.activity_offline_mcq);

        // Must run before hasOfflineData and LoadData read the cached questions.
        SharedPref.init(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scoreTv = findViewById(R.id.tv_score);
        layoutInfo = findViewById(R.id.layout_info);
        // Stays hidden until LoadData's onPostExecute has filled the list.
        layoutInfo.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MCQAdapter(this, items);
        recyclerView.setAdapter(adapter);

        scoreTv.setText("Score: "+score);
        // The listener receives the adapter position and the chosen option; the row is redrawn so
        // it shows the selection, and the score only grows when the selected value equals the
        // row's answer.
        adapter.setListner(new McqListener() {
            @Override
            public void onClick(View v, int position, int selected) {

                items.get(position).setSelected(selected);
                adapter.notifyItemChanged(position);
                if (items.get(position).getSelected() == items.get(position).getAnswer()){
                    score++;
                }
                scoreTv.setText("Score: "+score);
            }
        });


        // Opens the online practice page in BrowserActivity when a connection is available,
        // otherwise shows the no-internet dialog instead.
        findViewById(R.id.mcqsCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnectionCheck.isInternetAvailable(OfflineMCQActivity.this)){
                    Intent intent = new Intent(OfflineMCQActivity.this, BrowserActivity.class);
                    intent.putExtra("title", "Online All Subjects, All Lesson Wise MCQs Practise");
                    intent.putExtra("url", "https://mcq-collection.example/2018/09/lesson-wise-mcqs-collections.html");
                    startActivity(intent);
                }else {
                    NoInternetDialog.show(OfflineMCQActivity.this);
                }
            }
        });

        // With a usable cache, questions appear immediately and the refresh only updates storage;
        // on first run nothing can be shown until the download succeeds.
        if (hasOfflineData()){
            loadOfflineData();
            downloadData(false);
        }else {
            downloadData(true);
        }

    }

    /**
     * With reload true, the progress bar is shown, the list is rebuilt from the new cache on
     * success, and any failure closes the screen; with reload false, the response is only stored
     * and errors are just logged.
     */
    private void downloadData(final boolean reload){
        if (reload) progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, "http://mcq-server.example/api/mcqs", new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            System.out.println("LOAD NEW MCQs DATA");
                            // Only the "data" array of the response is cached; a response without
                            // that key throws and lands in the catch below.
                            SharedPref.write("OFFLINE_MCQ", response.getJSONArray("data").toString());
                            if (reload){
                                loadOfflineData();
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (reload){
                                Toast.makeText(OfflineMCQActivity.this, "An error occurred. Please try again later", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (reload){
                    Toast.makeText(OfflineMCQActivity.this, "An error occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        // Owned by this screen so the request can be cancelled with it.
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, which would otherwise outlive the screen.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /**
     * True only when the key exists and its value parses as a JSON array; for example, a stored
     * "{}" fails to parse, returns false, and sends onCreate down the first-run path.
     */
    private boolean hasOfflineData(){
        try {
            String data = SharedPref.read("OFFLINE_MCQ", null);
            if (data == null) return false;
            new JSONArray(data);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Each call starts a new task whose rows are added to items rather than replacing them.
     */
    public void loadOfflineData(){
        LoadData data = new LoadData();
        data.execute();
    }

    /**
     * Parses on a background thread, then adds the rows to the adapter's list and notifies it on the
     * UI thread in onPostExecute.
     */
    class LoadData extends AsyncTask<Void, Void, Void> {

        /**
         * newItems holds every parsed question; rows holds what will be displayed and is built off
         * the UI thread, then handed over in onPostExecute.
         */
        ArrayList<MCQ> newItems = new ArrayList<>();
        ArrayList<MCQ> rows = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.INVISIBLE);
            items.addAll(rows);
            adapter.notifyDataSetChanged();
            layoutInfo.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A missing key falls back to "[]", which yields an empty list.
                String data = SharedPref.read("OFFLINE_MCQ", "[]");

                JSONArray array = new JSONArray(data);
                MCQ item;
                JSONObject obj;

                for (int i=0; i<array.length(); i++){
                    obj = array.getJSONObject(i);
                    // Each array element is mapped onto MCQ through Gson, field by field.
                    item = new Gson().fromJson (obj.toString(), MCQ.class);
                    newItems.add(item);
                }

                // Shuffling before the cap means each load shows a different random subset when
                // more than 100 questions are cached.
                Collections.shuffle(newItems);

                int count = newItems.size();

                if (newItems.size() > 100){
                    count = 100;
                }
                // An ad row follows indices 8, 16, …, so the first ad comes after the ninth
                // question; index 0 is excluded because 0 % 8 == 0. With 100 questions, ads follow
                // indices 8 to 96, giving 12 ad rows and 112 rows in total.
                for (int i = 0; i < count; i++) {
                    rows.add(newItems.get(i));
                    // insert an ad placeholder after every ADS_PER_POST questions
                    if ((i > 0) && (i % ADS_PER_POST == 0)) {
                        MCQ mcq = new MCQ();
                        mcq.setDisplayType(1);
                        rows.add(mcq);
                    }

                }
                // The full parsed list is no longer needed once the displayed rows are copied out.
                newItems.clear();
            } catch (JSONException e) {
                finish();
                e.printStackTrace();
            }
            return null;
        }
    }
}
