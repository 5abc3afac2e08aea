// A small stand-in for the app's conversion/user/count server, which can't be had.
// It answers retrofitService.ApiService on 127.0.0.1 (JDK com.sun.net.httpserver): stores uploads in a
// temp folder, makes each result from the uploaded bytes under the target's extension (an OCR result is
// a zip holding <name>.docx), serves downloads, counts each device's finished conversions per day and
// keeps records and logs in memory. It does not convert document formats. Its user info answers
// non-VIP; only a test's own setVip call makes a user VIP.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every request goes to handle, which gathers query, urlencoded-form and multipart text fields
 * into one map, names the call by the last path segment (any /down/ path is down) and applies any
 * fault set for that name. The JSON answer holds code and msg, plus data only on code 1 with a
 * non-empty map. An upload stores its result under a folder named from the file_key, and downInfo
 * and down serve only keys stored this way. An upRecord with status 3 counts once per file_key,
 * under the imei and today's date, and count gives free_times as 3 minus that count, never below
 * 0.
 */
public class StandInServer {
    /** Free conversions per device per day. */
    public static final int DAILY_FREE = 3;
    /** The upRecord status PiLiangActivity sends for a finished conversion. */
    public static final String FINISHED = "3";

    /** Records by file_key: createRecord's fields, then status, down_status and result. */
    public final Map<String, Map<String, String>> records = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Uploaded logs (imei, json, message), in order. */
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    /** Every request's path, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Faults a test sets by call name (count, my, tackPart, createRecord, serviceAddress, upfile,
     * upfileocr, downInfo, upRecord, upDownRecord, upLog, down): "code0" answers code 0, "nodata"
     * answers code 1 without data, "http500" answers HTTP 500.
     */
    public final Map<String, String> faults = Collections.synchronizedMap(new HashMap<>());

    private final Map<String, File> results = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Integer> finished = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> finishedKeys = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> vipTokens = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dir;
    private final HttpServer server;

