/*
 * Holds the TextView of the location row, whose text CityRecyclerAdapter sets from its current
 * locate mode and located city.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

public class LocateViewHolder extends RecyclerView.ViewHolder{
    public TextView locateView;

    public LocateViewHolder(View view) {
        super(view);
        locateView = (TextView) view.findViewById(R.id.tv_located_city);
    }
}
