// Stand-in for the giftlibrary class org.dync.giftlibrary.GiftPanelControl: the gift picker. init(list)
// shows the gifts (picture, name, price) four to a row in the given RecyclerView; tapping one marks
// it and hands its picture, name, price and id to the GiftListener. The paged ViewPager with its
// dots is not used, so those two views are hidden.
package org.dync.giftlibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftPanelControl {
    public interface GiftListener {
        void getGiftInfo(String giftUrl, String giftName, String giftPrice, String giftId);
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<GiftModel> gifts = new ArrayList<>();
    private GiftListener listener;
    private int selected = -1;

    public GiftPanelControl(Context context, ViewPager viewPager, RecyclerView recyclerView, LinearLayout dotsLayout) {
        this.context = context;
        this.recyclerView = recyclerView;
        if (viewPager != null) viewPager.setVisibility(View.GONE);
        if (dotsLayout != null) dotsLayout.setVisibility(View.GONE);
    }

    public void setGiftListener(GiftListener listener) {
        this.listener = listener;
    }

    public void init(List<GiftModel> models) {
        gifts.clear();
        if (models != null) gifts.addAll(models);
        selected = -1;
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new Adapter());
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView price;

        Holder(LinearLayout item) {
            super(item);
            pic = (ImageView) item.getChildAt(0);
            name = (TextView) item.getChildAt(1);
            price = (TextView) item.getChildAt(2);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(dp(4), dp(6), dp(4), dp(6));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(dp(48), dp(48)));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
            TextView price = new TextView(context);
            price.setGravity(Gravity.CENTER);
            item.addView(price);
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            GiftModel gift = gifts.get(position);
            holder.name.setText(gift.getGiftName());
            holder.price.setText(gift.getGiftPrice());
            if (!TextUtils.isEmpty(gift.getGiftPic())) {
                Glide.with(holder.pic).load(gift.getGiftPic()).into(holder.pic);
            } else {
                holder.pic.setImageDrawable(null);
            }
            holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#33FFFFFF") : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    selected = pos;
                    notifyDataSetChanged();
                    GiftModel g = gifts.get(pos);
                    if (listener != null) {
                        listener.getGiftInfo(g.getGiftPic(), g.getGiftName(), g.getGiftPrice(), g.getGiftId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
