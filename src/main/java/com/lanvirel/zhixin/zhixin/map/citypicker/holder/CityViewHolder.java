/*
 * Holds the TextView of a city row; CityRecyclerAdapter sets the name and reads it back when the
 * row is tapped.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

public class CityViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public CityViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.city_name);
    }
}
