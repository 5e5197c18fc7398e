/*
 * Holds typed references to the conversation screen's views: left and right top images, a title
 * text, an announcement layout, an announcement icon, arrow and message text, a FrameLayout
 * content area and one more image. The constructor resolves all nine ids plus the LinearLayout
 * root in one mapBindings pass, driven by the static id-to-slot table. Nothing is data-bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * bit. The static inflate and bind methods create instances, and bind checks the root's layout tag
 * first.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityConversationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Nine ids take slots 1 to 9; slot 0 is the root, so the array below has 10 entries.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    @NonNull
    public final ImageView portraitImage;
    @NonNull
    public final ImageView announceImage;
    @NonNull
    public final ImageView announceArrowImage;
    @NonNull
    public final ImageView topLeftImage;
    @NonNull
    public final ImageView topRightImage;
    @NonNull
    public final RelativeLayout announceLayout;
    @NonNull
    public final FrameLayout rongContentLayout;
    @NonNull
    public final TextView announceMsgText;
    @NonNull
    public final TextView topTitleText;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIndexes.put(R.id.iv_top_left, 1);
        viewIndexes.put(R.id.tv_top_title, 2);
        viewIndexes.put(R.id.iv_top_right, 3);
        viewIndexes.put(R.id.ll_annouce, 4);
        viewIndexes.put(R.id.iv_announce, 5);
        viewIndexes.put(R.id.iv_announce_arrow, 6);
        viewIndexes.put(R.id.tv_announce_msg, 7);
        viewIndexes.put(R.id.rong_content, 8);
        viewIndexes.put(R.id.img, 9);
    }

    public ActivityConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.img is slot 9, which becomes portraitImage, and R.id.ll_annouce is
        // slot 4, which becomes announceLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes);
        // Each cast relies on the layout's view type at that slot; a mismatch throws
        // ClassCastException here.
        this.portraitImage = (ImageView) bindings[9];
        this.announceImage = (ImageView) bindings[5];
        this.announceArrowImage = (ImageView) bindings[6];
        this.topLeftImage = (ImageView) bindings[1];
        this.topRightImage = (ImageView) bindings[3];
        this.announceLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        this.rongContentLayout = (FrameLayout) bindings[8];
        this.announceMsgText = (TextView) bindings[7];
        this.topTitleText = (TextView) bindings[2];
        // Links the root view back to this binding.
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, this layout's single flag, replacing whatever was there.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both the initial -1 and the 0x1 set by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, any id is reported as handled and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // This lock pairs with the ones in invalidateAll and hasPendingBindings, so the
        // read-and-reset is atomic. After it, hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and can attach the tree to root when attachToRoot
        // is true.
        return (ActivityConversationBinding)DataBindingUtil.<ActivityConversationBinding>inflate(inflater, R.layout.activity_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind.
        return bind(inflater.inflate(R.layout.activity_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout; the exception message includes the offending tag.
        if (!"layout/activity_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConversationBinding(bindingComponent, view);
    }
}
