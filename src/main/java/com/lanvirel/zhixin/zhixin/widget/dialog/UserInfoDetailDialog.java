/*
 * Shows a user's profile card in a centered dialog 65% of the screen wide, with attention, jubao
 * and close actions: avatar, nickname, id, attention and fan counts, and a sex icon. bindUserInfo
 * fills the views and stores the id and attention state that onClick later passes to the listener.
 * It therefore has to be called after onCreate has found the views, which happens when the dialog
 * is first shown, and before any tap. Each action notifies the optional listener and then
 * dismisses the dialog.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.DisplayHelper;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoDetailDialog extends Dialog implements View.OnClickListener {

    private OnAttentionClickListener attentionListener;

    private CircleImageView headImage;
    private Button attentionButton;
    private TextView attentionCountView;
    private TextView fansCountView;
    private TextView nicknameView;
    private TextView idView;
    private ImageView sexView;

    private LinearLayout reportLayout;

    private ImageView closeView;
    /**
     * Set only by bindUserInfo and passed to onAttention unchanged; the dialog never toggles it
     * itself.
     */
    private int attentionState; // 关注状态   0：未关注   其他：已关注
    private int userId;

    /**
     * Fraction of the display width used for the dialog; e.g. a 1080-pixel-wide display gives
     * (int)(1080 * 0.65) = 702 pixels.
     */
    private float widthRatio = 0.65f;
    private String TAG = "DebugTag";


    public UserInfoDetailDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_userinfo_detail);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Applied after setContentView in onCreate, so the window takes this width and wraps its
        // content vertically, centered.
        lp.width = (int) (DisplayHelper.getInstance(getContext()).getWidth() * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Unlike the other actions, an outside tap closes the dialog without calling onCloseClick.
        setCanceledOnTouchOutside(true);
        initViews();
        initExtras();
        setListeners();

    }

    public void setOnAttentionListener(OnAttentionClickListener listener){
        attentionListener = listener;
    }

    private void setListeners() {
        reportLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
    }

    /**
     * attentionButton is found in onCreate, so this call works only after the dialog has been
     * created.
     */
    public void setAttentionText(String msg){
        attentionButton.setText(msg);
    }

    /**
     * Needs the views from initViews, so it must follow the first show. The counts are strings
     * shown as given, and id is shown as text.
     */
    public void bindUserInfo(String headUrl, String nickName, String attentionCount, String fansCount, int sex, int id, int attentionValue){

        attentionState = attentionValue;

        userId = id;

        // With an empty or null headUrl no image is loaded, and the avatar keeps whatever the
        // layout shows.
        if(!TextUtils.isEmpty(headUrl)){
            // headUrl is appended to a fixed base, so it must be a path relative to that base
            // rather than a full URL.
            String finalUrl = "https://images.example/upload_img/" + headUrl;
            ImageLoader2.loadImage(getContext(), finalUrl, headImage);
        }

        attentionCountView.setText(attentionCount);
        fansCountView.setText(fansCount);
        nicknameView.setText(nickName);
        idView.setText(""+id);

        // 0 shows 关注 and any other value shows 已关注, matching the rule in the attentionState field
        // comment.
        if(attentionValue == 0){
            attentionButton.setText("关注");
        }else{
            attentionButton.setText("已关注");
        }

        // Only 2 selects mine_nv; 1 and every other value, including 0, fall back to mine_nan.
        if(sex == 1){
            sexView.setBackgroundResource(R.mipmap.mine_nan);
        }else if(sex == 2){
            sexView.setBackgroundResource(R.mipmap.mine_nv);
        }else{
            sexView.setBackgroundResource(R.mipmap.mine_nan);
        }
    }

    private void initExtras() {

    }

    private void initViews() {
        headImage = (CircleImageView) findViewById(R.id.live_userinfo_headview);
        attentionCountView = (TextView) findViewById(R.id.live_attentionCount);
        fansCountView = (TextView) findViewById(R.id.live_fansCount);
        nicknameView = (TextView) findViewById(R.id.live_nickname);
        sexView = (ImageView) findViewById(R.id.ivSex);
        idView = (TextView) findViewById(R.id.live_id);
        reportLayout = (LinearLayout) findViewById(R.id.jubao);
        closeView = (ImageView) findViewById(R.id.close);
        attentionButton = (Button) findViewById(R.id.live_attention);
    }

    @Override
    public void onClick(View view) {
        // Every handled case calls the listener, if any, and then dismisses, so the listener sees
        // the dialog still showing.
        switch (view.getId()){
            case R.id.jubao:{
                if(attentionListener != null){
                    attentionListener.onJubaoClcik(userId);
                }
                dismiss();
                break;
            }
            case R.id.close:{
                if(attentionListener != null){
                    attentionListener.onCloseClick();
                }
                dismiss();
                break;
            }
            case R.id.live_attention:{

                if(attentionListener != null){
                    // Passes the state stored by bindUserInfo, so the listener decides whether to
                    // add or remove the attention.
                    attentionListener.onAttention(userId, attentionState);
                }
                dismiss();
                break;
            }
            default:
                break;
        }

    }

    public interface OnAttentionClickListener{
        void onAttention(int userId, int attentionState);
        void onCloseClick();
        void onJubaoClcik(int userId);
    }
}
