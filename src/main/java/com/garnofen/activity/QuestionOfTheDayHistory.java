/*
 * Lists past questions of the day from QuestionStore in a RecyclerView. Tapping one shows a
 * message dialog with its details.
 */
package com.garnofen.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.adapter.QuestionOfTheDayDetailAdapter;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.QuestionStore;

/**
 * The questions of the day answered so far; a tap shows the answer, the choice made and the
 * explanation.
 */
public class QuestionOfTheDayHistory extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        showToolbar("Question of the Day");
        context = this;
        ArrayList<QuestionOfTheDayBean> history = new QuestionStore(this).getQuestionOfTheDayHistory();
        RecyclerView recycler = findViewById(R.id.historyRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The callback's position indexes the same history list given to the adapter, so both rely
        // on one order.
        recycler.setAdapter(new QuestionOfTheDayDetailAdapter(history, this, (parent, view, position, id) -> {
            QuestionOfTheDayBean bean = history.get(position);
            // The question text becomes the dialog's title; the answer, the choice made and the
            // explanation form its message.
            NetworkUtils.showMessageDialog(this, bean.getQuestion(), "Answer: " + bean.getAnswer() + "\nYour choice: "
                    + bean.getSelectedAnswer() + "\n\n" + bean.getExplanation(), "Ok");
        }));
    }
}
