/*
 * Serializable generic holder whose public items field carries a list of T.
 */
package com.teltavik.helper.client.bean;

import java.io.Serializable;
import java.util.List;

public class BaseWrapListBean<T> implements Serializable {
    public List<T> items;
}
