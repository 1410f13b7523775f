// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): sends a report to its content server (here the backend stand-in's DpSdk/report).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.DPSdk;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportApi {
    public static final String PATH = "DpSdk/report";
    private static final ReportApi INSTANCE = new ReportApi();

    public static ReportApi getInstance() {
        return INSTANCE;
    }

    public void report(int dataType, int reasonId, long groupId, String complainDes, String originalLink, String name,
                       String phone, String mail, ApiCallback<ReportResponse> callback) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("data_type", String.valueOf(dataType));
        fields.put("reason", String.valueOf(reasonId));
        fields.put("group_id", String.valueOf(groupId));
        fields.put("complain_des", complainDes);
        fields.put("original_link", originalLink);
        fields.put("name", name);
        fields.put("phone", phone);
        fields.put("mail", mail);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ReportResponse response = new ReportResponse();
            try {
                JSONObject reply = DPSdk.post(PATH, fields);
                response.code = reply.optInt("code");
                response.msg = reply.optString("msg");
            } catch (Exception e) {
                response.code = -1;
                response.msg = String.valueOf(e.getMessage());
            }
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (response.code == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.code, response.msg, response);
                }
            });
        }).start();
    }
}
