/*
 * Fetches the daily task result through a RequestHelper, registering itself as the helper's
 * callback, and passes the outcome to a ResultCallback.
 */
package unnamed;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.network.RequestHelper;

public class DailyTaskRequest implements RequestHelper.Callback<DailyTaskResultBean.Result> {
    private ResultCallback<DailyTaskResultBean.Result> callback;
    private RequestHelper requestHelper;

    public DailyTaskRequest(ResultCallback<DailyTaskResultBean.Result> callback) {
        this.callback = callback;
        this.requestHelper = new RequestHelper();
    }

    public void load() {
        if (requestHelper != null) {
            requestHelper.fetch(this);
        }
    }

    @Override
    public void onFailure(boolean isRetry, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage, errorCode);
        }
    }

    @Override
    public void onSuccess(DailyTaskResultBean.Result result, int dataSize, String message) {
        // dataSize is passed on unchanged and the message is dropped.
        if (callback != null) {
            callback.onSuccess(result, dataSize);
        }
    }

}
