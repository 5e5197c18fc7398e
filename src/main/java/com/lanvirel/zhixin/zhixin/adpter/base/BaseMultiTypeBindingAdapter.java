/*
 * Generic RecyclerView adapter for lists whose rows use different layouts. Each item reports its
 * own layout resource, that resource serves as the view type, and createBindingViewHolder inflates
 * it as the row's binding. Binding sets the item and the shared presenter as variables, like the
 * single-layout adapter, but stores no view tag. Subclasses hook holder creation through
 * onViewHolderCreated. The held list is changed in place by setDatas, remove, add, insert and
 * addDatas, and each change is followed by a notify call when it takes effect.
 */
package com.lanvirel.zhixin.zhixin.adpter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiTypeBindingAdapter<T extends IMuiltTypeBindingBean, D extends ViewDataBinding> extends RecyclerView.Adapter {

    /**
     * Null until setItemPresenter is called, in which case rows bind a null presenter.
     */
    protected IBaseBindingPresenter itemPresenter;

    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast. Holders created by this adapter come from createBindingViewHolder, so
        // they are BindingViewHolders.
        bindViewHolder((BindingViewHolder<D>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }


    public BaseMultiTypeBindingAdapter(List<T> items) {
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {
        // Items that share a layout resource share a view type, and so they recycle each other's
        // holders.
        return items==null||items.isEmpty() ? super.getItemViewType(position) : items.get(position).getLayourRes();
    }

    // the view type is the layout resource of the item
    public BindingViewHolder<D> createBindingViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType goes straight to the inflater, so every item must report a valid layout id.
        BindingViewHolder<D> holder = new BindingViewHolder<>(DataBindingUtil.inflate(layoutInflater, viewType, parent, false));
        onViewHolderCreated(holder);
        return holder;
    }


    public abstract void onViewHolderCreated(BindingViewHolder<D> holder);

    public void bindViewHolder(BindingViewHolder<D> holder, int position) {
        // data binding variable ids of the item model (8) and the presenter (18)
        holder.getBinding().setVariable(8, items.get(position));
        holder.getBinding().setVariable(18, itemPresenter);
        holder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public BaseMultiTypeBindingAdapter setItemPresenter(IBaseBindingPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        return this;
    }

    public void setDatas(List<T> datas) {
        if (items != null)
            if (datas != null) {
                // Copying first keeps this correct when the held list itself is passed in, because
                // clear would otherwise empty the source.
                List<T> list = new ArrayList<>();
                list.addAll(datas);
                items.clear();
                items.addAll(list);
            } else
                items.clear();
        else
            items = datas;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (items != null && items.size() > position && position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(T data) {
        if (data != null && items != null) {
            items.add(data);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void insert(int position, T data) {
        if (data != null && items != null) {
            // An index equal to the size, or any invalid index, appends instead. For example, with
            // 2 items, insert(2, x) and insert(-1, x) both add at index 2.
            if (items.size() > position && position > -1) {
                items.add(position, data);
                notifyItemInserted(position);
            } else {
                add(data);
            }
        }
    }

    /**
     * Unlike setDatas with no list held, this copies datas, so later changes to the caller's list
     * do not reach the adapter.
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            List<T> list = new ArrayList<>();
            list.addAll(datas);
            if (items != null) {
                items.addAll(list);
            } else {
                items = list;
            }
            notifyDataSetChanged();
        }
    }


}
