/*
 * Supplies the request framework's host by returning EasyHttpProvider.getBaseUrl() on every
 * getHost call.
 */
package com.teltavik.helper.client.handler;

import com.hjq.http.config.IRequestServer;

/**
 * api路由配置服务器
 */
public final class ApiHostServer implements IRequestServer {

    @Override
    public final String getHost() {
        return EasyHttpProvider.getBaseUrl();
    }
}
