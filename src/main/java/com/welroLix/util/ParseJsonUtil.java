package com.welroLix.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welroLix.bean.CamearBean;
import com.welroLix.bean.CommonBean;

import java.util.Map;

/**
 * 解析设备应答的 JSON
 */
public class ParseJsonUtil {

    private static final String TAG = "ParseJsonUtil";

    /**
     * 设备应答 {msg_id, msg_type, openid, device_id, device_type, devices:[{device_id, device_type, services:{...}}]}。
     * services 中每一项的值都按 JSON 文本保存（对象、数组为其 JSON，字符串为其本身，数字为其文本），
     * 由调用方再解析。解析失败返回 null。
     */
    public static CommonBean parseJson(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            CommonBean bean = new CommonBean();
            bean.msg_id = object.getString("msg_id");
            bean.msg_type = object.getString("msg_type");
            bean.openid = object.getString("openid");
            bean.device_id = object.getString("device_id");
            bean.device_type = object.getString("device_type");
            JSONArray devices = object.getJSONArray("devices");
            if (devices != null) {
                for (int i = 0; i < devices.size(); i++) {
                    JSONObject device = devices.getJSONObject(i);
                    if (device == null) continue;
                    CommonBean.DevicesBean devicesBean = new CommonBean.DevicesBean();
                    devicesBean.device_id = device.getString("device_id");
                    devicesBean.device_type = device.getString("device_type");
                    JSONObject services = device.getJSONObject("services");
                    if (services != null) {
                        for (Map.Entry<String, Object> entry : services.entrySet()) {
                            Object value = entry.getValue();
                            String text = null;
                            if (value instanceof String) {
                                text = (String) value;
                            } else if (value != null) {
                                text = JSON.toJSONString(value);
                            }
                            devicesBean.services.map.put(entry.getKey(), text);
                        }
                    }
                    bean.devices.add(devicesBean);
                }
            }
            return bean;
        } catch (Exception e) {
            LogUtils.e(TAG, "parseJson--" + e.getMessage());
            return null;
        }
    }

    /**
     * 订阅结果 {product_uid, product_status}，解析失败返回 null。
     */
    public static CamearBean parseCamearJson(String json) {
        try {
            return JSON.parseObject(json, CamearBean.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseCamearJson--" + e.getMessage());
            return null;
        }
    }
}
