/*
 * Base class for pager pages that defer their first data load until two things are true: the view
 * has been created and the page has been shown to the user. setUserVisibleHint records visibility,
 * and onActivityCreated records that the view exists. onResume replays a true hint so that a hint
 * delivered before the view existed still triggers tryLoadData. Subclasses supply the view,
 * one-time setup, the load itself and a hook for becoming hidden.
 */
package com.lanvirel.zhixin.zhixin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract public class LazyFragment extends Fragment {

    /**
     * Set only in onActivityCreated and never reset, so it stays true once the view exists.
     */
    private boolean isViewCreated;

    private boolean isVisibleToUser;

    /**
     * Cleared after the first loadData call, which makes the load a one-shot per fragment
     * instance.
     */
    private boolean isFirstLoad = true;

    public Context context;

    protected View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            tryLoadData();
        } else {
            this.isVisibleToUser = false;
            // Called on every hidden hint, even before the view exists, so subclasses must not
            // assume views are bound here.
            onUserInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager can deliver a true hint before onActivityCreated, when tryLoadData still fails
        // on isViewCreated. Re-sending it here after the view exists lets the deferred load
        // happen.
        if (getUserVisibleHint()) {
            this.setUserVisibleHint(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the first inflated view if the framework asks for the view again, so
        // createContentView and its setup run only once per instance.
        if (rootView == null) {
            rootView = createContentView(inflater, container, savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Sets the flag but does not call tryLoadData. A visible page loads on the onResume that
        // follows.
        initData();
    }

    abstract public View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    abstract protected void initData();

    public abstract void loadData();

    // Loads data only once, after the view exists and the page is visible.
    protected void tryLoadData() {
        if (isViewCreated && isVisibleToUser && isFirstLoad) {
            loadData();
            isFirstLoad = false;
        }
    }

    abstract protected void onUserInvisible();

}
