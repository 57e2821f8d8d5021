/*
 * Binds a list of Item rows to a RecyclerView: onCreateViewHolder inflates row_item,
 * onBindViewHolder fills the label and icon for a position, and each holder's click handler passes
 * the tapped view and its current adapter position to the ClickListner given by setListner. The
 * items list is public and is read on every bind and count, so changes to it show once the adapter
 * is notified.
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
import com.misatro.medicalentrance.models.Item;

import java.util.ArrayList;

/**
 * Shows one row per Item with its label and, where it has one, its icon.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CustomViewHolder> {
    public ArrayList<Item> items;
    ClickListner listner;
    private Context mContext;

    public ItemAdapter(Context context, ArrayList<Item> items) {

        this.items = items;
        this.mContext = context;
    }

    public void setListner(ClickListner clickListner) {
        listner = clickListner;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_item, viewGroup, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        Item item = items.get(position);
        holder.content.setText(item.getLabel());
        // An icon of 0 means none; both branches set the visibility because holders are recycled,
        // so a row that last showed an item with an icon would otherwise keep that icon visible.
        if (item.getIcon() != 0) {
            holder.imageView.setImageResource(item.getIcon());
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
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
            this.imageView = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at tap time rather than at bind
                    // time, so taps stay right after items move; setListner must have run before
                    // any tap reaches this call.
                    listner.onClick(view, getAdapterPosition());
                }
            });

        }

    }
}
