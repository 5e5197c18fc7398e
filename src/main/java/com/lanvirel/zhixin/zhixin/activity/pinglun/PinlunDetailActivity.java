/*
 * Shows a single comment detail screen and lets the user interact with it. It loads one detail
 * record for a user id and detail id, binds the header to the layout and feeds the record's
 * replies into a RecyclerView adapter. From there the user can like, reply, copy and delete.
 * onCreate reads the intent, builds views, menus and the keyboard watcher, starts the first load,
 * then wires listeners. Click handlers in the adapter write the shared fields replyMode,
 * targetUserId and targetReviewId, and the send and delete paths read them later. Every request is
 * registered in RxSubscriptionManager under a fixed key, and onDestroy cancels those same keys.
 */
package com.lanvirel.zhixin.zhixin.activity.pinglun;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinlunDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvDynamicCommentBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDMidDialog;
import com.lanvirel.zhixin.zhixin.widget.pinglun.CommentListTextView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields here are click-time state shared between adapter callbacks and the send and delete
 * paths. They always hold the last selection made, not per-row data.
 */
public class PinlunDetailActivity extends AppCompatActivity {

    private static final java.lang.String TAG = "FiDo";
    /**
     * Intent extra keys, written by start and read back in initIntentData.
     */
    private static final String INTENT_USER_ID = "INTENT_USER_ID";
    private static final String INTENT_PINLUN_DETAIL_ID = "INTENT_PINLUN_DETAIL_ID";

    /**
     * Last computed keyboard height. The layout listener compares against it so that it only
     * reacts when the height actually changes.
     */
    private int keyboardHeight;
    private int rootHeight;
    private RelativeLayout bodyLayout;
    private RelativeLayout editTextBody;
    private EditText commentEditText;
    private ImageView sendButton;
    private int scrollOffset;
    private ActivityPinlunDetailBinding binding;
    private int userId;
    /**
     * Id of the loaded detail record, taken from the first load. It is the item id for posting,
     * replying and deleting.
     */
    private int workId;
    private int pinlunDetailId;
    /**
     * Logged-in user's nickname, used as the author name of reply entries appended locally.
     */
    private String myNickname;
    private String authorNickname;


    private RxSubscriptionManager apiManager;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private MDMidDialog ownCommentMenu;
    private MDMidDialog otherCommentMenu;
    private ClipboardManager clipboardManager;
    /**
     * Adapter position and text captured on long press. The copy and delete menu items read them
     * afterwards.
     */
    private int selectedPosition;
    private String selectedContent;
    private Dialog loadingDialog;
    /**
     * Comment author and comment id picked by the last long press, content click or nested reply
     * click. Delete and reply requests send whatever these hold at that moment.
     */
    private int targetUserId;
    private int targetReviewId;
    private int repliedUserId;
    private int reviewId;
    private int replyMode = 0;//是否为回复对方评论 0点击回复 回复作者 1点击内容框 回复用户 2点击详细评论  回复评论者
    /**
     * Both listeners are replaced on every click that opens a reply. replyToUser calls them only
     * after the server answers with code 1.
     */
    private ReplayUserListener replyUserListener;
    private ReplayReviewerListener replyReviewerListener;
    private boolean isFriend = false;

    /**
     * A userId of -1 makes initIntentData fall back to the stored login id.
     */
    public static void start(Context context, int userId, int pinlunDetailId) {
        Intent intent = new Intent(context, PinlunDetailActivity.class);
        intent.putExtra(INTENT_USER_ID, userId);
        intent.putExtra(INTENT_PINLUN_DETAIL_ID, pinlunDetailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init methods run, because all of them read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pinlun_detail);
        // Order matters here. initIntentData must set userId and pinlunDetailId before loadDetail
        // uses them. initViews must create loadingDialog before initData shows it.
        initIntentData();
        initViews();
        initData();
        setListeners();

    }


