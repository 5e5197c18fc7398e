/*
 * Lets the user pick one of three visibility labels and returns the choice to the caller as an
 * activity result. onCreate binds the layout and attaches a WhoLookPresenter, whose three methods
 * the layout calls. It then collects the three check images and reads the incoming label to show
 * the current choice. Each selection shows only its own check image through highlightView and sets
 * a result Intent carrying that label under resultKey, with result code 11. The top bar's back
 * icon and done text both only finish, so the caller receives whatever result was set last.
 */
package com.lanvirel.zhixin.zhixin.activity.publish;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWhoLookBinding;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import java.util.ArrayList;
import java.util.List;

public class WhoLookActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared with the caller: tagKey brings the current label in, and resultKey
     * carries the chosen label back out.
     */
    public static final String resultKey="INTENT_WHO_LOOK_RESULT";
    public static final String tagKey="INTENT_WHO_LOOK_TAG";
    /**
     * The three check images, in the order public, private, friends. highlightView only toggles
     * views held in this list.
     */
    private List<ImageView> optionViews=new ArrayList<>();
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_who_look);
        binding.setPresenter(new WhoLookPresenter());
        // initViews must run before restoreSelection, because restoreSelection calls
        // highlightView, which needs optionViews filled; with an empty list nothing would be
        // shown.
        initViews();
        restoreSelection();
        initHook();
        setupTopLayout();
    }

    private void restoreSelection() {
        tag=getIntent().getStringExtra(tagKey);
        LogUtils.log("Nemo", new Object[]{"WhoLookTag-------->"+tag});
        // Only the three labels that the presenter itself returns are matched. Any other label
        // leaves the check images as the layout inflated them.
        switch (tag){
            case "公开":
                highlightView(binding.publicImage);
                break;
            case "私密":
                highlightView(binding.privateImage);
                break;
            case "好友可见":
                highlightView(binding.partSeeImage);
                break;
        }
    }

    private ActivityWhoLookBinding binding;
    private void initViews() {
        binding.topLayout.setTitle("谁可以看");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small,80,80);
        binding.topLayout.setRightText("完成");
        optionViews.add(binding.publicImage);
        optionViews.add(binding.privateImage);
        optionViews.add(binding.partSeeImage);
    }

    private void initHook() {

    }

    private void setupTopLayout() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {
                finish();
            }
        });
    }

    /**
     * Called from the layout's data binding. Each method replaces the pending result, so if the
     * user taps several options only the last one reaches the caller when the screen finishes.
     */
    public class WhoLookPresenter{
        public void selectPublic(){
            highlightView(binding.publicImage);
            Intent data =new Intent();
            data.putExtra(resultKey,"公开");
            setResult(11,data);
        }
        public void selectPrivate(){
            highlightView(binding.privateImage);
            Intent data =new Intent();
            data.putExtra(resultKey,"私密");
            setResult(11,data);
        }
        public void selectFriends(){
            highlightView(binding.partSeeImage);
            Intent data =new Intent();
            data.putExtra(resultKey,"好友可见");
            setResult(11,data);
        }
    }

    /**
     * Makes the given image VISIBLE and sets every other listed image to GONE, so at most one
     * check mark shows. An image outside optionViews would leave all three hidden.
     */
    private void highlightView(ImageView view) {
        for(ImageView imageView:optionViews){
            if(imageView==view){
                view.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

}
