// Stand-in for the XLink cloud and the session layer of its native SDK (the Java side of the
// native stand-in in stubs/native/xlink.c, whose CDK natives call the static methods here with
// the calling CDK object first). It acts as the cloud (hosts, login, subscribe, push service)
// and as the devices listed in stubs/devices.properties, answering through that CDK object's
// xcloudMsgCallBack / xcloudMediaCallBack from background threads, as the SDK does.
// Message ids: 112 / 111 login ok / failed (hParam = Constant.LOGINSTATUS_*), subscribe ok /
// failed (Constant.XCLOUDMSG_SUBSCRIBE*), 116 / 115 session opened / failed ("404" no such
// file, "4" device not reachable), 119 device answer (Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD
// and XCLOUDMSG_MESSAGE_PUSH answer on their own id), 110 LAN discovery answer (one per device),
// Constant.XCLOUDMSG_SESSION_WRITE_START / _STOP talk-back channel open / closed, 113 / 114 device
// off / back online (a device_restart).
// Media callback: (session id, resource type, frame type 1 key / 2 other or 0, timestamp in ms
// for live streams or progress 0..100 for files, data, length).
package xlink.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.talvalia.tool.general.MyLog;
import com.welroLix.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import Studio.Braretro.XLinkService.CDK;

public class XCloud {
    private static final String TAG = "XCloud";
    private static final Properties settings = new Properties();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final List<String> wifi = new ArrayList<>();
    private static final List<String> hosts = new ArrayList<>();
    private static final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> push = new ConcurrentHashMap<>();
    private static ScheduledExecutorService cloud, media;
    private static int nextSession = 1;
    private static boolean loggedIn, lanOpen;
    private static RandomAccessFile rec;

    // ---- cloud ----

