/*
 * Shows a list of city names, one cell per string, and reports a tapped name to the
 * OnCityClickListener passed at construction; HotCityHolder creates one for its nested grid.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> cities;
    private CityRecyclerAdapter.OnCityClickListener listener;

    public HotCityAdapter(Context context, List<String> cities, CityRecyclerAdapter.OnCityClickListener listener) {
        this.context=context;
        // Null becomes an empty list, giving zero cells.
        this.cities = (cities==null?new ArrayList<String>():cities);
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_city_gridview, parent, false);
        return new HotCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotCityViewHolder)holder).nameView.setText(cities.get(position));
        ((HotCityViewHolder)holder).nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (listener!=null){
                    listener.onCityClick(((TextView)v).getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public HotCityViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_hot_city_name);
        }
    }
}
