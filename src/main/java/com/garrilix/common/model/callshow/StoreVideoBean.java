package com.garrilix.common.model.callshow;

import java.io.Serializable;

/**
 * The reply of JiXingLaiDianStore/storeVedio and quxiaoStoreVedio: an empty object, since the
 * callers only look at success or failure.
 */
public class StoreVideoBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
