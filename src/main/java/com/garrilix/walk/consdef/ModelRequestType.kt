/* The request types the walk home's models and presenters tag their results with (by ordinal). */
package com.garrilix.walk.consdef

enum class ModelRequestType {
    NEW_HOME_STEP_MODEL_DATA,
    NEW_HOME_STEP_MODEL_TIME,
    HOME_MODEL_AD_CONFIG,
    SIGN_REWARD,
    FLOW_REWARD,
    USER_INFO,
    STEP_COUNT,
    WITHDRAW_INFO,
    YIDUN,
    ONE_KEY_LOGIN,
    WITHDRAW,
    GOLD,
    PAY,
}