    private void initIntentData() {
        Intent intent = getIntent();
        userId = intent.getIntExtra(INTENT_USER_ID, -1);
        //intent中没有用户id则从sp中获取
        if (userId == -1) {
            // The cast relies on SpUtil returning an Integer when given an int default.
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        // A missing extra yields -12, which is passed to the request as is.
        pinlunDetailId = intent.getIntExtra(INTENT_PINLUN_DETAIL_ID, -12);
        // Empty when no nickname is stored; replies added locally then show an empty author name.
        myNickname = (String) SpUtil.get("SP_NICKNAME", "");


    }

    private void initViews() {
        binding.topLayout.setTitle("详情");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        //绑定presenter
        binding.setPresenter(new DetailPresenter());
        // Nested scrolling is off so that the outer NestedScrollView does the scrolling. Its
        // scroll listener in setListeners is what detects the bottom.
        binding.rvComment.setHasFixedSize(true);
        binding.rvComment.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        binding.rvComment.setLayoutManager(layoutManager);
        // The adapter starts with no list. loadDetail fills it through setDatas.
        commentAdapter = new CommentAdapter(null, R.layout.item_rv_dynamic_comment);
        commentAdapter.setItemPresenter(new CommentUserPresenter());
        binding.rvComment.setAdapter(commentAdapter);


        editTextBody = (RelativeLayout) findViewById(R.id.editTextBodyLl);
        commentEditText = (EditText) findViewById(R.id.circleEt);
        sendButton = (ImageView) findViewById(R.id.sendIv);
        // This must come after the findViewById calls above, because the layout listener calls
        // setEditBodyVisible, which uses editTextBody and commentEditText.
        initKeyboardListener();
        loadingDialog = LoadingDialog.createDialog(this, getString(R.string.please_wait));

        // CLIPBOARD_SERVICE is a static constant of Context, read here through an instance.
        clipboardManager = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);

        initCopyMenu();
        initReviewMenu();


    }

    private void initCopyMenu() {
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add("复制");
        // Menu for comments written by other users. It has a single copy item at position 0.
        otherCommentMenu = new MDMidDialog.Builder(this)
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setWidth(50)
                .setWidthRatio(0.8f)
                .setTextSize(15)
                .setCancelable(true)
                .setListener(new com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface.OnItemClickListener<MDMidDialog>() {
                    @Override
                    public void onItemClick(MDMidDialog dialog, View view, int position) {
                        switch (position) {
                            case 0:
                                // Copies the text captured at long-press time, not what the row
                                // shows now.
                                ClipData clip = ClipData.newPlainText("Label", selectedContent);
                                clipboardManager.setPrimaryClip(clip);
                                break;
                        }
                        // Dismisses after any item, including positions with no case.
                        dialog.dismiss();
                    }
                }).create().setItems(menuItems);

    }

    private void initReviewMenu() {
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add("复制");
        menuItems.add("删除");
        // Menu for the viewer's own comments: position 0 copies and position 1 deletes.
        ownCommentMenu = new MDMidDialog.Builder(this)
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setWidth(50)
                .setWidthRatio(0.8f)
                .setTextSize(15)
                .setCancelable(true)
                .setListener(new com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface.OnItemClickListener<MDMidDialog>() {
                    @Override
                    public void onItemClick(MDMidDialog dialog, View view, int position) {
                        switch (position) {
                            case 0:
                                ClipData clip = ClipData.newPlainText("Label", selectedContent);
                                clipboardManager.setPrimaryClip(clip);
                                break;
                            case 1:
                                // Deletes the comment identified by targetUserId and
                                // targetReviewId from the same long press.
                                deleteComment();
                                break;
                        }
                        dialog.dismiss();
                    }
                }).create().setItems(menuItems);

    }

    private void deleteComment() {

        // Sends the record id, comment author and comment id. On code 1 it removes only the local
        // row at selectedPosition, with no reload. The server message is toasted either way, and
        // an error gives a fixed toast.
        Subscription subscribe = apiManager.getApi()
                .deleteReview(workId, targetUserId, targetReviewId, 1)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgSuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("删除出错");
                    }

                    @Override
                    public void onNext(CodeMsgSuccessBean codeMsgSuccessBean) {
                        handleResult(codeMsgSuccessBean);
                    }

