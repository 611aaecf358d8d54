/*
 * Shows a list of answered daily questions in a RecyclerView, one inflated row per item, tinting
 * each row by whether the answer was correct and showing the question and a formatted date. Each
 * holder binds its views through ButterKnife when it is built and forwards row clicks to an
 * AdapterView.OnItemClickListener with the adapter position. The list is held by reference, so the
 * count and the bound rows follow the caller's list.
 */
package com.garnofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.text.ParseException;
import java.util.List;

import unnamed.AppUtils;

public class QuestionOfTheDayDetailAdapter extends RecyclerView.Adapter<QuestionOfTheDayDetailAdapter.ViewHolder> {

    private List<QuestionOfTheDayBean> questions;
    private Context context;
    private LayoutInflater inflater;
    private AdapterView.OnItemClickListener itemClickListener;

    //Constructor for adapter
    public QuestionOfTheDayDetailAdapter(List<QuestionOfTheDayBean> itemsDataList, Context context,
                                         AdapterView.OnItemClickListener listener) {
        // The list is kept as passed, so getItemCount and onBindViewHolder read the caller's list;
        // after changing it the caller must notify the adapter.
        this.questions = itemsDataList;

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = listener;
    }

    /**
     * Inflating with attachToRoot false is needed because the RecyclerView adds the row to the
     * parent itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //Creating viewHolder
        return new ViewHolder(inflater.inflate(R.layout.question_of_the_day_row, viewGroup, false));
    }

    //Binding Data To View Holder
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        QuestionOfTheDayBean questionOfTheDayBean = questions.get(position);
        // Only the value 1 counts as correct; 0 or any other value gets the incorrect colour.
        if (questionOfTheDayBean.getIsCorrect() == 1) {
            viewHolder.wrongOrCorrect.setBackgroundColor(context.getResources().getColor(R.color.correct));
        } else {
            viewHolder.wrongOrCorrect.setBackgroundColor(context.getResources().getColor(R.color.incorrect));
        }

        // The question text is set before the date, so a ParseException from the date format still
        // leaves the question shown; the exception is only logged.
        try {
            viewHolder.questionAttempted.setText(questionOfTheDayBean.getQuestion());
            viewHolder.dateAttempted.setText(AppUtils.formatDateLong(questionOfTheDayBean.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    //Class for initializing the view in layout
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.wrong_or_correct)
        RelativeLayout wrongOrCorrect;
        @BindView(R.id.question)
        TextView questionAttempted;
        @BindView(R.id.date_attempted)
        TextView dateAttempted;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are filled by the generated binding before the click listener is set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets a null parent, the clicked row view, its adapter position and that
            // view's id as the row id.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }
}
