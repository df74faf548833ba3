/*
 * Converts a device status report into typed EventBus events for lamps, alarms, outlets and
 * sensors. dealAction parses the report and loops over each sub-device. For every entry in a
 * sub-device's services map, it checks the entry key and the sub-device type code against a series
 * of independent if blocks. A matching entry's value is parsed as a JSON object, and its fields
 * are copied into a bus object that is posted on the default EventBus. Because the blocks are not
 * exclusive, one entry can post several events. Most blocks catch their own exceptions, so a bad
 * value skips only that event.
 */
package Studio.Braretro.XLinkService;

import com.alibaba.fastjson.JSONObject;
import com.welroLix.bean.AlarmCloseBus;
import com.welroLix.bean.CommonBean;
import com.welroLix.bean.LampBus;
import com.welroLix.bean.LampColorLightBus;
import com.welroLix.bean.LampMode;
import com.welroLix.bean.WarmSlphaBus;
import com.welroLix.bean.WhiteSlphaBus;
import com.welroLix.util.LogUtils;
import com.welroLix.util.ParseJsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class Lamp {

    /**
     * Log tag for the outlet and environment branches.
     */
    private static final String TAG = "Lamp";

    public void dealAction(String json) {
        CommonBean bean = ParseJsonUtil.parseJson(json);
        if (bean != null) {
            // Top-level id of the report; it is used as the gateway uid on most events posted
            // below.
            String deviceId = bean.device_id;
            for (int i = 0; i < bean.devices.size(); i++) {
                //子设备
                String sonDevice_id = bean.devices.get(i).device_id;
                //灯泡类型
                String sonDevice_type = bean.devices.get(i).device_type;
                //灯泡uid
                String lightbuidl_uid = bean.devices.get(i).device_id;

                // The entry keys select which blocks below run for this sub-device.
                HashMap<String, String> maps = bean.devices.get(i).services.map;
                Iterator iter = maps.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    // Applies to every device type. Its parse errors are not caught, so a
                    // malformed value here ends processing of the rest of the report.
                    if ("power_switch".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            LogUtils.e("报警器开关灯", (String) val);
                            String json_data = (String) val;
                            JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                            // A missing on_off key makes get return null and toString throw.
                            int power_switch = Integer.parseInt(jso.get("on_off").toString());
                            // Only a positive value posts here, and the event is tagged with the
                            // sub-device id, not the gateway. For a type "13" device with on_off
                            // 1, this event is posted and so is the one from the type "13" block
                            // below; with on_off 0, only the type-specific one is.
                            if (power_switch > 0) {
                                LampBus bus = new LampBus();
                                bus.setIsOpen(power_switch);
                                bus.setSonDevice_uid(sonDevice_id);
                                EventBus.getDefault().post(bus);
                            }
                        }

                    }
                    if ("39".equals(sonDevice_type) && "dev_mode".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            try {
                                String json_data = (String) val;
                                JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                // getIntValue yields 0 when mode is absent, so the event then
                                // carries "0". A value of 3 becomes the string "3".
                                String device_mode = "" + jso.getIntValue("mode");
                                LampMode mode = new LampMode();
                                mode.setSonDevice_uid(lightbuidl_uid);
                                mode.setSonDevice_type(sonDevice_type);
                                mode.setMode(device_mode);
                                EventBus.getDefault().post(mode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    if ("10".equals(sonDevice_type) && "buzzer_alarm".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            try {
                                String json_data = (String) val;
                                JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                // The alarm value must be an integer string. Otherwise
                                // NumberFormatException is caught and no event is posted.
                                int alarm_switch = Integer.parseInt(jso.get("alarm").toString());
                                AlarmCloseBus alarmCloseBus = new AlarmCloseBus();
                                alarmCloseBus.setGateway_uid(deviceId);
                                alarmCloseBus.setSonDevice_type(sonDevice_type);
                                alarmCloseBus.setAlarm(alarm_switch);
                                EventBus.getDefault().post(alarmCloseBus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // Unlike the generic branch, this posts for any on_off value, including 0, and
                    // tags the event with the gateway id.
                    if ("13".equals(sonDevice_type)) {
                        if ("power_switch".equals(entry.getKey())) {
                            Object val = entry.getValue();
                            if (val != null) {
                                try {
                                    String json_data = (String) val;
                                    JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                    int power_switch = Integer.parseInt(jso.get("on_off").toString());
                                    LampBus bus = new LampBus();
                                    bus.setSonDevice_type(sonDevice_type);
                                    bus.setIsOpen(power_switch);
                                    bus.setGateway_uid(deviceId);
                                    EventBus.getDefault().post(bus);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                        // One LampColorLightBus collects whichever brightness fields are present
                        // in this value.
                        if ("lightbuld".equals(entry.getKey())) {
                            Object val = entry.getValue();
                            if (val != null) {
                                LogUtils.e("亮度和颜色", (String) val);
                                LampColorLightBus bus = new LampColorLightBus();
                                try {
                                    String json_data = (String) val;
                                    JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                    // When slpha is present, color_rgb must be present too.
                                    // Otherwise toString throws and control jumps to the catch
                                    // block.
                                    if (jso.containsKey("slpha")) {
                                        int slpha = Integer.parseInt(jso.get("slpha").toString());
                                        bus.setColor_rgb(jso.get("color_rgb").toString());
                                        bus.setSlpha(slpha);
                                    }
                                    if (jso.containsKey("warm_slpha")) {
                                        int warm_slpha = Integer.parseInt(jso.get("warm_slpha").toString());
                                        bus.setWarm_slpha(warm_slpha);
                                    }
                                    if (jso.containsKey("white_slpha")) {
                                        int white_slpha = Integer.parseInt(jso.get("white_slpha").toString());
                                        bus.setWhite_slpha(white_slpha);
                                    }
                                    EventBus.getDefault().post(bus);
                                } catch (Exception e) {
                                    // The partly filled bus is still posted on failure. For
                                    // example, if slpha and warm_slpha parse but white_slpha is
                                    // "x", the event carries the first two and leaves white unset.
                                    EventBus.getDefault().post(bus);
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // Both type codes share the same power and brightness handling.
                    if ("47".equals(sonDevice_type) || "48".equals(sonDevice_type)) {
                        if ("power_switch".equals(entry.getKey())) {
                            Object val = entry.getValue();
                            if (val != null) {
                                try {
                                    String json_data = (String) val;
                                    JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                    int power_switch = Integer.parseInt(jso.get("on_off").toString());
                                    LampBus bus = new LampBus();
                                    bus.setSonDevice_type(sonDevice_type);
                                    bus.setIsOpen(power_switch);
                                    bus.setGateway_uid(deviceId);
                                    EventBus.getDefault().post(bus);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                        if ("lightbuld".equals(entry.getKey())) {
                            Object val = entry.getValue();
                            if (val != null) {
                                LogUtils.e("亮度和颜色", (String) val);

                                try {
                                    String json_data = (String) val;
                                    JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                    // White and warm brightness go out as separate events. If
                                    // white_slpha fails to parse, the warm value is not examined,
                                    // because both share one try block.
                                    if (jso.containsKey("white_slpha")) {
                                        int white_slpha = Integer.parseInt(jso.get("white_slpha").toString());
                                        WhiteSlphaBus bus = new WhiteSlphaBus();
                                        bus.setWhite_slpha(white_slpha);
                                        bus.setType("white");
                                        EventBus.getDefault().post(bus);
                                    }
                                    if (jso.containsKey("warm_slpha")) {
                                        int warm_slpha = Integer.parseInt(jso.get("warm_slpha").toString());
                                        WarmSlphaBus bus = new WarmSlphaBus();
                                        bus.setWarm_slpha(warm_slpha);
                                        EventBus.getDefault().post(bus);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    // The outlet state is read from port_on_off, not on_off.
                    if ("14".equals(sonDevice_type) && "outlet".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            try {
                                String json_data = (String) val;
                                JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                LogUtils.e(TAG, "jodata=" + jso);
                                int power_switch = Integer.parseInt(jso.get("port_on_off").toString());
                                LampBus bus = new LampBus();
                                bus.setIsOpen(power_switch);
                                bus.setSonDevice_type(sonDevice_type);
                                bus.setGateway_uid(deviceId);
                                EventBus.getDefault().post(bus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // Temperature and humidity accept decimals, but light must be an integer
                    // string. So "23.5" and "40.2" parse, while a light of "12.0" throws, and no
                    // event is posted.
                    if ("18".equals(sonDevice_type) && "environmental_monitoring".equals(entry.getKey())) {
                        Object val = entry.getValue();
                        if (val != null) {
                            try {
                                String json_data = (String) val;
                                JSONObject jso = (JSONObject) JSONObject.parse(json_data);
                                LogUtils.e(TAG, "jodata=" + jso);
                                // Any of the three keys being absent makes get return null, and
                                // toString throws before the bus is built.
                                double temper = Double.parseDouble(jso.get("temperature").toString());
                                double humidity = Double.parseDouble(jso.get("humidity").toString());
                                int light = Integer.parseInt(jso.get("light").toString());
                                LampBus bus = new LampBus();
                                bus.setSonDevice_type(sonDevice_type);
                                bus.setHumidity(humidity);
                                bus.setTemperature(temper);
                                bus.setLight(light);
                                bus.setGateway_uid(deviceId);
                                EventBus.getDefault().post(bus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }


                }

            }
        }

    }

}