                    public void handleResult(CodeMsgSuccessBean result) {
                        //当前登录用户删除成功
                        if (result.getCode() == 1) {
                            commentAdapter.remove(selectedPosition);
                        }
                        ToastUtils.showShort(result.getMsg());
                    }
                });
        // The key lets onDestroy cancel this request.
        apiManager.add("deleteReview", subscribe);
    }

    private void initData() {
        // Shown before the request. Both onError and handleResult dismiss it, so it closes on
        // either outcome.
        loadingDialog.show();
        // The manager is assigned here, after initViews. Every request path needs initData to have
        // run first.
        apiManager = RxSubscriptionManager.getInstance();
        loadDetail(false);


    }

    /**
     * isReviewed is true only when reloading after a posted comment. First load and
     * pull-to-refresh pass false, which also captures workId and authorNickname from the record.
     */
    private void loadDetail(boolean isReviewed) {
        Subscription subscribe = apiManager.getApi().getPinlunDetail(userId, pinlunDetailId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PinlunDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("加载出错");
                    }

                    @Override
                    public void onNext(PinlunDetailBean pinlunDetailBean) {
                        handleResult(pinlunDetailBean);
                    }

                    public void handleResult(PinlunDetailBean result) {
                        // A null msg leaves the screen as it was, but the dialog is still
                        // dismissed below.
                        if (result.getMsg() != null) {
                            if (isReviewed) {
                                binding.setData(result.getMsg());
                                commentAdapter.setDatas(result.getMsg().getRlist());
                            } else {
                                // Later post, reply and delete requests use this id and nickname.
                                // Until this line runs, workId keeps its int default of 0.
                                workId = result.getMsg().getId();
                                authorNickname = result.getMsg().getNickname();
                                binding.setData(result.getMsg());
                                commentAdapter.setDatas(result.getMsg().getRlist());
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
        // Pull-to-refresh and post-comment reloads register under this same key.
        apiManager.add("showDynamicDetail", subscribe);
    }

    private void setListeners() {


        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 1300 ms whatever the request outcome, then
                // reloads as on first open.
                refreshlayout.finishRefresh(1300);
                loadDetail(false);
            }
        });
        binding.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more only closes the footer after 1300 ms; no request is issued here.
                refreshlayout.finishLoadmore(1300);
            }
        });
        binding.nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom test: with a content child 2400 px tall and a viewport 1800 px tall, the
                // bottom is reached at scrollY 600. Auto load-more fires only while scrolling
                // downward.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //滑动到了底部
                    if (scrollY > oldScrollY) {
                        binding.refresh.autoLoadmore();
                    }
                }
            }
        });
        // A touch on the list while the input bar is open hides the bar and consumes the touch.
        // That stops the same tap from also starting a row action.
        binding.rvComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (editTextBody.getVisibility() == View.VISIBLE) {
                    setEditBodyVisible(View.GONE);
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends using whichever mode the last click set.
                sendReply(replyMode);
            }
        });
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the keyboard send action, the keyboard is hidden explicitly first. The text
                // is cleared here as well, because the empty-input branch of sendReply does not
                // clear it.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    hideKeyboard(commentEditText);
                    sendReply(replyMode);
                    commentEditText.setText("");
                    return true;
                }
                return false;
            }
        });

    }

    //发送评论回复
    private void sendReply(int replyType) {
        // Trimmed, so input made only of whitespace counts as empty and only shows a toast.
        String s = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, getString(R.string.please_input_your_pinlun), Toast.LENGTH_SHORT).show();
        } else {
            // Mode 0 posts a top-level comment. Modes 1 and 2 share replyToUser, which uses the
            // mode to choose which listener to notify on success. Any other value is treated like
            // 2.
            if (replyType == 0) {
                postComment(s);
            } else if (replyType == 1) {
                replyToUser(s, replyType);
            } else {
                replyToUser(s, replyType);
            }
            // The bar is hidden and the text cleared right away, before the server answers.
            setEditBodyVisible(View.GONE);
            commentEditText.setText("");
        }
    }

    //发表评论
    private void postComment(String s) {
        // Posts a top-level comment on workId as userId, passing the author's nickname and the
        // text. On code 1 it reloads with loadDetail(true), so the new comment comes from the
        // server instead of being added locally.
        LogUtils.log(TAG, new Object[]{"mWorkId->" + workId + "uId->" + userId + "mUserNickname->" + authorNickname + "content->" + s});
        Subscription subscription = apiManager.getApi().canInformation(workId, userId, authorNickname, s, 1).lift(new ApiErrorHandler()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CodeMsgSuccessBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("评论出错");
            }

            @Override
            public void onNext(CodeMsgSuccessBean codeMsgSuccessBean) {
                handleResult(codeMsgSuccessBean);
            }

            public void handleResult(CodeMsgSuccessBean result) {
                if (result.getCode() == 1) {
                    //加载评论列表
                    loadDetail(true);
                }
                ToastUtils.showShort(result.getMsg());
            }
        });
        apiManager.add("reviewAuthor", subscription);
    }

    //回复用户
    private void replyToUser(String s, int type) {
        // Replies to targetReviewId and targetUserId as set by the last click. On code 1 it does
        // not reload; the matching listener appends the reply locally. The server message is
        // toasted on both success and failure codes.
        Subscription subscription = apiManager.getApi().reviewReply(workId, userId, authorNickname, s, 1, targetReviewId, targetUserId).lift(new ApiErrorHandler()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CodeMsgSuccessBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("评论出错");
            }

            @Override
            public void onNext(CodeMsgSuccessBean codeMsgSuccessBean) {
                handleResult(codeMsgSuccessBean);
            }

            public void handleResult(CodeMsgSuccessBean result) {
                if (result.getCode() == 1) {
                    // Type 1 came from a content click and type 2 from a nested reply click. Each
                    // calls only the listener stored by that kind of click.
                    if (type == 1) {
                        if (replyUserListener != null) {
                            replyUserListener.onReply(s);
                            commentAdapter.notifyDataSetChanged();
                        }
                    } else if (type == 2) {
                        if (replyReviewerListener != null) {
                            replyReviewerListener.onReply(s);
                        }
                    }
                }
                ToastUtils.showShort(result.getMsg());
            }
        });
        apiManager.add("replyUser", subscription);
    }


    //评论点赞
    private void likeComment(int id, int num, int itemType) {
        // The UI has already been updated by onZanClick before this runs. num is the count after
        // the increment, and onError only toasts with no rollback. Unlike the review calls, which
        // check for 1, success here is code 0.
        Subscription subscribe = apiManager.getApi().insertType(userId, 1, id, itemType, num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                        }
                    }
                });
        apiManager.add("videoInsert", subscribe);
    }

    //取消评论点赞
    private void cancelLike(int id, int num, int itemType) {
        // Mirror of likeComment. num is the count after the decrement, and success is again code
        // 0.
        Subscription subscribe = apiManager.getApi().deleteType(userId, 1, id, itemType, num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            ToastUtils.showShort("取消点赞");
                        }
                    }
                });
        apiManager.add("videoDelete", subscribe);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is checked. If the input bar is open, the
        // press closes it and is consumed; otherwise the default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (editTextBody != null && editTextBody.getVisibility() == View.VISIBLE) {
                setEditBodyVisible(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * VISIBLE focuses the field and opens the keyboard. GONE closes the keyboard and resets the
     * comment icon's active state. Any other value changes only the visibility.
     */
    public void setEditBodyVisible(int visibility) {
        editTextBody.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            commentEditText.requestFocus();
            //弹出键盘
            ResourceUtils.showSoftInput(commentEditText.getContext(), commentEditText);

        } else if (View.GONE == visibility) {

            //隐藏键盘
            ResourceUtils.hideSoftInput(commentEditText.getContext(), commentEditText);
            binding.pinglunIv.setActive(false);

        }
    }

    /**
     * Detects the soft keyboard from the visible window frame. The top is forced to the status bar
     * height and the keyboard height is screen height minus visible height. For example, with a
     * 1920 px screen, a 72 px status bar and bottom 1920, the result is 1920-(1920-72)=72. With
     * the keyboard up and bottom 1100, it is 1920-1028=892.
     */
    private void initKeyboardListener() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);

        //注册布局变化监听
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //以状态栏高度作为可见区域顶部
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == keyboardHeight) {
                    //有变化时才处理
                    return;
                }
                keyboardHeight = keyboardH;
                rootHeight = screenH;
                // Below 150 px the difference is treated as screen decoration, not a keyboard. So
                // when the keyboard closes, the input bar closes too.
                if (keyboardHeight < 150) {
                    //说明是隐藏键盘的情况
                    setEditBodyVisible(View.GONE);
                    return;
                }
            }
        });
    }

    /**
     * Reads the platform's status_bar_height dimension by name, and returns 0 when the resource is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Bound to the layout as its presenter, so the detail header's like, reply and avatar actions
     * call these methods through data binding.
     */
    public class DetailPresenter {
        /**
         * Toggles on isZan and updates the flag, count and liker list locally before the request.
         * For example, with zan_num 5, liking shows 6 and sends 6, and cancelling afterwards shows
         * 5 and sends 5.
         */
        public void onZanClick(PinlunDetailBean.MsgBean item) {
            // The liker list is made visible on any tap, so a first like can appear even if the
            // list started hidden.
            if (binding.praiseListView.getVisibility() == View.GONE) {
                binding.praiseListView.setVisibility(View.VISIBLE);
            }
            int isZan = item.getIsZan();
            binding.thumbsImgView.playAnim();
            if (isZan == 0) {
                //可以点赞
                binding.thumbsImgView.setActive(true);
                item.setIsZan(1);
                item.setZan_num(item.getZan_num() + 1);
                likeComment(item.getId(), item.getZan_num(), 1);
                //点赞列表中添加自己的id
                List<PinlunDetailBean.MsgBean.ListBean> list = item.getList();
                PinlunDetailBean.MsgBean.ListBean listBean = new PinlunDetailBean.MsgBean.ListBean();
                // The placeholder carries the viewer's own id so that a later cancel can find and
                // remove it.
                listBean.setNickname("自己");
                listBean.setId(userId);
                // The cancel branch finds the own entry by its id when it removes it.
                list.add(0, listBean);
                binding.praiseListView.setPraiseList(list);
            } else {
                binding.thumbsImgView.setActive(false);
                item.setIsZan(0);
                item.setZan_num(item.getZan_num() - 1);
                cancelLike(item.getId(), item.getZan_num(), 1);
                //点赞列表中移出自己的id
                List<PinlunDetailBean.MsgBean.ListBean> list = item.getList();
                // Removes the first entry whose id matches the logged-in user.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == userId) {
                        list.remove(i);
                        break;
                    }
                }
                binding.praiseListView.setPraiseList(list);
            }
        }

        //点击评论按钮
        public void onReplyClick() {
            binding.pinglunIv.playAnim();
            setEditBodyVisible(View.VISIBLE);
            replyMode = 0;
            commentEditText.setHint("回复：作者");
        }

        //进入用户资料页
        public void onAvatarClick(PinlunDetailBean.MsgBean item) {
            int userid = item.getUserid();
            //根据是否为好友进入资料页
            if(item.getIsFriend()==1){
                isFriend=true;
            }else {
                isFriend=false;
            }
            UserInfoActivity.start(PinlunDetailActivity.this, userId, userid, authorNickname, isFriend);
        }
    }


    /**
     * Row presenter that opens a commenter's profile. It always passes false as the friend flag.
     */
    public class CommentUserPresenter implements IBaseBindingPresenter {
        //进入用户资料页
        public void onUserClick(PinlunDetailBean.MsgBean.RlistBean item) {
            String nickname = item.getUser_name();
            int userId1 = item.getUser_id();
            UserInfoActivity.start(PinlunDetailActivity.this, userId, userId1, nickname, false);
        }
    }


    /**
     * Each bind attaches new listeners that read the row through the holder's binding when
     * clicked. A recycled holder therefore acts on the row it currently shows.
     */
    public class CommentAdapter extends BaseBindingAdapter<PinlunDetailBean.MsgBean.RlistBean, ItemRvDynamicCommentBinding> {

        public CommentAdapter(List<PinlunDetailBean.MsgBean.RlistBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvDynamicCommentBinding> viewHolder) {
        }

        @Override
        public void onBindViewHolder(final BindingViewHolder<ItemRvDynamicCommentBinding> holder, int position) {
            super.onBindViewHolder(holder, position);

            // Chooses the own or other menu by comparing the row author with the logged-in userId.
            // It records the target, text and adapter position used later by the menu items.
            holder.getBinding().contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PinlunDetailBean.MsgBean.RlistBean data = holder.getBinding().getData();
                    targetUserId = data.getUser_id();
                    targetReviewId = data.getId();
                    if (holder.getBinding().getData().getUser_id() == userId) {
                        ownCommentMenu.show();
                    } else {
                        otherCommentMenu.show();
                    }
                    selectedContent = holder.getBinding().contentText.getText().toString();
                    selectedPosition = holder.getAdapterPosition();
                    return true;
                }
            });
            //点击内容文本，回复用户
            holder.getBinding().contentText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    replyMode = 1;
                    PinlunDetailBean.MsgBean.RlistBean data = holder.getBinding().getData();
                    targetUserId = data.getUser_id();
                    targetReviewId = data.getId();
                    commentEditText.setHint("回复：" + data.getUser_name());
                    setEditBodyVisible(View.VISIBLE);
                    replyUserListener = new ReplayUserListener() {
                        @Override
                        public void onReply(String content) {
                            LogUtils.log(TAG, new Object[]{" Reply_name()->" + data.getReply_name() + " User_name---->" + data.getUser_name() + " mNickName=" + myNickname + " mUserNickname=" + authorNickname});
                            PinlunDetailBean.MsgBean.RlistBean.ListBeanX listBeanX = new PinlunDetailBean.MsgBean.RlistBean.ListBeanX();
                            listBeanX.setContents(content);
                            listBeanX.setUser_name(myNickname);
                            listBeanX.setReply_name(data.getUser_name());
                            List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> list = data.getList();
                            list.add(listBeanX);
                            // The count is raised to the full list size so that the new entry is
                            // not hidden behind a collapsed view.
                            holder.getBinding().commentList.setCount(list.size());
                            holder.getBinding().commentList.setData(list);
                            commentAdapter.notifyDataSetChanged();
                        }


                        @Override
                        public void onReplyCancel() {

                        }
                    };

                }
            });

            //回复评论
            holder.getBinding().commentList.setOnCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onUserNameClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item) {
                    //评论者
                    ToastUtils.showShort(item.getUser_name());
                }

                @Override
                public void onReplyNameClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item) {
                    ToastUtils.showShort(item.getReply_name());
                    //被评论者
                }


                // Mode 2 targets the nested reply's author but keeps the parent row's comment id.
                // A reply to your own entry is refused before the input bar opens.
                @Override
                public void onCommentItemClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item) {
                    replyMode = 2;
                    targetUserId = item.getUser_id();
                    targetReviewId = holder.getBinding().getData().getId();
                    if (userId == targetUserId) {
                        ToastUtils.showShort("您不可以回复自己的评论哦~");
                        return;
                    }
                    setEditBodyVisible(View.VISIBLE);
                    commentEditText.setHint("回复：" + item.getUser_name());
                    // Appends the new entry to this row's list and refreshes only that row's
                    // nested view.
                    replyReviewerListener = new ReplayReviewerListener() {
                        @Override
                        public void onReply(String content) {
                            List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> list = holder.getBinding().getData().getList();
                            PinlunDetailBean.MsgBean.RlistBean.ListBeanX listBeanX = new PinlunDetailBean.MsgBean.RlistBean.ListBeanX();
                            listBeanX.setContents(content);
                            listBeanX.setUser_name(myNickname);
                            listBeanX.setReply_name(item.getUser_name());
                            list.add(listBeanX);
                            holder.getBinding().commentList.setCount(list.size());
                            holder.getBinding().commentList.setData(list);

                        }

                        @Override
                        public void onReplyCancel() {

                        }
                    };
                }

                //点击查看更多...
                @Override
                public void onMoreClick() {
                    // Expands the nested list to show every entry. A null list gives a count of 0.
                    holder.getBinding().commentList.setCount(holder.getBinding().getData().getList() != null ? holder.getBinding().getData().getList().size() : 0);
                    holder.getBinding().commentList.setData(holder.getBinding().getData().getList());
                }
            });
        }
    }

    //回复用户监听器
    public interface ReplayUserListener {
        void onReply(String content);

        void onReplyCancel();
    }

    //回复评论者监听器
    public interface ReplayReviewerListener {
        void onReply(String content);

        void onReplyCancel();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiManager != null) {
            apiManager.cancel("showDynamicDetail");
            apiManager.cancel("reviewAuthor");
            apiManager.cancel("replyUser");
            apiManager.cancel("deleteReview");
            apiManager.cancel("videoInsert");
            apiManager.cancel("videoDelete");
        }
    }
}
