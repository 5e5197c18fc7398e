/*
 * Holds the history row: a label and a nested three-column grid of city names. CityRecyclerAdapter
 * calls setLabelVisible and setCities on each bind. The grid layout manager is set once in the
 * constructor, and each setCities call swaps in a new HotCityAdapter.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.map.citypicker.adapter.CityRecyclerAdapter;
import com.lanvirel.zhixin.zhixin.map.citypicker.adapter.HotCityAdapter;

import java.util.List;

public class HotCityHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView label;

    private final RecyclerView recyclerView;

    public HotCityHolder(View view, Context context) {
        super(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_hot_city);
        label = (TextView) view.findViewById(R.id.character);
        this.context = context;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    public void setCities(List<String> cities, CityRecyclerAdapter.OnCityClickListener listener) {
        // Replaces any earlier adapter; the listener passed here stays with that adapter until the
        // next call.
        HotCityAdapter adapter = new HotCityAdapter(context, cities,listener);
        recyclerView.setAdapter(adapter);
    }

    public void setLabelVisible(boolean visible) {
        if (visible) {
            label.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the label's space in the layout, unlike INVISIBLE.
            label.setVisibility(View.GONE);
        }
    }
}
