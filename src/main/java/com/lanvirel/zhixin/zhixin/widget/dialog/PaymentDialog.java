/*
 * Shows a payment-method picker as a dialog that ignores outside taps. The balance_check,
 * zfb_check and wx_check rows act as a single-choice group by toggling the selected state of their
 * check images. Each row tap, the cancel icon and the confirm button are reported to an optional
 * listener. onCreate inflates the layout, looks up the views and then wires the clicks, in that
 * order, so the views exist only once the dialog has been created. No field holds the chosen
 * method; only the images' selected state and the callbacks reflect it.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;

public class PaymentDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; every callback in onClick is guarded, so taps without a listener still update
     * the check images.
     */
    private onPaymentDialogListener paymentListener;
    private LinearLayout zfbCheckLayout;
    private LinearLayout wxCheckLayout;
    private LinearLayout balanceCheckLayout;

    private Button confirmButton;
    private ImageView cancelImage;
    private ImageView balanceCheckImage;
    private ImageView zfbCheckImage;
    private ImageView wxCheckImage;


    public PaymentDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public void setPaymentListener(onPaymentDialogListener listener){
        paymentListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_payment);
        // Outside taps do nothing, and the cancel icon does not close the dialog by itself either;
        // closing is left to whoever handles onCancel.
        setCanceledOnTouchOutside(false);
        initViews();
        setListeners();
    }

    private void initViews() {
        zfbCheckLayout = (LinearLayout) findViewById(R.id.zfb_check);
        wxCheckLayout = (LinearLayout) findViewById(R.id.wx_check);
        balanceCheckLayout = (LinearLayout) findViewById(R.id.balance_check);

        confirmButton = (Button) findViewById(R.id.bt_confirm_pay);
        cancelImage = (ImageView) findViewById(R.id.iv_payment_cancle);
        balanceCheckImage = (ImageView) findViewById(R.id.iv_balanceCheck);
        zfbCheckImage = (ImageView) findViewById(R.id.iv_zfbCheck);
        wxCheckImage = (ImageView) findViewById(R.id.iv_wxCheck);

        // 默认选择余额支付
        balanceCheckImage.setSelected(true);
    }

    private void setListeners() {
        balanceCheckLayout.setOnClickListener(this);
        zfbCheckLayout.setOnClickListener(this);
        wxCheckLayout.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each method case selects its own image and clears the other two, so exactly one image is
        // selected after any row tap; e.g. tapping zfb_check leaves zfb selected and balance and
        // wx cleared.
        switch (view.getId()){
            case R.id.zfb_check:{
                zfbCheckImage.setSelected(true);
                balanceCheckImage.setSelected(false);
                wxCheckImage.setSelected(false);
                if(paymentListener != null){
                    paymentListener.onAlipaySelected();
                }
                break;
            }
            case R.id.wx_check:{
                wxCheckImage.setSelected(true);
                balanceCheckImage.setSelected(false);
                zfbCheckImage.setSelected(false);
                if(paymentListener != null){
                    paymentListener.onWechatSelected();
                }
                break;
            }
            case R.id.balance_check:{
                balanceCheckImage.setSelected(true);
                zfbCheckImage.setSelected(false);
                wxCheckImage.setSelected(false);
                if(paymentListener != null){
                    paymentListener.onBalanceSelected();
                }
                break;
            }
            // Cancel and confirm only notify the listener; they change neither the selection nor
            // the dialog's visibility.
            case R.id.iv_payment_cancle:{
                if(paymentListener != null){
                    paymentListener.onCancel();
                }
                break;
            }
            case R.id.bt_confirm_pay:{
                if(paymentListener != null){
                    paymentListener.onConfirm();
                }
                break;
            }
            default:
                break;
        }
    }

    public interface onPaymentDialogListener{
        void onBalanceSelected();
        void onAlipaySelected();
        void onWechatSelected();
        void onConfirm();
        void onCancel();
    }
}
