/*
 * Observable holder of a name, an id and a checked flag; each final ObservableField holds null
 * until set.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class ItemClassifyBean extends BaseObservable{
    public final ObservableField<String> name=new ObservableField<>();
    public final ObservableField<Integer> id =new ObservableField<>();
    public final ObservableField<Boolean> isChecked=new ObservableField<>();
}
