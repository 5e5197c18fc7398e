/*
 * RecyclerView view holder that keeps the data binding it was built from and uses the binding's
 * root as its item view.
 */
package com.lanvirel.zhixin.zhixin.adpter.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
     }



  public T getBinding() {
        return binding;
    }
}