    static synchronized int init(CDK cdk, int appid) {
        if (cloud == null) {
            load();
            cloud = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "xcloud-msg"));
            media = Executors.newScheduledThreadPool(2, r -> daemon(r, "xcloud-media"));
        }
        uninit(cdk);
        hosts.clear();
        return 1;
    }

    static synchronized int uninit(CDK cdk) {
        for (Session s : sessions.values()) {
            s.close();
        }
        sessions.clear();
        subscribed.clear();
        loggedIn = false;
        lanOpen = false;
        return 0;
    }

    static synchronized int addHost(CDK cdk, String ip, int port, int ssl) {
        hosts.add(ip + ":" + port);
        return 0;
    }

    static synchronized int logIn(CDK cdk, String id, String key) {
        if (!hosts.contains(host() + ":" + settings.getProperty("cloud.port"))) {
            send(cdk, 111, Constant.LOGINSTATUS_CONERR, 0, null);
        } else if (!settings.getProperty("cloud.appid").equals(id) || !settings.getProperty("cloud.appkey").equals(key)) {
            send(cdk, 111, Constant.LOGINSTATUS_PSSWDERR, 0, null);
        } else {
            loggedIn = true;
            send(cdk, 112, 0, 0, null);
        }
        return 0;
    }

    static synchronized int logOut(CDK cdk) {
        loggedIn = false;
        return 0;
    }

    static int subscribe(CDK cdk, String uid, String md5, int ms) {
        Device d = devices.get(uid);
        JSONObject r = new JSONObject(true);
        r.put("product_uid", uid);
        if (d != null && d.passwordMatches(md5)) {
            subscribed.add(uid);
            r.put("product_status", "1");
            r.put("product_type", d.type);
            r.put("sleep_status", 0);
            r.put("product_capability", settings.getProperty("capability." + uid, ""));
            send(cdk, Constant.XCLOUDMSG_SUBSCRIBESUCCESS, 0, 0, r.toJSONString());
        } else {
            subscribed.remove(uid);
            r.put("error_code", d == null ? 2 : 1);
            send(cdk, Constant.XCLOUDMSG_SUBSCRIBEFAIL, 0, 0, r.toJSONString());
        }
        return 0;
    }

    /** 2 = the device answers, -1 = unknown device. */
    static int hello(CDK cdk, String uid) {
        return devices.containsKey(uid) ? 2 : -1;
    }

    static int post(CDK cdk, String uid, int msgId, String text) {
        if (msgId == Constant.XCLOUDMSG_MESSAGE_PUSH) {
            return pushService(cdk, msgId, text);
        }
        Device d = devices.get(uid);
        if (d == null || !subscribed.contains(uid) || text == null || text.isEmpty()) {
            return -1;
        }
        int answerId = msgId == Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD ? msgId : 119;
        cloud.execute(() -> {
            String answer = text.trim().startsWith("{")
                    ? d.command(JSON.parseObject(text, Feature.OrderedField)).toJSONString() : d.legacy(text);
            call(cdk, answerId, 0, 0, answer);
            if (text.contains("\"device_restart\"")) {
                restart(cdk, uid);
            }
        });
        return 0;
    }

    static int postEx(CDK cdk, int sessionId, int msgId, String text) {
        return pushService(cdk, msgId, text);
    }

    /** Cloud push service (needs a login): terminal registration (cmdType 1), device binding (2), alarm push times (4), device push on/off. */
    private static synchronized int pushService(CDK cdk, int msgId, String text) {
        JSONObject m = JSON.parseObject(text, Feature.OrderedField);
        String terminal = m.getString("terminalId");
        String cmd = m.getString("cmdType");
        boolean ok = loggedIn && terminal != null && !terminal.isEmpty()
                && (cmd == null ? devices.containsKey(m.getString("gatewayUid")) : cmd.matches("[124]"));
        if (ok) {
            push.computeIfAbsent(terminal, k -> new JSONObject(true)).putAll(m);
        }
        JSONObject r = new JSONObject(true);
        r.putAll(m);
        r.put("status", ok);
        send(cdk, msgId, 0, 0, r.toJSONString());
        return ok ? 0 : -1;
    }

    static synchronized int broadcastOpen(CDK cdk, int port, int replyPort) {
        lanOpen = true;
        return 0;
    }

    static synchronized int broadcastClose(CDK cdk) {
        lanOpen = false;
        return 0;
    }

    /** A LAN broadcast: every device answers a discovery and takes the time / Wi-Fi it carries. */
    static int broadcast(CDK cdk, String localIp, String text, int len) {
        if (!lanOpen) {
            return -1;
        }
        JSONObject m = JSON.parseObject(text, Feature.OrderedField);
        for (Device d : devices.values()) {
            d.lanSet(m);
            send(cdk, 110, 0, 0, d.lan(m.get("msg_id"), wifi).toJSONString());
        }
        return 0;
    }

    /** A restarting device is off the cloud (113) and answers nothing until it is back (114) a second later. */
    private static void restart(CDK cdk, String uid) {
        subscribed.remove(uid);
        call(cdk, 113, 0, 0, uid);
        cloud.schedule(() -> {
            subscribed.add(uid);
            call(cdk, 114, 0, 0, uid);
        }, 1, TimeUnit.SECONDS);
    }

    // ---- sessions ----

    static int openSession(CDK cdk, String uid, int resType, int opt) {
        Device d = reachable(cdk, uid);
        if (d == null) {
            return -1;
        }
        Session s = open(cdk, d, resType, opt, null);
        if (resType == Constant.AUDIO && opt == Constant._XLOUDRES_OPT_WRITE) {
            send(cdk, Constant.XCLOUDMSG_SESSION_WRITE_START, s.id, 0, null);
        } else if (resType == Constant.AUDIO) {
            s.start(40);
        } else {
            s.start(1000 / Frames.FPS);
        }
        return s.id;
    }

    static int openFile(CDK cdk, String uid, String file, int resType, int opt) {
        Device d = reachable(cdk, uid);
        if (d == null) {
            return -1;
        }
        Session s = open(cdk, d, resType, opt, file);
        if (opt == Constant._XLOUDRES_OPT_WRITE) {
            return s.id;
        }
        boolean found = resType == Constant._XCLOUDRES_FILE_IMAGE ? d.alarmTime(file) >= 0 : d.hasRecording(file);
        if (!found) {
            send(cdk, 115, s.id, 0, "404");
        } else if (resType == Constant._XCLOUDRES_FILE_VODAUDIO) {
            s.start(40);
        } else {
            s.start(resType == Constant._XCLOUDRES_FILE_1 ? 20 : 1000 / Frames.FPS);
        }
        return s.id;
    }

    static int closeSession(CDK cdk, int id, int resType) {
        Session s = sessions.remove(id);
        if (s != null) {
            s.close();
        }
        return 0;
    }

    /** Talk-back sound (or an upload) into an open write session. */
    static int sendMedia(CDK cdk, int id, int frameId, int keyFrame, int pts, byte[] data, int len) {
        Session s = sessions.get(id);
        return s == null || s.opt != Constant._XLOUDRES_OPT_WRITE ? -1 : Math.min(len, data.length);
    }

    /** Playback seek (tf_readpos, in percent) on a device's file sessions. */
    static void seek(Device d, String file, int sessionId, int percent) {
        for (Session s : sessions.values()) {
            if (s.dev == d && file.equals(s.file) && (s.id == sessionId || s.type == Constant._XCLOUDRES_FILE_VODAUDIO)) {
                s.pos = s.total() * Math.max(0, Math.min(percent, 100)) / 100;
            }
        }
    }

    private static Device reachable(CDK cdk, String uid) {
        Device d = devices.get(uid);
        if (d == null || !subscribed.contains(uid)) {
            send(cdk, 115, 0, 0, "4");
            return null;
        }
        return d;
    }

    private static synchronized Session open(CDK cdk, Device d, int type, int opt, String file) {
        Session s = new Session(nextSession++, cdk, d, type, opt, file);
        sessions.put(s.id, s);
        send(cdk, 116, s.id, 0, null);
        return s;
    }

    private static class Session implements Runnable {
        final int id, type, opt;
        final CDK cdk;
        final Device dev;
        final String file;
        volatile int pos;
        long started;
        byte[] bytes;
        ScheduledFuture<?> task;
        volatile boolean closed;

        Session(int id, CDK cdk, Device dev, int type, int opt, String file) {
            this.id = id;
            this.cdk = cdk;
            this.dev = dev;
            this.type = type;
            this.opt = opt;
            this.file = file;
        }

        void start(int periodMs) {
            started = System.currentTimeMillis();
            task = media.scheduleAtFixedRate(this, 50, periodMs, TimeUnit.MILLISECONDS);
        }

        /** Frames in the recording being played (sound in 40 ms frames). */
        int total() {
            return type == Constant._XCLOUDRES_FILE_VODAUDIO ? Frames.RECORDING * 1000 / Frames.FPS / 40 : Frames.RECORDING;
        }

        public void run() {
            if (closed) {
                return;
            }
            int ms = (int) (System.currentTimeMillis() - started);
            if (type == Constant.HIDEOVIDEO || type == Constant.MIDDLEVIDEO) {
                int n = pos++;
                boolean high = type == Constant.HIDEOVIDEO;
                media(n % Frames.FPS == 0 ? 1 : 2, ms, Frames.picture(dev, high ? 640 : 320, high ? 360 : 180, n));
            } else if (type == Constant.AUDIO) {
                media(0, ms, Frames.sound(cdk, pos++ * 320L, 320));
            } else if (type == Constant._XCLOUDRES_FILE_IMAGE) {
                task.cancel(false);
                media(0, 100, Frames.jpeg(dev, (int) (dev.alarmTime(file) % 1000000) * Frames.FPS));
            } else if (type == Constant._XCLOUDRES_FILE_1) {
                if (bytes == null) {
                    bytes = Frames.recording(cdk, dev, Device.firstFrame(file), Frames.RECORDING);
                }
                int n = pos++, from = n * 32768, to = Math.min(bytes.length, from + 32768);
                if (to >= bytes.length) {
                    task.cancel(false);
                }
                media(0, to * 100 / bytes.length, Arrays.copyOfRange(bytes, from, to));
            } else {
                int n = pos++;
                if (n + 1 >= total()) {
                    task.cancel(false);
                }
                int progress = (n + 1) * 100 / total();
                if (type == Constant._XCLOUDRES_FILE_VODVIDEO) {
                    media(n % Frames.FPS == 0 ? 1 : 2, progress, Frames.picture(dev, 320, 180, Device.firstFrame(file) + n));
                } else {
                    media(0, progress, Frames.sound(cdk, n * 320L, 320));
                }
            }
        }

        private void media(int frameType, int stamp, byte[] data) {
            try {
                cdk.xcloudMediaCallBack(id, type, frameType, stamp, data, data.length);
            } catch (Throwable e) {
                MyLog.e(TAG, "media callback " + id + ": " + e);
            }
        }

        void close() {
            closed = true;
            if (task != null) {
                task.cancel(false);
            }
            if (type == Constant.AUDIO && opt == Constant._XLOUDRES_OPT_WRITE) {
                send(cdk, Constant.XCLOUDMSG_SESSION_WRITE_STOP, id, 0, null);
            }
        }
    }

    // ---- recording to a file (the app's MP4 / AAC calls): see Frames, "XSVR" ----

    static synchronized int mp4Open(CDK cdk, String path, int format) {
        try {
            mp4Close(cdk);
            new File(path).getAbsoluteFile().getParentFile().mkdirs();
            rec = new RandomAccessFile(path, "rw");
            rec.setLength(0);
            rec.write(new byte[]{'X', 'S', 'V', 'R'});
            rec.write(new byte[16]);
            return 0;
        } catch (IOException e) {
            MyLog.e(TAG, "XMP4Open " + path + ": " + e);
            rec = null;
            return -1;
        }
    }

    static synchronized int mp4VideoParam(CDK cdk, int width, int height, int fps) {
        return header(4, width, height, fps);
    }

    static synchronized int aacInit(CDK cdk, int channels, int format, int rate, int bits) {
        return header(16, rate);
    }

    static synchronized int aacDestroy(CDK cdk) {
        return 0;
    }

    /** Appends a frame: track 1 video, 0 sound. */
    static synchronized int mp4Write(CDK cdk, int track, byte[] data, int len) {
        if (rec == null) {
            return -1;
        }
        int n = Math.min(len, data.length);
        try {
            rec.seek(rec.length());
            rec.write(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) (track == 1 ? 1 : 0)).putInt(n).array());
            rec.write(data, 0, n);
            return n;
        } catch (IOException e) {
            return -1;
        }
    }

    static synchronized int mp4Close(CDK cdk) {
        if (rec != null) {
            try {
                rec.close();
            } catch (IOException e) {
                MyLog.e(TAG, "XMP4RECClose: " + e);
            }
            rec = null;
        }
        return 0;
    }

    private static int header(int at, int... values) {
        if (rec == null) {
            return -1;
        }
        try {
            rec.seek(at);
            rec.write(le(values));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static byte[] le(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** A device's answer to a get of these services ("get_attribute": every group); read by the tests. */
    public static JSONObject services(String uid, String... names) {
        JSONObject get = JSON.parseObject("{\"msg_type\":\"get\",\"services\":{}}");
        for (String n : names) {
            get.getJSONObject("services").put(n, "");
        }
        return devices.get(uid).command(get).getJSONArray("devices").getJSONObject(0).getJSONObject("services");
    }

    // ---- plumbing ----

    static String host() {
        return settings.getProperty("cloud.host");
    }

    /** Message callback on the cloud's thread, after the call that caused it has returned (none before InitWelroLix). */
    private static void send(CDK cdk, int msg, int p1, int p2, String text) {
        if (cloud == null) {
            return;
        }
        cloud.schedule(() -> call(cdk, msg, p1, p2, text), 20, TimeUnit.MILLISECONDS);
    }

    private static void call(CDK cdk, int msg, int p1, int p2, String text) {
        byte[] b = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        try {
            cdk.xcloudMsgCallBack(msg, p1, p2, b, b == null ? 0 : b.length);
        } catch (Throwable e) {
            MyLog.e(TAG, "message callback " + msg + ": " + e);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** Reads the settings file: -Dxlink.standin.devices, else stubs/devices.properties here or in a parent folder. */
    private static void load() {
        File f = null;
        String named = System.getProperty("xlink.standin.devices");
        if (named != null) {
            f = new File(named);
        } else {
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null && f == null; dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/devices.properties");
                f = c.isFile() ? c : null;
            }
        }
        if (f == null) {
            throw new IllegalStateException("stubs/devices.properties not found (set -Dxlink.standin.devices)");
        }
        try (InputStream in = new FileInputStream(f)) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int recordings = Integer.parseInt(settings.getProperty("recordings", "0"));
        int alarms = Integer.parseInt(settings.getProperty("alarms", "0"));
        for (int i = 1; settings.getProperty("device." + i) != null; i++) {
            String[] p = settings.getProperty("device." + i).split(",", 4);
            devices.put(p[0].trim(), new Device(i, p[0].trim(), p[1].trim(), p[2].trim(), p[3].trim(), recordings, alarms));
        }
        for (String w : settings.getProperty("wifi", "").split(",")) {
            if (!w.trim().isEmpty()) {
                wifi.add(w.trim());
            }
        }
    }
}
