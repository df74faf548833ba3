/*
 * Parses camera-related device reports from JSON and republishes selected service data on the
 * default EventBus. dealDevice returns a parsed camera bean directly. dealAction walks every
 * sub-device's services map and acts on two keys. A "storage" value becomes a StorageBus, and a
 * "get_video_record" array becomes a HistoryBus. Both are tagged with the report's top-level
 * device id.
 */
package Studio.Braretro.XLinkService;

import com.alibaba.fastjson.JSON;
import com.fenvebex.lb.bean.HistoryBus;
import com.welroLix.bean.CamearBean;
import com.welroLix.bean.CommonBean;
import com.welroLix.bean.StorageBus;
import com.welroLix.util.ParseJsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Camera {

    public CamearBean dealDevice(String json) {
        CamearBean camerabean = ParseJsonUtil.parseCamearJson(json);
        return camerabean;
    }

    public void dealAction(String json) {
        // 解json处理数据
        CommonBean bean = ParseJsonUtil.parseJson(json);

        // A null parse result means nothing is posted. Exceptions from the JSON parsing below are
        // not caught and propagate to the caller.
        if (bean != null) {
            for (int i = 0; i < bean.devices.size(); i++) {

                HashMap<String, String> map = bean.devices.get(i).services.map;
                // Each event uses the top-level device id, so every event from one report carries
                // the same id whichever sub-device produced it.
                String deviceId = bean.device_id;
                Iterator iter = map.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();

                    if ("storage".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            // The service value is itself a JSON string, so it is parsed a second
                            // time into the bus type.
                            StorageBus storageBus = JSON.parseObject((String) val, StorageBus.class);
                            storageBus.setGateway_uid(deviceId);
                            EventBus.getDefault().post(storageBus);
                        }

                    }
                    if ("get_video_record".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            HistoryBus historyBus = new HistoryBus();
                            // The value is expected to be a JSON array. Each element becomes one
                            // GetVideoRecordBean in the list.
                            List<HistoryBus.GetVideoRecordBean> historyBusArrayList = JSON.parseArray((String) val, HistoryBus.GetVideoRecordBean.class);
                            historyBus.setDevice_id(deviceId);
                            historyBus.setGet_video_record(historyBusArrayList);
                            EventBus.getDefault().post(historyBus);
                        }

                    }

                }

            }
        }

    }

}
