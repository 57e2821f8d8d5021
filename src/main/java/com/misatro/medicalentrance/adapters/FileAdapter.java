/*
 * Shows a list of File objects in a RecyclerView, one row per file, with the file's name as the
 * row's text, and passes row taps on to a ClickListner. The constructor keeps the caller's list as
 * items rather than a copy, so rows change when that list changes and the adapter is notified.
 * setListner must be called before any row is tapped, because the click handler calls the listener
 * without a null check.
 */
package com.misatro.medicalentrance.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatro.medicalentrance.ClickListner;
import com.misatro.medicalentrance.R;

import java.io.File;
import java.util.ArrayList;

public  class FileAdapter extends RecyclerView.Adapter<FileAdapter.CustomViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size is the row count.
     */
    public ArrayList<File> items;
    ClickListner listner;
    private Context mContext;
    public FileAdapter(Context context, ArrayList<File> files) {

        this.items = files;
        this.mContext = context;
    }

    public  void setListner(ClickListner clickListner){
        listner=clickListner;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_file, null);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The row shows only the name, not the path, so two files with the same name in different
        // folders look the same.
        File file = items.get(position);
        //Setting text view title
        holder.content.setText(file.getName());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView imageView;

        public CustomViewHolder(View itemView) {
            super(itemView);

            this.content = itemView.findViewById(R.id.content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current place in the list, which can be
                    // RecyclerView.NO_POSITION (-1) while the adapter is being updated.
                    listner.onClick(view,getAdapterPosition());
                }
            });



        }

    }
}
