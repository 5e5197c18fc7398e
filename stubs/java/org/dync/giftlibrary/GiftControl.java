// Stand-in for the giftlibrary class org.dync.giftlibrary.GiftControl: shows sent gifts as rows
// ("sender 送出 gift xN", with the gift's picture) in the given layout, at most the given number at
// once, each for a few seconds. A gift of the same sender and id that is still shown adds to its
// row's count. When all rows are taken, a new gift waits for a free row, or in hide mode replaces
// the oldest row.
package org.dync.giftlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GiftControl {
    private static final long STAY_MS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Row> rows = new ArrayList<>();
    private final LinkedList<GiftModel> waiting = new LinkedList<>();
    private LinearLayout giftLayout;
    private int maxRows = 1;
    private boolean hideMode;
    private CustormAnim anim;

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxRows) {
        this.giftLayout = giftLayout;
        this.maxRows = Math.max(1, maxRows);
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        this.anim = anim;
        return this;
    }

    public void loadGift(GiftModel model) {
        if (model == null || giftLayout == null) {
            return;
        }
        for (Row row : rows) {
            if (TextUtils.equals(row.model.getGiftId(), model.getGiftId())
                    && TextUtils.equals(row.model.getSendUserId(), model.getSendUserId())) {
                row.count += Math.max(1, model.getGiftCount());
                row.update();
                schedule(row);
                return;
            }
        }
        if (rows.size() >= maxRows) {
            if (!hideMode) {
                waiting.add(model);
                return;
            }
            remove(rows.get(0));
        }
        show(model);
    }

    private void show(GiftModel model) {
        Row row = new Row(model);
        rows.add(row);
        giftLayout.addView(row.view);
        if (anim != null) {
            anim.startAnim(row.view);
        }
        schedule(row);
    }

    private void schedule(final Row row) {
        handler.removeCallbacks(row.end);
        handler.postDelayed(row.end, STAY_MS);
    }

    private void remove(Row row) {
        handler.removeCallbacks(row.end);
        rows.remove(row);
        giftLayout.removeView(row.view);
    }

    private class Row {
        final GiftModel model;
        final LinearLayout view;
        final TextView text;
        int count;
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                remove(Row.this);
                if (!waiting.isEmpty()) {
                    loadGift(waiting.removeFirst());
                }
            }
        };

        Row(GiftModel model) {
            this.model = model;
            this.count = Math.max(1, model.getGiftCount());
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.addView(text);
            if (!TextUtils.isEmpty(model.getGiftPic())) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                        context.getResources().getDisplayMetrics());
                ImageView pic = new ImageView(context);
                view.addView(pic, new LinearLayout.LayoutParams(size, size));
                Glide.with(pic).load(model.getGiftPic()).into(pic);
            }
            update();
        }

        void update() {
            text.setText(model.getSendUserName() + " 送出 " + model.getGiftName() + " x" + count);
        }
    }
}
