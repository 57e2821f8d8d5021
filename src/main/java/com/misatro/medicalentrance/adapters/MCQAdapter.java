/*
 * Shows MCQ items in a RecyclerView, each either as a multiple-choice question row or as a banner
 * ad row, chosen by the item's display type. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills question rows with HTML-formatted text
 * and connects the four options to the McqListener. An answered item, one whose selected value is
 * not -1, shows the wrong pick and the right answer marked and ignores further taps. This adapter
 * never sets the selection itself, so the marks appear only after the item is changed elsewhere
 * and its row is bound again.
 */
package com.misatro.medicalentrance.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.misatro.medicalentrance.McqListener;
import com.misatro.medicalentrance.R;
import com.misatro.medicalentrance.models.MCQ;

import java.util.ArrayList;

public class MCQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MCQ> items;
    McqListener listner;
    private Context mContext;

    public MCQAdapter(Context context, ArrayList<MCQ> mcqs) {

        this.items = mcqs;
        this.mContext = context;
    }

    /**
     * The option click handlers call this listener without a null check, so it must be set before
     * any option is tapped.
     */
    public void setListner(McqListener mcqListener) {
        listner = mcqListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // view type 1 is an ad row, anything else a question row
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_ad, viewGroup, false);
            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_mcq, viewGroup, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The item is fetched before the switch, so ad rows also need an MCQ entry in items, and
        // only that entry's display type is used.
        final MCQ item = items.get(position);
        switch (holder.getItemViewType()) {
            case 0:
                final CustomViewHolder customViewHolder = (CustomViewHolder) holder;
                // The array is ordered so that option number n is buttons[n - 1], which the answer
                // marking below depends on.
                final TextView[] buttons = {customViewHolder.option1Button, customViewHolder.option2Button,
                        customViewHolder.option3Button, customViewHolder.option4Button};
                // API 24 (N) and later take a mode flag; older versions use the single-argument
                // form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    customViewHolder.questionTv.setText(Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT));
                    customViewHolder.option1Button.setText(Html.fromHtml(item.option_1, Html.FROM_HTML_MODE_COMPACT));
                    customViewHolder.option2Button.setText(Html.fromHtml(item.option_2, Html.FROM_HTML_MODE_COMPACT));
                    customViewHolder.option3Button.setText(Html.fromHtml(item.option_3, Html.FROM_HTML_MODE_COMPACT));
                    customViewHolder.option4Button.setText(Html.fromHtml(item.option_4, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    customViewHolder.questionTv.setText(Html.fromHtml(item.content));
                    customViewHolder.option1Button.setText(Html.fromHtml(item.option_1));
                    customViewHolder.option2Button.setText(Html.fromHtml(item.option_2));
                    customViewHolder.option3Button.setText(Html.fromHtml(item.option_3));
                    customViewHolder.option4Button.setText(Html.fromHtml(item.option_4));
                }

                // Numbering follows adapter position, so any ad rows before a question also raise
                // its number.
                customViewHolder.questionNumberTv.setText("Question " + (position + 1));
                customViewHolder.tv_category.setText(item.getCategory());
                // Recycled holders may still carry the marks of a row bound earlier, so every
                // option is first returned to the normal look.
                customViewHolder.option1Button.setBackgroundResource(R.drawable.option_background_normal);
                customViewHolder.option2Button.setBackgroundResource(R.drawable.option_background_normal);
                customViewHolder.option3Button.setBackgroundResource(R.drawable.option_background_normal);
                customViewHolder.option4Button.setBackgroundResource(R.drawable.option_background_normal);
                // The marking's icons are reset for the same reason.
                for (TextView button : buttons) {
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Each handler keeps this item and position; a tap is passed on with option number
                // 1 to 4 only while the item is unanswered.
                customViewHolder.option1Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getSelected() == -1)
                            listner.onClick(view, position, 1);
                    }
                });
                customViewHolder.option2Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getSelected() == -1)
                            listner.onClick(view, position, 2);
                    }
                });
                customViewHolder.option3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getSelected() == -1)
                            listner.onClick(view, position, 3);
                    }
                });
                customViewHolder.option4Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getSelected() == -1)
                            listner.onClick(view, position, 4);
                    }
                });
                // Example: selected 3, answer 1 gives buttons[2] the error background and close
                // icon, and buttons[0] the correct background and hand icon.
                if (item.getSelected() != -1) {
                    buttons[item.getSelected() - 1].setBackgroundResource(R.drawable.option_background_error);
                    // The correct marks are applied after the error marks, so when selected equals
                    // answer the single button ends up correct with the hand icon.
                    buttons[item.getAnswer() - 1].setBackgroundResource(R.drawable.option_background_correct);
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_hand);
                    Drawable close = ContextCompat.getDrawable(mContext, R.drawable.ic_close);
                    buttons[item.getSelected() - 1].setCompoundDrawablesWithIntrinsicBounds(null, null, close, null);
                    buttons[item.getAnswer() - 1].setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

                }


                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A new request is built on every bind, so each time an ad row is bound again it
                // loads another ad.
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                // Devices listed here are served test ads instead of live ones.
                adBuilder.addTestDevice("09CA0313177A77C1CEAEE826DABDDCDE");
                adBuilder.addTestDevice("F841923752B368DB16598715EBDE9D6B");
                adBuilder.addTestDevice("083554AC4DD7B526CE6614D456EF1214");
                AdRequest adRequest = adBuilder.build();
                adViewHolder.adView.loadAd(adRequest);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 selects an ad row and 0 a question row; onCreateViewHolder treats every value except 1
        // as a question.
        return items.get(position).getDisplayType();
    }

    /**
     * Looks up the question, number, category and four option views once, so binding only sets
     * their contents.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView questionTv, questionNumberTv, tv_category;
        TextView option1Button;
        TextView option2Button;
        TextView option3Button;
        TextView option4Button;

        public CustomViewHolder(View itemView) {
            super(itemView);

            this.questionTv = itemView.findViewById(R.id.tv_question);
            this.questionNumberTv = itemView.findViewById(R.id.tv_question_number);
            this.option1Button = itemView.findViewById(R.id.button_option1);
            this.option2Button = itemView.findViewById(R.id.button_option2);
            this.option3Button = itemView.findViewById(R.id.button_option3);
            this.option4Button = itemView.findViewById(R.id.button_option4);
            this.tv_category = itemView.findViewById(R.id.tv_category);


        }

    }


    /**
     * Holds the banner view from row_ad, which onBindViewHolder loads with a new request.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;
        public AdViewHolder(View itemView) {
            super(itemView);
            adView=itemView.findViewById(R.id.adView);
        }
    }
}
