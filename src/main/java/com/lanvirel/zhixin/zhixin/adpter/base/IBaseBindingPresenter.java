/*
 * Empty marker type for presenters passed into each row's binding.
 */
package com.lanvirel.zhixin.zhixin.adpter.base;

public interface IBaseBindingPresenter {
}
