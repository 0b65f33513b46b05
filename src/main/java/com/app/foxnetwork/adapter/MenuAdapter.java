/*
 * Supplies drawer menu rows for a list of option labels, each drawn as a DuoOptionView with black
 * size-20 text and the newcircle selector image. getView records each row view it returns by
 * position in mOptionViews, and setViewSelected walks that record to mark one row. Selection
 * therefore reaches only rows that the list has already asked getView to draw.
 */
package com.app.foxnetwork.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.foxnetwork.R;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

public class MenuAdapter extends BaseAdapter {
    private ArrayList<String> mOptions = new ArrayList<>();
    private ArrayList<DuoOptionView> mOptionViews =
            new ArrayList<>();

    public MenuAdapter(ArrayList<String> options) {
        this.mOptions = options;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int i) {
        return mOptions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Gives the row at position the value of selected and every other recorded row the opposite
     * value: setViewSelected(2, true) selects row 2 and deselects the rest, while
     * setViewSelected(2, false) does the reverse.
     */
    public void setViewSelected(int position, boolean selected) {
        for (int i = 0; i < mOptionViews.size(); i++) {
            if (i == position) {
                mOptionViews.get(i).setSelected(selected);
            } else {
                mOptionViews.get(i).setSelected(!selected);
            }
        }
    }

    @Override
    public View getView(int i, View view,
                        ViewGroup viewGroup) {
        String option = mOptions.get(i);

        DuoOptionView optionView;
        // The list hands back a view this adapter returned earlier, and getView only ever returns
        // a DuoOptionView, so the cast holds.
        if (view == null) {
            optionView =
                    new DuoOptionView(viewGroup.getContext());
        } else {
            optionView = (DuoOptionView) view;
        }

       TextView tv =optionView.getRootView().findViewById(R.id.duo_view_option_text);
       tv.setTextColor(Color.BLACK);
       tv.setTextSize(20);
        ImageView img =optionView.getRootView().findViewById(R.id.duo_view_option_selector);
        img.setImageResource(R.drawable.newcircle);
        optionView.bind(option, null, null);

        // Keeps mOptionViews indexed by position. A position already seen has its entry replaced,
        // because a recycled view may now show it. A new position is appended, which matches the
        // position only when rows are first drawn in order.
        if (i < mOptionViews.size()) {
            mOptionViews.set(i, optionView);
        } else {
            mOptionViews.add(optionView);
        }
        return optionView;
    }
}
