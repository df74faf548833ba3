// Stand-in for one XLink device (a camera, or a lamp with a camera): the state it keeps and
// its answers to the app's commands. JSON commands ({msg_id, msg_type, device_id, device_type,
// devices:[{device_id, device_type, services:{...}}]}, or with "services" at the top) are
// answered in the same envelope: a "get" with the current values, anything else (set, notify)
// by storing the values and answering with msg_type "notify" and the stored values;
// "get_attribute" answers every group (device_info, device_version, operation_status,
// motion_detection, storage, device_time). A failed command carries a top-level error_code.
// Legacy commands ("cmd=6006;brightness=3;contrast=0;") store their keys and are answered
// with the state as "key#equal#value#comma#...".
package xlink.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Device {
    static final int CAMERA = 12, LAMP = 13;
    private static final int ERR_PASSWORD = 1, ERR_NO_FILE = 2;

    final String uid, name, password;
    final int type;
    private final int index;
    private String md5;
    private JSONObject info, version, status, motion, storage, time;
    private final Map<String, Object> extra = new LinkedHashMap<>();
    private final List<String> recordings = new ArrayList<>();
    private final List<long[]> alarms = new ArrayList<>();

    Device(int index, String uid, String password, String type, String name, int recordings, int alarms) {
        this.index = index;
        this.uid = uid;
        this.password = password;
        this.type = "lamp".equals(type) ? LAMP : CAMERA;
        this.name = name;
        reset();
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        for (int i = recordings; i > 0; i--) {
            this.recordings.add("rec_" + f.format(new Date((now - i * 1800L) * 1000)) + ".mp4");
        }
        for (int i = 1; i <= alarms; i++) {
            this.alarms.add(new long[]{i, now - (alarms + 1 - i) * 1200L});
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean passwordMatches(String md5Hex) {
        return md5Hex != null && md5Hex.equalsIgnoreCase(md5);
    }

    /** Factory settings (also the state at start). */
    private synchronized void reset() {
        md5 = md5(password);
        info = new JSONObject(true);
        info.put("device_name", name);
        info.put("mac", String.format("02:58:4c:00:00:%02x", index));
        info.put("dhcp", 1);
        info.put("ip", "127.0.0.1");
        info.put("netmask", "255.255.255.0");
        info.put("dns", "127.0.0.1");
        info.put("route_ip", "127.0.0.1");
        info.put("picture_brightness", 50);
        info.put("picture_saturation", 50);
        info.put("picture_isnight", 0);
        info.put("picture_inversion", 0);
        info.put("picture_flip", 0);
        info.put("indicator_led", 0);
        info.put("alarm_audio", 1);
        info.put("pir_open", 0);
        if (type == LAMP) {
            info.put("rgb_open", 1);
            info.put("color_red", 255);
            info.put("color_green", 180);
            info.put("color_blue", 80);
            info.put("color_white", 128);
            for (String p : new String[]{"", "ac_"}) {
                info.put(p + "countdownstatus1", 0);
                info.put(p + "countdown1", "00:30");
                for (int i = 1; i <= 3; i++) {
                    info.put(p + "pertimestatus" + i, 0);
                    info.put(p + "pertime" + i, "07:00");
                }
            }
            info.put("gas_open", 1);
            info.put("temp_open", 1);
            info.put("toptemperature", 40);
            info.put("lowtemperature", 5);
        }
        version = new JSONObject(true);
        version.put("edition", 1);
        version.put("h_version", "1.0");
        version.put("g_version", "1.2");
        version.put("net_g_version", "1.3");
        status = new JSONObject(true);
        status.put("status", 1);
        motion = new JSONObject(true);
        motion.put("value_range", 1);
        storage = new JSONObject(true);
        storage.put("storage_status", 1);
        storage.put("storage_segmentation", 5);
        storage.put("total_storage", 30436);
        storage.put("Videotype", 0);
        storage.put("PerTime", 5);
        storage.put("isaudio", 1);
        storage.put("isloop", 1);
        storage.put("resolution", 0);
        storage.put("start1_time", "00:00");
        storage.put("end1_time", "23:59");
        time = null;
        extra.clear();
    }

    synchronized int brightness() {
        return info.getIntValue("picture_brightness");
    }

    /** The lamp's colour, grey when it is off, -1 for a camera. */
    synchronized int lampColour() {
        if (type != LAMP) {
            return -1;
        }
        return info.getIntValue("rgb_open") == 1
                ? info.getIntValue("color_red") << 16 | info.getIntValue("color_green") << 8 | info.getIntValue("color_blue") : 0x404040;
    }

    /** Answer to a JSON command. */
    synchronized JSONObject command(JSONObject req) {
        boolean get = "get".equals(req.getString("msg_type"));
        JSONObject in = new JSONObject(true);
        JSONArray devs = req.getJSONArray("devices");
        for (int i = 0; devs != null && i < devs.size(); i++) {
            JSONObject s = devs.getJSONObject(i).getJSONObject("services");
            if (s != null) {
                in.putAll(s);
            }
        }
        if (req.getJSONObject("services") != null) {
            in.putAll(req.getJSONObject("services"));
        }
        JSONObject out = new JSONObject(true);
        int error = 0;
        for (Map.Entry<String, Object> e : in.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            switch (key) {
                case "device_id":
                case "device_type":
                case "old_access_password":
                    break;
                case "get_attribute":
                    out.put("device_info", info);
                    out.put("device_version", version);
                    out.put("operation_status", status);
                    out.put("motion_detection", motion);
                    out.put("storage", storage());
                    if (time != null) {
                        out.put("device_time", time);
                    }
                    break;
                case "storage":
                    out.put(key, storage());
                    break;
                case "get_video_record":
                    out.put(key, videoRecords((JSONObject) v));
                    break;
                case "get_new_alarm_number": {
                    int mark = ((JSONObject) v).getIntValue("current_mark"), n = 0;
                    for (long[] a : alarms) {
                        n += a[0] > mark ? 1 : 0;
                    }
                    JSONObject r = new JSONObject(true);
                    r.put("new_alarm_number", n);
                    r.put("curMarker", alarms.isEmpty() ? 0 : alarms.get(alarms.size() - 1)[0]);
                    out.put(key, r);
                    break;
                }
                case "get_alarm_list":
                    out.put(key, alarmList((JSONObject) v));
                    break;
                case "access_password": {
                    String old = in.getString("old_access_password");
                    if (old != null && old.equalsIgnoreCase(md5) || String.valueOf(v).equalsIgnoreCase(md5)) {
                        md5 = String.valueOf(v).toLowerCase();
                        out.put(key, "ok");
                    } else {
                        error = ERR_PASSWORD;
                        out.put(key, "old password wrong");
                    }
                    break;
                }
                case "storage_set":
                    if ("clear".equals(v)) {
                        recordings.clear();
                    } else {
                        storage.put("storage_status", "startrec".equals(v) ? 1 : 0);
                    }
                    out.put(key, v);
                    break;
                case "storage_segmentation":
                    storage.put(key, v);
                    out.put(key, v);
                    break;
                case "storage_settings":
                    storage.putAll((JSONObject) v);
                    out.put(key, v);
                    break;
                case "motion_detection": {
                    motion.putAll((JSONObject) v);
                    JSONObject r = new JSONObject(true);
                    r.put("on_off", motion.getIntValue("value_range") > 0 ? 1 : 0);
                    r.putAll(motion);
                    out.put(key, r);
                    break;
                }
                case "pir_switch":
                    info.put("pir_open", ((JSONObject) v).get("on_off"));
                    out.put(key, v);
                    break;
                case "picture_inversion":
                case "picture_flip":
                    info.put(key, 1 - info.getIntValue(key));
                    out.put(key, info.get(key));
                    break;
                case "lightplan1":
                    plan((JSONObject) v, "", "countdownstatus");
                    out.put(key, v);
                    break;
                case "lightplan2":
                    plan((JSONObject) v, "", "pertimestatus");
                    out.put(key, v);
                    break;
                case "clockplan1":
                    plan((JSONObject) v, "ac_", "ac_countdownstatus");
                    out.put(key, v);
                    break;
                case "clockplan2":
                    plan((JSONObject) v, "ac_", "ac_pertimestatus");
                    out.put(key, v);
                    break;
                case "device_time":
                    time = (JSONObject) v;
                    out.put(key, v);
                    break;
                case "tf_delete":
                    if (!recordings.remove(String.valueOf(v))) {
                        error = ERR_NO_FILE;
                    }
                    out.put(key, v);
                    break;
                case "tf_filename":
                    XCloud.seek(this, String.valueOf(v), in.getIntValue("sessionid"), in.getIntValue("tf_readpos"));
                    out.put(key, v);
                    break;
                case "tf_readpos":
                case "sessionid":
                    out.put(key, v);
                    break;
                case "device_restart":
                    out.put(key, "");
                    break;
                case "restore_settings":
                    reset();
                    out.put(key, "");
                    break;
                case "device_update":
                    version.put("g_version", version.get("net_g_version"));
                    out.put(key, "");
                    out.put("device_version", version);
                    break;
                default:
                    if (!get) {
                        (info.containsKey(key) ? info : extra).put(key, v);
                    }
                    out.put(key, info.containsKey(key) ? info.get(key) : extra.containsKey(key) ? extra.get(key) : "");
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("msg_id", req.get("msg_id"));
        reply.put("msg_type", get ? "get" : "notify");
        reply.put("device_id", uid);
        reply.put("device_type", type);
        if (error != 0) {
            reply.put("error_code", error);
        }
        JSONObject dev = new JSONObject(true);
        dev.put("device_id", uid);
        dev.put("device_type", type);
        dev.put("services", out);
        JSONArray list = new JSONArray();
        list.add(dev);
        reply.put("devices", list);
        return reply;
    }

    /** Answer to a legacy command text. */
    synchronized String legacy(String text) {
        for (String item : text.split(";")) {
            String[] kv = item.split("=", 2);
            if (kv.length < 2 || "targetDeviceId".equals(kv[0])) {
                continue;
            }
            if ("cmd".equals(kv[0])) {
                if ("6007".equals(kv[1])) {
                    reset();
                }
            } else if ("brightness".equals(kv[0])) {
                info.put("picture_brightness", Integer.parseInt(kv[1]));
            } else if ("sensitive".equals(kv[0])) {
                motion.put("value_range", Integer.parseInt(kv[1]));
            } else {
                extra.put(kv[0], kv[1]);
            }
        }
        Object host = extra.containsKey("host") ? extra.get("host") : XCloud.host();
        return "host#equal#" + host + "#comma#sensitive#equal#" + motion.get("value_range")
                + "#comma#brightness#equal#" + info.get("picture_brightness")
                + "#comma#contrast#equal#" + (extra.containsKey("contrast") ? extra.get("contrast") : 50)
                + "#comma#open#equal#" + (extra.containsKey("open") ? extra.get("open") : 0)
                + "#comma#power#equal#100#comma#sig#equal#4";
    }

    /** This device's LAN discovery answer. */
    synchronized JSONObject lan(Object msgId, List<String> wifi) {
        JSONObject s = new JSONObject(true);
        s.put("operation_status", status);
        s.put("device_info", info);
        s.put("device_version", version);
        s.put("storage", storage());
        if (time != null) {
            s.put("device_time", time);
        }
        JSONArray nets = new JSONArray();
        for (int i = 0; i < wifi.size(); i++) {
            JSONObject n = new JSONObject(true);
            n.put("ssid", wifi.get(i));
            n.put("sig", String.valueOf(90 - 15 * i));
            nets.add(n);
        }
        s.put("wifilist", nets);
        JSONObject dev = new JSONObject(true);
        dev.put("device_id", uid);
        dev.put("device_type", type);
        dev.put("services", s);
        JSONObject r = new JSONObject(true);
        r.put("msg_id", msgId);
        r.put("msg_type", "lan_discovery");
        r.put("device_id", uid);
        r.put("device_type", type);
        JSONArray list = new JSONArray();
        list.add(dev);
        r.put("devices", list);
        return r;
    }

    /** Stores what a LAN broadcast sets (device time, Wi-Fi). */
    synchronized void lanSet(JSONObject msg) {
        if (msg.containsKey("timestamp")) {
            time = new JSONObject(true);
            time.put("timestamp", msg.get("timestamp"));
            time.put("timezone", msg.get("timezone"));
            time.put("dst", msg.get("dst"));
        }
        if (msg.containsKey("ssid")) {
            extra.put("ssid", msg.get("ssid"));
            extra.put("ssid_pwd", msg.get("ssid_pwd"));
        }
    }

    /** Time of the alarm whose picture this is, or -1. */
    synchronized long alarmTime(String path) {
        for (long[] a : alarms) {
            if (picture(a[0]).equals(path)) {
                return a[1];
            }
        }
        return -1;
    }

    synchronized boolean hasRecording(String file) {
        return recordings.contains(file);
    }

    /** First picture frame of a recording (its start time, in frames). */
    static int firstFrame(String file) {
        return (int) (Long.parseLong(file.replaceAll("\\D", "")) % 100000000L) * Frames.FPS;
    }

    private String picture(long id) {
        return "/alarm/" + uid + "/" + id + ".jpg";
    }

    private JSONObject storage() {
        storage.put("used_storage", recordings.size() * 5);
        return storage;
    }

    private void plan(JSONObject v, String prefix, String statusName) {
        for (Map.Entry<String, Object> e : v.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("status")) {
                k = statusName + k.substring(6);
            } else {
                k = prefix + k;
            }
            info.put(k, e.getValue());
        }
    }

    private JSONArray videoRecords(JSONObject q) {
        String from = q.getString("start_datetime"), to = q.getString("end_datetime");
        int size = Math.max(q.getIntValue("page_size"), 1), page = Math.max(q.getIntValue("page"), 1);
        List<String> hits = new ArrayList<>();
        for (String f : recordings) {
            String at = f.replaceAll("\\D", "") + "00";
            if ((from == null || at.compareTo(from) >= 0) && (to == null || at.compareTo(to) <= 0)) {
                hits.add(f);
            }
        }
        JSONArray r = new JSONArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            JSONObject o = new JSONObject(true);
            o.put("filename", hits.get(i));
            r.add(o);
        }
        return r;
    }

    private JSONArray alarmList(JSONObject q) {
        int mark = q.getIntValue("current_mark"), number = Math.max(q.getIntValue("number"), 1);
        boolean up = "up".equals(q.getString("direction"));
        JSONArray r = new JSONArray();
        for (int i = alarms.size() - 1; i >= 0 && r.size() < number; i--) {
            long[] a = alarms.get(i);
            if (up ? a[0] < mark : a[0] > mark) {
                JSONObject m = new JSONObject(true);
                m.put("message_id", a[0]);
                m.put("alarm_content", "motion");
                m.put("picture_path", picture(a[0]));
                m.put("alarm_time", a[1]);
                m.put("alarm", 1);
                JSONObject w = new JSONObject(true);
                w.put("motion_detection", m);
                r.add(w);
            }
        }
        return r;
    }
}