    private StandInServer(int port) throws IOException {
        dir = Files.createTempDirectory("standin-server").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try { return new StandInServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public void setVip(String token, boolean vip) { if (vip) vipTokens.add(token); else vipTokens.remove(token); }

    /** Finished conversions of this device today. */
    public int finishedToday(String imei) {
        return finished.getOrDefault(imei + "|" + LocalDate.now(), 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(path);
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] upload = null; // the multipart file part; its name goes into p under "filename"
            if (ct.startsWith("multipart/")) {
                upload = parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
            } else if (ct.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String name = path.startsWith("/down/") ? "down" : path.substring(path.lastIndexOf('/') + 1);
            String fault = faults.get(name);
            if ("http500".equals(fault)) { send(ex, 500, "text/plain", "fault"); return; }
            if (name.equals("down")) { // /down/<file_key>/<name>
                String[] parts = path.split("/");
                File file = parts.length > 2 ? results.get(parts[2]) : null;
                if (file == null || !file.exists()) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                return;
            }
            String key = p.getOrDefault("file_key", "");
            Map<String, Object> data = new LinkedHashMap<>();
            int code = 1;
            String msg = "成功";
            switch (name) {
                case "count": {
                    int free = Math.max(0, DAILY_FREE - finishedToday(p.getOrDefault("imei", "")));
                    data = map("need_share", 0, "free_times", free, "share_times", free, "isfree", free > 0 ? 1 : 0);
                    break;
                }
                case "my": {
                    String token = p.getOrDefault("token", "");
                    if (token.isEmpty()) { code = 0; msg = "请先登录"; break; }
                    boolean vip = vipTokens.contains(token);
                    String userId = "u" + Integer.toHexString(token.hashCode());
                    data = map("isvip", vip ? "1" : "0", "vip_type", vip ? "1" : "0", "vip_times", "0",
                            "free_times", String.valueOf(DAILY_FREE), "user_id", userId, "nickname", "用户" + userId,
                            "avatar", "", "have_singleday_package", "0", "mobile", "");
                    if (vip) data.put("vip", map("name", "VIP会员", "package_auth", map("file_maxsize", "100",
                            "file_limit_num", "100", "have_watermark", "0", "table_merge", "1", "batch_process", "1")));
                    break;
                }
                case "createRecord":
                    record(key).putAll(p);
                    record(key).put("status", "0");
                    break;
                case "serviceAddress": data.put("host", baseUrl()); break;
                case "upfile":
                case "upfileocr": {
                    if (upload == null || key.isEmpty()) { code = 0; msg = "没有文件"; break; }
                    File folder = new File(dir, key.replaceAll("[^A-Za-z0-9_-]", "_"));
                    folder.mkdirs();
                    String original = new File(p.get("filename")).getName();
                    int dot = original.lastIndexOf('.');
                    String base = dot > 0 ? original.substring(0, dot) : original;
                    String target = name.equals("upfileocr") ? "ocr" : targetExt(p.getOrDefault("type", ""), dot > 0 ? original.substring(dot + 1) : "");
                    File result = new File(folder, target.isEmpty() ? base : base + "." + (target.equals("ocr") ? "zip" : target));
                    if (target.equals("ocr")) writeZip(result, base + ".docx", upload);
                    else if (target.equals("zip")) writeZip(result, original, upload);
                    else Files.write(result.toPath(), upload);
                    results.put(key, result);
                    record(key).put("result", result.getName());
                    data.put("file_key", key);
                    if (target.equals("ocr")) data.put("downloadurl", baseUrl() + "down/" + key + "/" + result.getName());
                    break;
                }
                case "downInfo": {
                    File result = results.get(key);
                    if (result == null) { code = 0; msg = "文件不存在"; break; }
                    String url = baseUrl() + "down/" + key + "/" + result.getName();
                    data = map("id", String.valueOf(new ArrayList<>(records.keySet()).indexOf(key) + 1),
                            "createtime", String.valueOf(result.lastModified() / 1000), "file_key", key,
                            "fileurl", result.getName().endsWith(".zip") ? "" : url, "downloadurl", url);
                    break;
                }
                case "upRecord": {
                    String status = p.getOrDefault("status", "");
                    record(key).put("status", status);
                    String imei = p.getOrDefault("imei", record(key).getOrDefault("imei", ""));
                    if (FINISHED.equals(status) && !key.isEmpty() && finishedKeys.add(key)) {
                        finished.merge(imei + "|" + LocalDate.now(), 1, Integer::sum);
                    }
                    break;
                }
                case "upDownRecord":
                    record(key).put("down_status", p.getOrDefault("status", ""));
                    break;
                case "upLog": logs.add(p); break;
                case "tackPart": break;
                default:
                    send(ex, 404, "text/plain", "no such call");
                    return;
            }
            if ("code0".equals(fault)) { code = 0; msg = "失败"; }
            Map<String, Object> answer = map("code", code, "msg", msg);
            if (code == 1 && !data.isEmpty() && !"nodata".equals(fault)) answer.put("data", data);
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private Map<String, String> record(String key) {
        return records.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Target extension from the type: booktopdf -> pdf, booktoword -> docx, xtoy -> y; else the upload's own. */
    static String targetExt(String type, String ext) {
        int to = type.lastIndexOf("to");
        String target = to < 0 ? "" : type.substring(to + 2);
        switch (target) {
            case "": return ext;
            case "word": return "docx";
            case "excel": return "xlsx";
            case "ppt": return "pptx";
            case "cad": return "dwg";
            case "image": return "zip"; // several pages: served as a zip by downloadurl only
            default: return target;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void writeZip(File zip, String entry, byte[] bytes) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) { out.putNextEntry(new ZipEntry(entry)); out.write(bytes); }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go into params, the file part's name too (as "filename"); returns the file part's bytes. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length + 2; // after the CRLF
            next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String fileName = attr(head, "filename");
            if (fileName != null) {
                params.put("filename", fileName);
                file = content;
            } else if (attr(head, "name") != null) {
                params.put(attr(head, "name"), new String(content, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) out.write(buffer, 0, len);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, Object content) throws IOException {
        byte[] bytes = content instanceof byte[] ? (byte[]) content : String.valueOf(content).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
