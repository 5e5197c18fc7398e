/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and binds each
 * row by setting the list item and a shared presenter as binding variables. Subclasses hook into
 * holder creation through the abstract one-argument onCreateViewHolder, and they can extend
 * binding by calling super. The item is also stored as the row view's tag, and getItemTag reads it
 * back, so click handlers can find the item without a position. The list given to the constructor
 * is held rather than copied, and the mutators change it in place before notifying the adapter.
 */
package com.lanvirel.zhixin.zhixin.adpter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, D extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<D>> {

    /**
     * Null until setItemPresenter is called, in which case rows bind a null presenter.
     */
    protected IBaseBindingPresenter ItemPresenter;

    private int layouId;
    private List<T> mDatas;

    public BaseBindingAdapter(List<T> datas, int layouId) {
        mDatas = datas;
        this.layouId = layouId;
    }


    @Override
    public BindingViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<D> holder = new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouId, parent, false));
        onCreateViewHolder(holder);
        return holder;
    }


    public abstract void onCreateViewHolder(BindingViewHolder<D> holder);

    @Override
    public void onBindViewHolder(BindingViewHolder<D> holder, int position) {
        // The tag is replaced on every bind, so a recycled view always carries the item it
        // currently shows.
        holder.itemView.setTag(mDatas.get(position));
        // data binding variable ids of the item model (8) and the presenter (18)
        holder.getBinding().setVariable(8, mDatas.get(position));
        holder.getBinding().setVariable(18, ItemPresenter);
        // Applies the variables now rather than on the next frame, so the row has its values
        // before it is measured.
        holder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 :  mDatas.size() ;
    }


    public T getItemTag(View new_bindView) {
        // Unchecked cast. It yields null for a view this adapter never bound.
        return (T) new_bindView.getTag();
    }

    public BaseBindingAdapter setItemPresenter(IBaseBindingPresenter itemPresenter) {
        this.ItemPresenter = itemPresenter;
        return this;
    }

    public void clearData() {
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void setDatas(List<T> datas) {
        if (mDatas != null)
            if (datas != null) {
                // The copy comes first so that passing the held list itself is not emptied by the
                // clear before the addAll.
                List<T> list = new ArrayList<>();
                list.addAll(datas);
                mDatas.clear();
                mDatas.addAll(list);
            } else
                mDatas.clear();
        else
            mDatas = datas;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions, including negative ones, are ignored without notifying.
        if (mDatas != null && mDatas.size() > position && position > -1) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(T data) {
        if (data != null && mDatas != null) {
            mDatas.add(data);
            notifyItemInserted(mDatas.size() - 1);
        }
    }

    public void add(int position, T data) {
        if (data != null && mDatas != null) {
            // A position equal to the size, or any invalid one, appends instead. For example, with
            // 3 items, position 3 or position 7 both land at index 3.
            if (mDatas.size() > position && position > -1) {
                mDatas.add(position, data);
                notifyItemInserted(position);
            } else {
                add(data);
            }
        }
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            List<T> list = new ArrayList<>();
            list.addAll(datas);
            if (mDatas != null) {
                mDatas.addAll(list);
            } else {
                this.mDatas = list;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike addDatas, this expects mDatas to be non-null, and it notifies even when datas is
     * null.
     */
    public void addMoreDatas(List<T> datas) {
        if (datas != null) {
            List<T> list = new ArrayList<>();
            list.addAll(datas);
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

}
