/*
 * Holds the TextView of a letter header row, which CityRecyclerAdapter fills with the tag name,
 * such as "A" or "#".
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

public class CharacterViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public CharacterViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.character);
    }
}
