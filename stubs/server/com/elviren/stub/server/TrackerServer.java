/*
 * Stand-in for the tracking platform's server (which can't be had here), and for its mail server:
 * the mails it would send (e-mail codes, alarm mails) are printed to System.out. A small HTTP server
 * on a loopback port answering the app's api/Service.java calls from state kept in memory, with the
 * STOMP over WebSocket link of StompLink. Started in-process by the start and the tests.
 */
package com.elviren.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The platform: accounts, sessions, trackers, their reports and alarms, geofences, messages and
 * uploaded images. Every answer is the envelope {code, msg, data}.
 */
public class TrackerServer {

    /**
     * A device the platform can reach (the tracker's stand-in): takes a command as hex and returns
     * its reply as hex ("" when it has nothing to say yet), or null when it does not answer.
     */
    public interface DeviceHandler {
        String command(String hexData);
    }

    /**
     * The push service the platform sends alarm notifications through (topic = the owner's user
     * name, as LoginActivity subscribes).
     */
    public interface PushSender {
        void send(String topic, String title, String body);
    }

    static final int OK = 10000;
    static final int SESSION_EXPIRED = 10001;
    static final int NO_PERMISSION = 10002;
    static final int FAILED = 11000;

    private static final String SESSION_COOKIE = "JSESSIONID";
    /** Every added tracker gets a free service term; billing never adds paid time. */
    private static final long FREE_SERVICE_MS = 365L * 24 * 3600 * 1000;
    private static final String[] ALARM_TYPES = {"SOS_Alarm", "Low_Power_Alarm", "Over_Speed_Alarm",
            "Geo_Fence_Alarm", "External_Power_Lost_Alarm", "Motion_Alarm", "No_Motion_Alarm",
            "Movement_Alarm", "Tilt_Alarm", "Fall_Down_Alarm", "Geo_Fence_1_Alarm", "Geo_Fence_2_Alarm",
            "Geo_Fence_3_Alarm", "Geo_Fence_4_Alarm", "Power_On_Alarm", "Power_Off_Alarm", "End_Alarm"};
    private static final Set<String> OPEN_CALLS = new HashSet<>(java.util.Arrays.asList(
            "userEmailValidate.json", "registerUser.json", "userLogin.json", "resetPassword.json",
            "getServiceTerms.json"));

    final Gson gson = new Gson();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "tracker-server-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private String endPoint;

    private int nextId = 1;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    /** The account a login opens: the one registered or created last. */
    private JsonObject loginUser;
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> trackers = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> reports = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private final Map<Integer, JsonObject> alarms = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> geofences = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> messages = new LinkedHashMap<>();
    private final Map<String, String> addresses = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, DeviceHandler> devices = new HashMap<>();
    private final Map<String, String> deviceTypes = new HashMap<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private PushSender pushSender;
    final List<StompLink> links = new CopyOnWriteArrayList<>();

