/*
 * Declares the contract a view offers for showing and hiding a loading indicator.
 */
package com.client.ytkorean.library_base.base.view;

public interface IBaseView extends IMvpBaseView {

    //显示加载框
    void showLoading();

    //隐藏加载框
    void hideLoading();

}
