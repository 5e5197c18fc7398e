/*
 * Shows a full-screen handwriting board. onCreate inflates the layout and styles the status bar,
 * then configures the drawing view and wires the top bar and a flip button. One DrawableViewConfig
 * is filled in setupBoard and handed to the paint view once. The flipped flag records whether the
 * view is currently turned over, so the flip button and the clear icon keep it in step with the
 * view's scale.
 */
package com.lanvirel.zhixin.zhixin.activity.paintboard;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDrawableBoardBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.drawableview.DrawableViewConfig;

/**
 * @desc 字板画板
 */

public class DrawableBoardActivity extends AppCompatActivity {

    private ActivityDrawableBoardBinding binding;
    /**
     * Created in the constructor so it exists before setupBoard fills it in onCreate.
     */
    private DrawableViewConfig viewConfig;
    /**
     * True while the paint view is drawn with scale -1 on both axes; every place that changes that
     * scale also updates this flag.
     */
    private boolean flipped;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrawableBoardActivity.class));
    }

    public DrawableBoardActivity() {
        viewConfig = new DrawableViewConfig();
        flipped = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drawable_board);
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        setupBoard();
        setupListeners();
    }

    private void setupBoard() {
        binding.topLayout.setTitle("写字板");
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 92, 92);
        binding.topLayout.setRightIcon(R.drawable.drawableboard_delete, 93, 93);
        // Black ink 20 units wide on a 1920 by 3080 canvas, zoomable from 1x to 3x. These settings
        // take effect only through setConfig at the end, so any new setting belongs above that
        // call.
        viewConfig.setStrokeColor(getResources().getColor(android.R.color.black));
        viewConfig.setShowCanvasBounds(false);
        viewConfig.setStrokeWidth(20.0f);
        viewConfig.setMinZoom(1.f);
        viewConfig.setMaxZoom(3.f);
        viewConfig.setCanvasHeight(3080);
        viewConfig.setCanvasWidth(1920);
        binding.paintView.setConfig(viewConfig);
    }

    private void setupListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {
                // Clearing also undoes a flip, resetting scale and flag together so the next press
                // of the flip button turns the board over instead of back.
                binding.paintView.clear();
                binding.paintView.setScaleY(1f);
                binding.paintView.setScaleX(1f);
                flipped = false;
            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.reversal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Mirroring both axes at once turns the board by 180 degrees, so a stroke near the
                // top-left shows near the bottom-right; a second press restores scale 1.
                if (!flipped) {
                    binding.paintView.setScaleY(-1f);
                    binding.paintView.setScaleX(-1f);
                    flipped = true;
                } else {
                    binding.paintView.setScaleY(1f);
                    binding.paintView.setScaleX(1f);
                    flipped = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