    public TrackerServer() {
        faq("How do I add a tracker?", "<p>Open <b>My devices</b>, tap <b>+</b>, type or scan the IMEI"
                + " printed on the tracker, give it a name and its SIM number.</p>");
        faq("Why is my tracker offline?", "<p>A tracker shows online once it has reported to the"
                + " platform. Check that its SIM card has data service and that it is switched on.</p>");
        faq("I forgot my password", "<p>On the login screen tap <b>Forgot password</b>, ask for a code"
                + " to your e-mail address and set a new password with it.</p>");
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TrackerServer.this.dispatch(request);
            }
        });
    }

    // ---------------------------------------------------------------- public Java calls

    public void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        web.start(loopback, 0);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        endPoint = "http://" + host + ":" + web.getPort() + "/";
    }

    /** The server's root URL, ending with "/": the value for Constant.END_POINT. */
    public String endPoint() {
        return endPoint;
    }

    public void shutdown() throws IOException {
        // connections first, so that no frame comes in for a link whose timer has stopped
        web.shutdown();
        for (StompLink link : links) {
            link.close();
        }
        timer.shutdownNow();
    }

    /** Creates an account (as registerUser would, without the e-mail code); a login opens it. */
    public synchronized int createAccount(String name, String email, String password) {
        if (userByField("userName", name) != null || userByField("userEmail", email) != null) {
            throw new IllegalArgumentException("user name or e-mail address already taken");
        }
        return newUser(name, email, password, "en_US").get("userId").getAsInt();
    }

    /** Drops every session, so the next call of a logged-in app gets 10001. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** A tracker's report with the fields RealTimeDataBean reads; see the overload. */
    public void report(String imei, double lat, double lng, long time, int battery, String dataType) {
        report(imei, lat, lng, time, battery, dataType, null);
    }

    /**
     * Keeps a tracker's report (time in ms), marks the tracker online and pushes it to the owner's
     * STOMP subscribers. more holds further RealTimeDataBean fields by name (radius, signalSize,
     * gpsStatus, workMode, describe, speed, degrees, ...).
     */
    public synchronized void report(String imei, double lat, double lng, long time, int battery, String dataType, Map<String, ?> more) {
        JsonObject report = new JsonObject();
        if (more != null) {
            for (Map.Entry<String, ?> entry : more.entrySet()) {
                report.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
            }
        }
        report.addProperty("lat", lat);
        report.addProperty("lng", lng);
        report.addProperty("dateTime", time);
        report.addProperty("battery", String.valueOf(battery));
        report.addProperty("dataType", dataType);
        reports.computeIfAbsent(imei, k -> new ArrayList<>()).add(report);
        boolean cameOnline = online.add(imei);
        JsonObject tracker = trackerByImei(imei);
        if (tracker == null) {
            return;
        }
        int owner = tracker.get("userId").getAsInt();
        push(owner, "/user/" + imei + "/activeDataUpdate", realTime(tracker, lastReport(imei)));
        if (cameOnline) {
            JsonObject status = new JsonObject();
            status.addProperty("imei", imei);
            status.addProperty("status", true);
            push(owner, "/user/" + users.get(owner).get("userName").getAsString() + "/activeStatusUpdate", status);
        }
    }

    /**
     * Keeps an alarm a tracker reported (type as UIUtils.getAlarms keys it, e.g. "SOS_Alarm"; time
     * in ms; geofenceName may be null) and, as the owner's tracker settings ask, pushes a
     * notification to the owner's topic and mails the owner.
     */
    public void alarm(String imei, String type, double lat, double lng, long time, String geofenceName) {
        String topic = null;
        String title = type.replace('_', ' ');
        String body = null;
        synchronized (this) {
            JsonObject alarm = new JsonObject();
            int id = nextId++;
            alarm.addProperty("alarmId", id);
            alarm.addProperty("alarmName", title);
            alarm.addProperty("alarmTypeNames", type);
            alarm.addProperty("outterAlarmTypeNames", title);
            alarm.addProperty("lat", lat);
            alarm.addProperty("lng", lng);
            alarm.addProperty("geofenceName", geofenceName);
            alarm.addProperty("state", 0);
            alarm.addProperty("imei", imei);
            alarm.addProperty("time", time);
            alarms.put(id, alarm);
            JsonObject tracker = trackerByImei(imei);
            if (tracker != null) {
                JsonObject owner = users.get(tracker.get("userId").getAsInt());
                body = tracker.get("trackerName").getAsString() + " " + format(time, owner, "yyyy-MM-dd HH:mm:ss");
                if (tracker.get("isAlarmEmail").getAsBoolean()) {
                    System.out.println("[mail] to " + owner.get("userEmail").getAsString() + ": " + title + ", " + body);
                }
                if (tracker.get("isAlarmPush").getAsBoolean()) {
                    topic = owner.get("userName").getAsString();
                }
            }
        }
        PushSender sender = pushSender;
        if (topic != null && sender != null) {
            sender.send(topic, title, body);
        }
    }

    /** Adds a message: to every user when userName is null (system message), else to that user. */
    public synchronized void message(String userName, String title, String content) {
        JsonObject message = new JsonObject();
        int id = nextId++;
        message.addProperty("userMessageId", id);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("time", System.currentTimeMillis());
        if (userName != null) {
            JsonObject user = userByField("userName", userName);
            if (user == null) {
                throw new IllegalArgumentException("no user " + userName);
            }
            message.addProperty("userId", user.get("userId").getAsInt());
        }
        message.add("readBy", new JsonArray());
        messages.put(id, message);
    }

    /**
     * Registers the device behind an IMEI: its model name (trackerTypeName, e.g. "EV07B") and the
     * handler deviceSetting.json relays commands to. A null handler removes it.
     */
    public synchronized void setDeviceHandler(String imei, String typeName, DeviceHandler handler) {
        if (handler == null) {
            devices.remove(imei);
            deviceTypes.remove(imei);
        } else {
            devices.put(imei, handler);
            deviceTypes.put(imei, typeName);
        }
    }

    public void setPushSender(PushSender sender) {
        pushSender = sender;
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceAll("/+", "/");
        Integer userId = session(request.getHeader("Cookie"));
        try {
            if (path.equals("/webSocket/websocket")) {
                if (userId == null) {
                    return new MockResponse().setResponseCode(401);
                }
                return new MockResponse().withWebSocketUpgrade(new StompLink(this, userId));
            }
            if (path.startsWith("/api/getImage/")) {
                return userId == null ? new MockResponse().setResponseCode(401) : image(path, "true".equals(url.queryParameter("off")));
            }
            if (path.startsWith("/payment/") || path.equals("/paymentStatus_paypal2.html")) {
                return userId == null ? new MockResponse().setResponseCode(401) : paymentPage(path, url);
            }
            if (!path.startsWith("/api/") || path.indexOf('/', 5) >= 0) {
                return new MockResponse().setResponseCode(404);
            }
            String call = path.substring(5);
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readForm(request, form, files);
            for (String name : url.queryParameterNames()) {
                form.put(name, url.queryParameter(name));
            }
            if (userId == null && !OPEN_CALLS.contains(call)) {
                return answer(fail(SESSION_EXPIRED, "Session expired, please log in again"), null);
            }
            if (call.equals("deviceSetting.json")) {
                return answer(deviceSetting(userId, form), null);
            }
            synchronized (this) {
                String[] cookie = new String[1];
                JsonObject reply = api(call, userId == null ? null : users.get(userId), form, files, cookie);
                return reply == null ? new MockResponse().setResponseCode(404) : answer(reply, cookie[0]);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return answer(fail(FAILED, "Server error: " + e), null);
        }
    }

    private MockResponse answer(JsonObject reply, String setCookie) {
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(reply));
        if (setCookie != null) {
            response.addHeader("Set-Cookie", SESSION_COOKIE + "=" + setCookie + "; Path=/; HttpOnly");
        }
        return response;
    }

    private synchronized Integer session(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String cookie : cookieHeader.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && sessions.containsKey(pair[1])) {
                Integer userId = sessions.get(pair[1]);
                return users.containsKey(userId) ? userId : null;
            }
        }
        return null;
    }

    private static void readForm(RecordedRequest request, Map<String, String> form, Map<String, byte[]> files) throws IOException {
        Buffer body = request.getBody();
        String type = request.getHeader("Content-Type");
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        if (mediaType != null && mediaType.type().equals("multipart")) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
            try (MultipartReader reader = new MultipartReader(body, mediaType.parameter("boundary"))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Headers headers = part.headers();
                    String disposition = headers.get("Content-Disposition");
                    Matcher nameMatcher = name.matcher(disposition == null ? "" : disposition);
                    byte[] bytes = part.body().readByteArray();
                    if (!nameMatcher.find()) {
                        continue;
                    }
                    if (fileName.matcher(disposition).find()) {
                        files.put(nameMatcher.group(1), bytes);
                    } else {
                        form.put(nameMatcher.group(1), new String(bytes, "UTF-8"));
                    }
                }
            }
        } else {
            String text = body.readUtf8();
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] keyValue = pair.split("=", 2);
                form.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the api/*.json calls

    /** Answers one call with the state lock held; null for an unknown call. */
    private JsonObject api(String call, JsonObject me, Map<String, String> form, Map<String, byte[]> files, String[] setCookie) {
        int myId = me == null ? 0 : me.get("userId").getAsInt();
        switch (call) {
            case "userEmailValidate.json": {
                String email = form.get("userEmail");
                if (empty(email) || !email.contains("@")) {
                    return fail(FAILED, "Please enter a valid e-mail address");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                emailCodes.put(email.toLowerCase(Locale.ROOT), code);
                System.out.println("[mail] to " + email + ": your verification code is " + code);
                return ok(null);
            }
            case "registerUser.json": {
                String name = form.get("userName");
                String email = form.get("userEmail");
                String password = form.get("password");
                if (empty(name) || empty(email) || empty(password)) {
                    return fail(FAILED, "User name, e-mail address and password are required");
                }
                String problem = checkCode(email, form.get("emailCodes"));
                if (problem != null) {
                    return fail(FAILED, problem);
                }
                if (userByField("userName", name) != null) {
                    return fail(FAILED, "The user name is already taken");
                }
                if (userByField("userEmail", email) != null) {
                    return fail(FAILED, "The e-mail address is already registered");
                }
                emailCodes.remove(email.toLowerCase(Locale.ROOT));
                newUser(name, email, password, form.get("locale"));
                return ok(null);
            }
            case "userLogin.json": {
                // The name and password come RSA-encrypted and no private key exists, so a login
                // opens the account registered or created last.
                if (loginUser == null || !users.containsValue(loginUser)) {
                    return fail(FAILED, "Wrong user name or password");
                }
                String session = token();
                sessions.put(session, loginUser.get("userId").getAsInt());
                setCookie[0] = session;
                if (!empty(form.get("locale"))) {
                    loginUser.addProperty("locale", form.get("locale"));
                }
                if (!empty(form.get("timeZone"))) {
                    TimeZone zone = TimeZone.getTimeZone(form.get("timeZone"));
                    loginUser.addProperty("loginTimeZone", zone.getID());
                    loginUser.addProperty("timeZoneOffset", String.valueOf(zone.getRawOffset() / 3600000));
                }
                JsonObject data = new JsonObject();
                data.add("userId", loginUser.get("userId"));
                return ok(data);
            }
            case "resetPassword.json": {
                String email = form.get("userEmail");
                JsonObject user = email == null ? null : userByField("userEmail", email);
                if (user == null) {
                    return fail(FAILED, "No account has this e-mail address");
                }
                String problem = checkCode(email, form.get("emailCodes"));
                if (problem != null) {
                    return fail(FAILED, problem);
                }
                if (empty(form.get("newPassword"))) {
                    return fail(FAILED, "The new password is empty");
                }
                emailCodes.remove(email.toLowerCase(Locale.ROOT));
                passwords.put(user.get("userId").getAsInt(), form.get("newPassword"));
                touch(user);
                return ok(null);
            }
            case "getServiceTerms.json": {
                JsonObject data = new JsonObject();
                data.addProperty("title", "Terms of Service");
                data.addProperty("content", "This tracking platform keeps your account (user name, e-mail"
                        + " address, profile), your trackers and the positions, alarms and geofences they"
                        + " report, to show them to you in the app. Your data is not passed to third"
                        + " parties. You may delete your trackers at any time.");
                return ok(data);
            }
            case "logout.json":
                sessions.values().removeIf(id -> id == myId);
                return ok(null);
            case "userInfo.json": {
                JsonObject user = findOne(users.values(), form);
                if (user == null || user != me) {
                    return fail(NO_PERMISSION, "No permission to view this user");
                }
                JsonObject data = new JsonObject();
                data.add("user", userJson(user));
                return ok(data);
            }
            case "editUser.json": {
                if (myId != parseInt(form.get("userId"))) {
                    return fail(NO_PERMISSION, "No permission to edit this user");
                }
                String name = form.get("userName");
                String email = form.get("userEmail");
                if (empty(name) || empty(email)) {
                    return fail(FAILED, "User name and e-mail address are required");
                }
                JsonObject byName = userByField("userName", name);
                JsonObject byEmail = userByField("userEmail", email);
                if (byName != null && byName != me) {
                    return fail(FAILED, "The user name is already taken");
                }
                if (byEmail != null && byEmail != me) {
                    return fail(FAILED, "The e-mail address is already registered");
                }
                for (String field : new String[]{"userName", "userEmail", "gender", "country", "phoneNumber", "address", "description"}) {
                    me.addProperty(field, form.get(field) == null ? "" : form.get(field));
                }
                touch(me);
                return ok(null);
            }
            case "uploadUserIcon.json": {
                if (files.isEmpty()) {
                    return fail(FAILED, "No picture received");
                }
                String key = "user-" + myId;
                images.put(key, files.values().iterator().next());
                me.addProperty("userIcon", key);
                me.addProperty("userIconTime", String.valueOf(System.currentTimeMillis()));
                touch(me);
                JsonObject data = new JsonObject();
                data.addProperty("iconPath", iconPath(me));
                data.add("userIconTime", me.get("userIconTime"));
                return ok(data);
            }
            case "modifyPassword.json": {
                if (!String.valueOf(passwords.get(myId)).equals(form.get("oldPassword"))) {
                    return fail(FAILED, "The old password is wrong");
                }
                if (empty(form.get("newPassword"))) {
                    return fail(FAILED, "The new password is empty");
                }
                passwords.put(myId, form.get("newPassword"));
                touch(me);
                return ok(null);
            }
            case "getPageTrackerList.json": {
                List<JsonElement> rows = new ArrayList<>();
                String field = form.get("fieldName");
                String value = form.get("value");
                for (JsonObject tracker : trackers.values()) {
                    JsonObject row = trackerJson(tracker);
                    JsonElement have = row.get(field == null ? "" : field);
                    if (tracker.get("userId").getAsInt() == myId
                            && (empty(field) || have != null && have.isJsonPrimitive() && have.getAsString().equals(value))) {
                        rows.add(row);
                    }
                }
                return ok(pageBean(rows, form));
            }
            case "addTracker.json": {
                String imei = form.get("trackerIMEI");
                if (empty(imei) || empty(form.get("trackerName"))) {
                    return fail(FAILED, "Tracker name and IMEI are required");
                }
                if (trackerByImei(imei) != null) {
                    return fail(FAILED, "This IMEI has already been added");
                }
                JsonObject tracker = new JsonObject();
                int id = nextId++;
                tracker.addProperty("trackerId", id);
                tracker.addProperty("userId", myId);
                tracker.addProperty("trackerIMEI", imei);
                tracker.addProperty("trackerName", form.get("trackerName"));
                tracker.addProperty("trackerSIMCard", form.get("trackerSIMCard") == null ? "" : form.get("trackerSIMCard"));
                tracker.addProperty("trackerIcon", "");
                tracker.addProperty("trackerIconType", 1);
                tracker.addProperty("trackerIconTime", "");
                tracker.addProperty("isAlarmEmail", false);
                tracker.addProperty("isAlarmPush", true);
                tracker.addProperty("remark", "");
                tracker.addProperty("createTime", format(System.currentTimeMillis(), me, "yyyy-MM-dd HH:mm:ss"));
                tracker.addProperty("expires", System.currentTimeMillis() + FREE_SERVICE_MS);
                setIcon(tracker, form, files);
                touch(tracker);
                trackers.put(id, tracker);
                return ok(null);
            }
            case "editTracker.json": {
                JsonObject tracker = trackers.get(parseInt(form.get("trackerId")));
                if (tracker == null || tracker.get("userId").getAsInt() != myId) {
                    return fail(NO_PERMISSION, "No permission to edit this tracker");
                }
                String imei = form.get("trackerIMEI");
                JsonObject sameImei = imei == null ? null : trackerByImei(imei);
                if (empty(imei) || empty(form.get("trackerName"))) {
                    return fail(FAILED, "Tracker name and IMEI are required");
                }
                if (sameImei != null && sameImei != tracker) {
                    return fail(FAILED, "This IMEI has already been added");
                }
                JsonObject owner = empty(form.get("userName")) ? me : userByField("userName", form.get("userName"));
                if (owner == null) {
                    return fail(FAILED, "No user named " + form.get("userName"));
                }
                tracker.add("userId", owner.get("userId"));
                tracker.addProperty("trackerIMEI", imei);
                tracker.addProperty("trackerName", form.get("trackerName"));
                for (String field : new String[]{"trackerSIMCard", "remark"}) {
                    if (form.get(field) != null) {
                        tracker.addProperty(field, form.get(field));
                    }
                }
                for (String field : new String[]{"isAlarmEmail", "isAlarmPush"}) {
                    if (form.get(field) != null) {
                        tracker.addProperty(field, Boolean.parseBoolean(form.get(field)));
                    }
                }
                setIcon(tracker, form, files);
                touch(tracker);
                return ok(null);
            }
            case "deleteTracker.json": {
                JsonObject tracker = findOne(myTrackers(myId), form);
                if (tracker == null) {
                    return fail(NO_PERMISSION, "No such tracker");
                }
                trackers.remove(tracker.get("trackerId").getAsInt());
                String imei = tracker.get("trackerIMEI").getAsString();
                geofences.values().removeIf(fence -> fence.get("trackerIMEI").getAsString().equals(imei));
                alarms.values().removeIf(alarm -> alarm.get("imei").getAsString().equals(imei));
                return ok(null);
            }
            case "trackerInfo.json": {
                JsonObject tracker = findOne(myTrackers(myId), form);
                if (tracker == null) {
                    return fail(NO_PERMISSION, "No such tracker");
                }
                JsonObject data = new JsonObject();
                data.add("tracker", trackerJson(tracker));
                return ok(data);
            }
            case "getLastReportData.json": {
                JsonObject tracker = myTracker(myId, form.get("trackerIMEI"));
                return tracker == null ? fail(NO_PERMISSION, "No such tracker") : ok(lastReportData(tracker));
            }
            case "getHistoryTracks.json": {
                JsonObject tracker = myTracker(myId, form.get("trackerIMEI"));
                if (tracker == null) {
                    return fail(NO_PERMISSION, "No such tracker");
                }
                Long start = parseTime(form.get("startTime"), me);
                Long end = parseTime(form.get("endTime"), me);
                if (start == null || end == null || start > end) {
                    return fail(FAILED, "Invalid time span");
                }
                List<JsonObject> points = new ArrayList<>();
                for (JsonObject report : reports.getOrDefault(form.get("trackerIMEI"), new ArrayList<>())) {
                    long time = report.get("dateTime").getAsLong() / 1000 * 1000;
                    if (time >= start && time <= end) {
                        points.add(report);
                    }
                }
                points.sort(Comparator.comparingLong(report -> report.get("dateTime").getAsLong()));
                JsonArray list = new JsonArray();
                for (JsonObject report : points) {
                    JsonObject point = new JsonObject();
                    point.add("lat", report.get("lat"));
                    point.add("lng", report.get("lng"));
                    point.add("dataType", report.get("dataType"));
                    point.addProperty("dateTime", format(report.get("dateTime").getAsLong(), me, "yyyy-MM-dd HH:mm:ss"));
                    list.add(point);
                }
                JsonObject data = new JsonObject();
                data.add("historyTracks", list);
                return ok(data);
            }
            case "addGeofence.json":
            case "editGeofence.json": {
                JsonObject fence;
                if (call.equals("addGeofence.json")) {
                    fence = new JsonObject();
                    fence.addProperty("geofenceId", nextId++);
                } else {
                    fence = geofences.get(parseInt(form.get("geofenceId")));
                    if (fence == null || myTracker(myId, fence.get("trackerIMEI").getAsString()) == null) {
                        return fail(NO_PERMISSION, "No such geofence");
                    }
                }
                if (myTracker(myId, form.get("trackerIMEI")) == null) {
                    return fail(NO_PERMISSION, "No such tracker");
                }
                if (empty(form.get("geofenceName")) || empty(form.get("range"))) {
                    return fail(FAILED, "Geofence name and range are required");
                }
                fence.addProperty("trackerIMEI", form.get("trackerIMEI"));
                fence.addProperty("geofenceName", form.get("geofenceName"));
                fence.addProperty("range", form.get("range"));
                fence.addProperty("condition", form.get("condition"));
                fence.addProperty("checkSMS", Boolean.parseBoolean(form.get("checkSMS")));
                fence.addProperty("state", parseInt(form.get("state")));
                geofences.put(fence.get("geofenceId").getAsInt(), fence);
                return ok(null);
            }
            case "deleteGeofence.json":
            case "geofenceInfo.json": {
                JsonObject fence = geofences.get(parseInt(form.get("geofenceId")));
                if (fence == null || myTracker(myId, fence.get("trackerIMEI").getAsString()) == null) {
                    return fail(NO_PERMISSION, "No such geofence");
                }
                if (call.equals("deleteGeofence.json")) {
                    geofences.remove(fence.get("geofenceId").getAsInt());
                    return ok(null);
                }
                JsonObject data = new JsonObject();
                data.add("geofence", fence);
                return ok(data);
            }
            case "getGeofenceList.json": {
                if (myTracker(myId, form.get("trackerIMEI")) == null) {
                    return fail(NO_PERMISSION, "No such tracker");
                }
                JsonArray list = new JsonArray();
                for (JsonObject fence : geofences.values()) {
                    if (fence.get("trackerIMEI").getAsString().equals(form.get("trackerIMEI"))) {
                        list.add(fence);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("pageData", list);
                return ok(data);
            }
            case "getAlarmTypeList.json": {
                JsonArray list = new JsonArray();
                for (String type : ALARM_TYPES) {
                    JsonObject item = new JsonObject();
                    item.addProperty("alarmTypeName", type);
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("alarmTypeList", list);
                return ok(data);
            }
            case "getAlarmList.json": {
                String imei = form.get("trackerIMEI");
                String type = form.get("alarmTypeName");
                Long start = parseTime(form.get("startTime"), me);
                Long end = parseTime(form.get("endTime"), me);
                if (start == null || end == null) {
                    return fail(FAILED, "Invalid time span");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject alarm : alarms.values()) {
                    long time = alarm.get("time").getAsLong() / 1000 * 1000;
                    String alarmImei = alarm.get("imei").getAsString();
                    if (myTracker(myId, alarmImei) != null && (empty(imei) || "all".equals(imei) || imei.equals(alarmImei))
                            && (empty(type) || "all".equals(type) || type.equals(alarm.get("alarmTypeNames").getAsString()))
                            && time >= start && time <= end) {
                        found.add(alarm);
                    }
                }
                found.sort(Comparator.comparingLong((JsonObject alarm) -> alarm.get("time").getAsLong()).reversed());
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject alarm : found) {
                    JsonObject row = alarm.deepCopy();
                    String time = format(alarm.get("time").getAsLong(), me, "yyyy-MM-dd HH:mm:ss");
                    row.addProperty("alarmTime", time);
                    row.addProperty("dateTime", time);
                    row.addProperty("address", address(alarm.get("lat").getAsDouble(), alarm.get("lng").getAsDouble()));
                    row.add("tracker", trackerJson(myTracker(myId, alarm.get("imei").getAsString())));
                    row.remove("imei");
                    row.remove("time");
                    rows.add(row);
                }
                return ok(pageBean(rows, form));
            }
            case "editAlarm.json": {
                JsonObject alarm = alarms.get(parseInt(form.get("alarmId")));
                if (alarm == null || myTracker(myId, alarm.get("imei").getAsString()) == null) {
                    return fail(NO_PERMISSION, "No such alarm");
                }
                alarm.addProperty("state", parseInt(form.get("state")));
                return ok(null);
            }
            case "getSystemMessageList.json":
            case "getUserMessageList.json": {
                boolean system = call.startsWith("getSystem");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject message : messages.values()) {
                    boolean isSystem = !message.has("userId");
                    if (system ? isSystem : !isSystem && message.get("userId").getAsInt() == myId) {
                        found.add(message);
                    }
                }
                List<JsonElement> rows = new ArrayList<>();
                for (int i = found.size() - 1; i >= 0; i--) {
                    JsonObject message = found.get(i);
                    JsonObject row = new JsonObject();
                    row.add("userMessageId", message.get("userMessageId"));
                    row.add("title", message.get("title"));
                    row.add("content", message.get("content"));
                    row.addProperty("createTime", format(message.get("time").getAsLong(), me, "yyyy-MM-dd HH:mm:ss"));
                    row.addProperty("status", message.getAsJsonArray("readBy").contains(me.get("userId")) ? 1 : 0);
                    rows.add(row);
                }
                return ok(pageBean(rows, form));
            }
            case "editMessageStatus.json": {
                JsonObject message = messages.get(parseInt(form.get("userMessageId")));
                boolean system = "systemMessage".equals(form.get("messageType"));
                if (message == null || (system ? message.has("userId") : !message.has("userId") || message.get("userId").getAsInt() != myId)) {
                    return fail(NO_PERMISSION, "No such message");
                }
                JsonArray readBy = message.getAsJsonArray("readBy");
                readBy.remove(me.get("userId"));
                if (parseInt(form.get("status")) != 0) {
                    readBy.add(me.get("userId"));
                }
                return ok(null);
            }
            case "saveLocalAddress.json": {
                try {
                    addresses.put(Double.parseDouble(form.get("lat")) + "," + Double.parseDouble(form.get("lng")), form.get("address"));
                } catch (RuntimeException e) {
                    return fail(FAILED, "Invalid position");
                }
                return ok(null);
            }
            case "getPageTrackerTimeList.json": {
                int expiredDay = parseInt(form.get("expiredDay"));
                long now = System.currentTimeMillis();
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject tracker : myTrackers(myId)) {
                    long expires = tracker.get("expires").getAsLong();
                    boolean expired = expires < now;
                    if (expiredDay == 0 || expiredDay < 0 && expired || expiredDay > 0 && !expired && expires <= now + expiredDay * 86400000L) {
                        JsonObject row = new JsonObject();
                        row.addProperty("expiredDate", format(expires, me, "yyyy-MM-dd"));
                        // 0 disabled (expired), 2 free term; 1 (paid) is never granted here.
                        row.addProperty("status", expired ? 0 : 2);
                        row.add("tracker", trackerJson(tracker));
                        rows.add(row);
                    }
                }
                return ok(pageBean(rows, form));
            }
            case "payment.json": {
                String imeis = form.get("imeis");
                int months = parseInt(form.get("month"));
                if (empty(imeis) || months <= 0) {
                    return fail(FAILED, "Choose a tracker and a number of months");
                }
                for (String imei : imeis.split(",")) {
                    if (myTracker(myId, imei.trim()) == null) {
                        return fail(NO_PERMISSION, "No such tracker: " + imei);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("url", HttpUrl.parse(endPoint).newBuilder().addPathSegment("payment").addPathSegment(token())
                        .addQueryParameter("imeis", imeis).addQueryParameter("month", String.valueOf(months))
                        .addQueryParameter("paymentType", form.get("paymentType")).build().toString());
                return ok(data);
            }
            case "editTrackerTime.json":
                // The billing service never confirms a payment here, so no paid time is granted.
                return fail(FAILED, "The payment was not confirmed by the billing service");
            case "getFAQList.json": {
                JsonObject data = new JsonObject();
                JsonArray list = new JsonArray();
                faqs.forEach(list::add);
                data.add("faqList", list);
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** Relays a command to the tracker's device; the device is asked without the state lock. */
    private JsonObject deviceSetting(int myId, Map<String, String> form) {
        DeviceHandler handler;
        String imei = form.get("trackerIMEI");
        synchronized (this) {
            if (myTracker(myId, imei) == null) {
                return fail(NO_PERMISSION, "No such tracker");
            }
            handler = devices.get(imei);
        }
        if (handler == null) {
            return fail(FAILED, "The tracker " + imei + " is not connected to the platform");
        }
        String reply = handler.command(form.get("hexData"));
        if (reply == null) {
            return fail(FAILED, "The tracker did not answer");
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnData", reply);
        return ok(data);
    }

    // ---------------------------------------------------------------- pages and images

    private MockResponse paymentPage(String path, HttpUrl url) {
        String html;
        if (path.startsWith("/payment/")) {
            String order = path.substring("/payment/".length());
            String status = endPoint + "paymentStatus_paypal2.html?paymentResult=" + order + "%2Cfalse";
            html = "<html><head><meta http-equiv=\"refresh\" content=\"2;url=" + status + "\"></head><body>"
                    + "<h3>Order " + order + "</h3><p>Trackers: " + escapeHtml(url.queryParameter("imeis"))
                    + "<br>Months: " + escapeHtml(url.queryParameter("month")) + "</p>"
                    + "<p>The billing service can't be reached, the order stays unpaid.</p>"
                    + "<p><a href=\"" + status + "\">Continue</a></p></body></html>";
        } else {
            html = "<html><body><h3>Payment not completed</h3><p>The order was not paid.</p></body></html>";
        }
        return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody(html);
    }

    private MockResponse image(String path, boolean offline) throws IOException {
        String key = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/api/getImage/userIcon/")) {
            key = "user-" + key;
        }
        byte[] bytes;
        synchronized (this) {
            bytes = images.get(key);
        }
        BufferedImage picture = bytes == null ? placeholder(key) : ImageIO.read(new ByteArrayInputStream(bytes));
        if (picture == null) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
        }
        if (offline) {
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    int argb = picture.getRGB(x, y);
                    int grey = (((argb >> 16) & 0xff) * 30 + ((argb >> 8) & 0xff) * 59 + (argb & 0xff) * 11) / 100;
                    picture.setRGB(x, y, (argb & 0xff000000) | grey << 16 | grey << 8 | grey);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /** A plain round picture, its colour taken from the key, for an image never uploaded. */
    private static BufferedImage placeholder(String key) {
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        graphics.fillOval(4, 4, 88, 88);
        graphics.setColor(Color.WHITE);
        graphics.fillOval(32, 18, 32, 32);
        graphics.fillArc(20, 54, 56, 60, 0, 180);
        graphics.dispose();
        return picture;
    }

    // ---------------------------------------------------------------- STOMP (called by StompLink)

    /** The answer to a SUBSCRIBE of an "Init" destination, or null for other destinations. */
    synchronized JsonObject initAnswer(int userId, String destination) {
        JsonObject me = users.get(userId);
        String[] parts = destination.split("/");
        if (me == null || parts.length != 4 || !parts[1].equals("app")) {
            return null;
        }
        if (parts[3].equals("activeStatusInit")) {
            if (!parts[2].equals(me.get("userName").getAsString())) {
                return fail(NO_PERMISSION, "No permission for " + parts[2]);
            }
            JsonObject list = new JsonObject();
            for (JsonObject tracker : myTrackers(userId)) {
                String imei = tracker.get("trackerIMEI").getAsString();
                list.addProperty(imei, online.contains(imei));
            }
            JsonObject data = new JsonObject();
            data.add("activeStatusList", list);
            data.add("userName", me.get("userName"));
            return ok(data);
        }
        if (parts[3].equals("activeDataInit")) {
            JsonObject tracker = myTracker(userId, parts[2]);
            return tracker == null ? fail(NO_PERMISSION, "No such tracker") : ok(lastReportData(tracker));
        }
        return null;
    }

    private void push(int userId, String destination, JsonObject body) {
        String text = gson.toJson(body);
        for (StompLink link : links) {
            if (link.userId == userId) {
                link.message(destination, text);
            }
        }
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject newUser(String name, String email, String password, String locale) {
        JsonObject user = new JsonObject();
        int id = nextId++;
        user.addProperty("userId", id);
        user.addProperty("parentId", 0);
        user.addProperty("userName", name);
        user.addProperty("userEmail", email);
        user.addProperty("status", "1");
        user.addProperty("userIcon", "");
        user.addProperty("userIconTime", "");
        for (String field : new String[]{"gender", "country", "phoneNumber", "address", "description"}) {
            user.addProperty(field, "");
        }
        user.addProperty("locale", locale);
        user.addProperty("loginTimeZone", TimeZone.getDefault().getID());
        user.addProperty("roles", "user");
        user.addProperty("createTime", format(System.currentTimeMillis(), user, "yyyy-MM-dd HH:mm:ss"));
        touch(user);
        users.put(id, user);
        passwords.put(id, password);
        loginUser = user;
        return user;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject json = user.deepCopy();
        json.addProperty("iconPath", iconPath(user));
        return json;
    }

    private String iconPath(JsonObject user) {
        return endPoint + "api/getImage/userIcon/" + user.get("userId").getAsInt();
    }

    private JsonObject userByField(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.get(field).getAsString().equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private String checkCode(String email, String code) {
        String kept = emailCodes.get(email.toLowerCase(Locale.ROOT));
        if (kept == null) {
            return "Please get a verification code for this e-mail address first";
        }
        return kept.equals(code) ? null : "The verification code is wrong";
    }

    private void faq(String title, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("content", content);
        faqs.add(item);
    }

    private void setIcon(JsonObject tracker, Map<String, String> form, Map<String, byte[]> files) {
        if (form.get("trackerIconType") != null) {
            tracker.addProperty("trackerIconType", parseInt(form.get("trackerIconType")));
        }
        byte[] upload = files.get("trackerIconFile");
        if (upload == null && !files.isEmpty()) {
            upload = files.values().iterator().next();
        }
        if (upload != null) {
            String key = "tracker-" + tracker.get("trackerId").getAsInt() + "-" + token() + ".png";
            images.put(key, upload);
            tracker.addProperty("trackerIcon", key);
            tracker.addProperty("trackerIconType", 2);
            tracker.addProperty("trackerIconTime", String.valueOf(System.currentTimeMillis()));
        } else if (form.get("trackerIcon") != null) {
            tracker.addProperty("trackerIcon", form.get("trackerIcon"));
            tracker.addProperty("trackerIconTime", String.valueOf(System.currentTimeMillis()));
        }
    }

    private JsonObject trackerByImei(String imei) {
        for (JsonObject tracker : trackers.values()) {
            if (tracker.get("trackerIMEI").getAsString().equals(imei)) {
                return tracker;
            }
        }
        return null;
    }

    private JsonObject myTracker(int userId, String imei) {
        JsonObject tracker = imei == null ? null : trackerByImei(imei);
        return tracker != null && tracker.get("userId").getAsInt() == userId ? tracker : null;
    }

    private List<JsonObject> myTrackers(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tracker : trackers.values()) {
            if (tracker.get("userId").getAsInt() == userId) {
                list.add(tracker);
            }
        }
        return list;
    }

    /** The record whose field named by the form's fieldName has the form's value. */
    private static JsonObject findOne(Iterable<JsonObject> records, Map<String, String> form) {
        String field = form.get("fieldName");
        for (JsonObject record : records) {
            JsonElement have = field == null ? null : record.get(field);
            if (have != null && have.isJsonPrimitive() && have.getAsString().equals(form.get("value"))) {
                return record;
            }
        }
        return null;
    }

    /** A tracker as the lists read it (TrackListApiModel, TrackerInfoApiModel, apimodel.TrackerBean). */
    private JsonObject trackerJson(JsonObject tracker) {
        JsonObject json = tracker.deepCopy();
        json.remove("expires");
        String imei = tracker.get("trackerIMEI").getAsString();
        json.add("userName", users.get(tracker.get("userId").getAsInt()).get("userName"));
        json.addProperty("trackerTypeName", deviceTypes.get(imei));
        json.addProperty("isOnline", online.contains(imei));
        return json;
    }

    private JsonObject lastReport(String imei) {
        JsonObject last = null;
        for (JsonObject report : reports.getOrDefault(imei, new ArrayList<>())) {
            if (last == null || report.get("dateTime").getAsLong() >= last.get("dateTime").getAsLong()) {
                last = report;
            }
        }
        return last;
    }

    /** {imei, realTimeData} of LastReportDataApiModel; realTimeData is left out before a report. */
    private JsonObject lastReportData(JsonObject tracker) {
        String imei = tracker.get("trackerIMEI").getAsString();
        JsonObject last = lastReport(imei);
        JsonObject data = new JsonObject();
        data.addProperty("imei", imei);
        data.add("realTimeData", last == null ? JsonNull.INSTANCE : realTime(tracker, last));
        return data;
    }

    /** A report as RealTimeDataBean reads it, with its tracker's fields and the known address. */
    private JsonObject realTime(JsonObject tracker, JsonObject report) {
        JsonObject json = report.deepCopy();
        json.addProperty("trackerId", String.valueOf(tracker.get("trackerId").getAsInt()));
        for (String field : new String[]{"trackerIMEI", "trackerName", "trackerIcon", "trackerIconType", "trackerIconTime"}) {
            json.add(field, tracker.get(field));
        }
        if (!json.has("address")) {
            json.addProperty("address", address(report.get("lat").getAsDouble(), report.get("lng").getAsDouble()));
        }
        return json;
    }

    private String address(double lat, double lng) {
        return addresses.get(lat + "," + lng);
    }

    private static JsonObject pageBean(List<JsonElement> rows, Map<String, String> form) {
        int pageNo = Math.max(1, parseInt(form.get("pageNo")));
        int pageSize = Math.max(1, parseInt(form.get("pageSize")));
        JsonArray page = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            page.add(rows.get((int) i));
        }
        JsonObject bean = new JsonObject();
        bean.add("pageData", page);
        bean.addProperty("hasNext", from + pageSize < rows.size());
        JsonObject data = new JsonObject();
        data.add("pageBean", bean);
        return data;
    }

    private void touch(JsonObject record) {
        record.addProperty("updateTime", format(System.currentTimeMillis(), null, "yyyy-MM-dd HH:mm:ss"));
    }

    private static String format(long time, JsonObject user, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone(user));
        return format.format(new Date(time));
    }

    private static Long parseTime(String text, JsonObject user) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(zone(user));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static TimeZone zone(JsonObject user) {
        return user == null || !user.has("loginTimeZone") ? TimeZone.getDefault()
                : TimeZone.getTimeZone(user.get("loginTimeZone").getAsString());
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String escapeHtml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("msg", "success");
        reply.add("data", data == null ? new JsonObject() : data);
        return reply;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
