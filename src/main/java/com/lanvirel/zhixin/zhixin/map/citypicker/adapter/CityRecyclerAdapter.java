/*
 * Builds the rows of a city picker list: a location row at position 0, a search-history row at
 * position 1, then letter headers and city names from the items list. The constructor inserts two
 * placeholder cities, and initData tags the rest, records each header's position and loads history
 * through SpUtil. Row types 0 and 1 come from the position, and the rest come from each CityTag's
 * count; onCreateViewHolder picks a holder by that type. Taps go to one OnCityClickListener.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.map.citypicker.holder.CharacterViewHolder;
import com.lanvirel.zhixin.zhixin.map.citypicker.holder.CityViewHolder;
import com.lanvirel.zhixin.zhixin.map.citypicker.holder.HotCityHolder;
import com.lanvirel.zhixin.zhixin.map.citypicker.holder.LocateViewHolder;
import com.lanvirel.zhixin.zhixin.map.citypicker.model.City;
import com.lanvirel.zhixin.zhixin.map.citypicker.model.CityTag;
import com.lanvirel.zhixin.zhixin.map.citypicker.util.PinyinUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SPAN_COUNT = 3;
    public static final int MODE_LOCATING = 111;//定位中
    public static final int MODE_LOCATED = 666;//定位失败
    public static final int MODE_FAILED = 888;//定位成功
    /**
     * Read both when the row is bound and when it is tapped, so a tap follows the current mode.
     */
    private int locateMode = MODE_LOCATING;
    private Context context;
    private List<City> cities;
    /**
     * Holds the rows below the two header rows: adapter position p is items index p - 2.
     */
    private List<CityTag> items;
    private List<String> historyCities;
    private List<String> letters;
    private LayoutInflater inflater;
    private OnCityClickListener listener;
    private HashMap<String, Integer> letterPositions;
    private String locatedCity;
    /**
     * Must differ from 0 and 1, the types of the two header rows.
     */
    private final int TYPE_LETTER = 5;
    private final int TYPE_CITY = 6;
    private String historyKey = "SEARCH_HISTORY";

    public CityRecyclerAdapter(Context context, List<City> cities) {
        this.context = context;
        // A null list becomes an empty one; otherwise the caller's own list gets the two inserts
        // below.
        this.cities = cities == null ? new ArrayList<City>() : cities;
        inflater = LayoutInflater.from(context);
        // Placeholders for the location and history rows, which is why initData starts at index 2.
        this.cities.add(0, new City("定位", "0"));
        this.cities.add(1, new City("热门", "1"));
        initData();
    }

    private void initData() {
        items = new ArrayList();
        letters = new ArrayList();
        letterPositions = new HashMap<>();
        letterPositions.put("定", 0);
        letterPositions.put("热", 1);
        for (int i = 2; i < cities.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtil.firstLetter(cities.get(i).getCode());
            String letter = pinyin.charAt(0) + "";
            //上浮的悬浮Item
            letter = letter.toUpperCase(Locale.ENGLISH);
            // A header is added only for the first city with each letter, so cities sharing an
            // initial must be adjacent to sit under their own header.
            if (!letters.contains(letter)) {
                // A one-character string's hashCode equals its char value, so this checks for A
                // through Z.
                if (letter.hashCode() >= "A".hashCode() && letter.hashCode() <= "Z".hashCode()) {
                    letters.add(letter);
                    items.add(new CityTag(letter, TYPE_LETTER));
                } else if (!letters.contains("#")) {
                    letters.add("#");
                    items.add(new CityTag("#", TYPE_LETTER));
                }
            }
            items.add(new CityTag(cities.get(i).getName(), TYPE_CITY));
        }
        for (int i = 0; i < items.size(); i++) {
            CityTag city = items.get(i);
            if (city.getCount() == TYPE_LETTER) {
                // The +2 skips the header rows, e.g. a tag at items index 0 maps to position 2.
                letterPositions.put(city.getName(), i + 2);
            }
        }
        String history = (String) SpUtil.get(historyKey, "");// bj,sh
        // An empty history splits into one empty string, which is removed below; "bj,sh," gives
        // two entries because split drops trailing empty strings.
        String[] cities = history.split(",");
        historyCities = new ArrayList<>(Arrays.asList(cities));
        if (historyCities.size() == 1 && historyCities.get(0).equals("")) {
            historyCities.clear();//历史记录为空
        }
    }

    public void setLocateState(int state, String city) {
        locateMode = state;
        locatedCity = city;
        // Rebinds every row so the location text follows the new mode.
        notifyDataSetChanged();//刷新数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_LETTER) {
            holder = new CharacterViewHolder(inflater.inflate(R.layout.item_character, parent, false));
        } else if (viewType == TYPE_CITY) {
            View view = inflater.inflate(R.layout.item_city, parent, false);
            holder = new CityViewHolder(view);
        } else if (viewType == 0) {//定位
            View view = inflater.inflate(R.layout.item_locate_city, parent, false);
            view.findViewById(R.id.layout_locate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In MODE_LOCATED a tap calls onLocateClick, in MODE_FAILED it reports
                    // locatedCity as a chosen city, and while locating it does nothing.
                    switch (locateMode) {
                        case MODE_LOCATING:
                            break;
                        case MODE_LOCATED:
                            if (listener != null) {
                                listener.onLocateClick();//点击定位
                            }
                            break;
                        case MODE_FAILED:
                            if (listener != null) {
                                listener.onCityClick(locatedCity);
                            }
                            break;
                    }
                }
            });
            holder = new LocateViewHolder(view);
        } else {//1
            holder = new HotCityHolder(inflater.inflate(R.layout.item_hot_city, parent, false), context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Letter and city holders are only bound at positions of type 5 or 6, which are 2 and up,
        // so position - 2 is a valid items index.
        if (holder instanceof CharacterViewHolder) {
            ((CharacterViewHolder) holder).titleView.setText(items.get(position - 2).getName());
        } else if (holder instanceof CityViewHolder) {
            ((CityViewHolder) holder).nameView.setText(items.get(position - 2).getName());
            ((CityViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the text shown, which is the name last bound to this recycled
                        // holder.
                        listener.onCityClick(((CityViewHolder) holder).nameView.getText().toString());
                    }
                }
            });
        } else if (holder instanceof LocateViewHolder) {
            // MODE_LOCATED shows the located_failed string and MODE_FAILED shows locatedCity,
            // matching the tap handling in onCreateViewHolder.
            switch (locateMode) {
                case MODE_LOCATING:
                    ((LocateViewHolder) holder).locateView.setText(R.string.locating);
                    break;
                case MODE_LOCATED:
                    ((LocateViewHolder) holder).locateView.setText(R.string.located_failed);
                    break;
                case MODE_FAILED:
                    ((LocateViewHolder) holder).locateView.setText(locatedCity);
                    break;
            }
        } else if (holder instanceof HotCityHolder) {
            Log.i("FiDo", "onBindViewHolder mHotCitys.size(): " + historyCities.size());
            // On each bind a fresh nested adapter gets the history and the current listener; with
            // no history only the label is hidden.
            if (historyCities.size() > 0) {//显示热门城市
                ((HotCityHolder) holder).setLabelVisible(true);
                ((HotCityHolder) holder).setCities(historyCities, listener);
            } else {//不显示热门城市
                ((HotCityHolder) holder).setLabelVisible(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. position 5 returns the count of items index 3: 5 for a letter, 6 for a city.
        return position < 2 ? position : items.get(position - 2).getCount();
    }

    /**
     * 设置点击回调监听
     */
    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public int getLetterPosition(String letter) {
        Integer integer = letterPositions.get(letter);
        // Gives -1 for a letter with no header; "定" gives 0 and "热" gives 1.
        return integer == null ? -1 : integer;
    }
}
