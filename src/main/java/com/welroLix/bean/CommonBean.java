/*
 * Holds a message id, type and openid plus a list of devices, each with an id, a type and a
 * string-to-string services map; the list and each map start empty, not null.
 */
package com.welroLix.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonBean {
    public String msg_id;
    public String msg_type;
    public String openid;

    public List<DevicesBean> devices = new ArrayList<DevicesBean>();

    public static class DevicesBean {
        public String device_id;
        public String device_type;
        public ServicesBean services = new ServicesBean();

        public class ServicesBean {
            public HashMap<String, String> map = new HashMap<>();
        }
    }

    public String device_id;
    public String device_type;
}
