package com.callenia.baselibrary.widget.datepicker.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView, each shown by its String.valueOf text.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> data = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Null for a position outside the data.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public String getItemText(int position) {
        T item = getItem(position);
        return item == null ? "" : String.valueOf(item);
    }
}
