package com.client.ytkorean.library_base.module;

/**
 * The answer envelope with its data typed.
 */
public class BaseDataT<T> extends BaseData {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
