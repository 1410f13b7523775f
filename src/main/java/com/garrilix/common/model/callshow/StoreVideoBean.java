package com.garrilix.common.model.callshow;

public class StoreVideoBean {
}
