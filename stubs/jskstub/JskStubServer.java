/*
 * Stand-in for the complaint REST service (JSK_SERVICE_RL) that the app's ApiService and
 * ApiServiceJamadoba call; the real service can't be had here. It answers every endpoint of the two
 * interfaces, under api/UserAction/ and api/UserActionJDA/ alike, in the ApiRespond envelope
 * (IsSuccessful, Data, Message), working from the seed data in seed.json beside it: it checks
 * logins, counts and filters complaints, and applies each POST to the stored complaint.
 * Run in-process by the tests and the start command, on a free 127.0.0.1 port.
 */
package jskstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class JskStubServer {

  public static final String ROOT = "/JSK_SERVICE_RL/";
  private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

  private final HttpServer server;
  private final JsonObject data;
  private final Gson gson = new Gson();

  private JskStubServer(HttpServer server, JsonObject data) {
    this.server = server;
    this.data = data;
  }

  /** Loads the seed data and starts serving on a free port of 127.0.0.1. */
  public static JskStubServer start() throws IOException {
    JsonObject data;
    try (InputStream in = JskStubServer.class.getResourceAsStream("seed.json")) {
      data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    JskStubServer stub = new JskStubServer(server, data);
    stub.prepare();
    server.createContext(ROOT, stub::handle);
    server.start();
    return stub;
  }

  /** The service root to give the app as jsk.api.path. */
  public String apiPath() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
  }

  public void stop() {
    server.stop(0);
  }

  /** The stored complaint, with the fields the service keeps to itself (_STATUS, _CLOSE, _IMAGES). */
  public synchronized JsonObject complaint(String compNo) {
    return find(all("complaints"), c -> str(c, "REQ_COMP_NO").equals(compNo)).deepCopy();
  }

  /** The financial year "yy-yy" that holds the given day, the year starting in April. */
  public static String finYear(LocalDate day, int yearsBack) {
    int start = day.getYear() % 100 - (day.getMonthValue() >= 4 ? 0 : 1) - yearsBack;
    return start + "-" + (start + 1);
  }

  // Seed FY tokens become years, and each complaint gets its zone, due date and the names of its
  // codes.
  private void prepare() {
    for (JsonElement e : all("complaints")) {
      JsonObject c = e.getAsJsonObject();
      String fy = str(c, "REQ_FIN_YR");
      if (fy.startsWith("FY")) {
        c.addProperty("REQ_FIN_YR", finYear(LocalDate.now(), -Integer.parseInt(fy.substring(2))));
      }
      applyJob(c, str(c, "REQ_COMP_CD"));
      if (!c.has("REQ_EXP_COMP_DATE")) c.addProperty("REQ_EXP_COMP_DATE", expectedDate(c, str(c, "REQ_COMP_CD")));
      JsonObject dept = find(all("departments"), d -> str(d, "DEPT_CODE").equals(str(c, "DEPT_CODE")));
      c.addProperty("REQ_ZONE_CD", str(dept, "ZONE"));
      if (!str(c, "VENDOR_CODE").isEmpty()) applyVendor(c, str(c, "VENDOR_CODE"));
    }
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(ROOT.length());
    Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
    JsonObject body = null;
    if ("POST".equals(exchange.getRequestMethod())) {
      body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
    if (path.startsWith("pics/")) {
      picture(exchange, path.substring(5));
      return;
    }
    String action = path.substring(path.lastIndexOf('/') + 1);
    JsonObject reply;
    try {
      reply = answer(path, action, q, body);
    } catch (RuntimeException e) {
      reply = fail(e.getMessage());
    }
    if (reply == null) {
      send(exchange, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
    } else {
      send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
  }

  private JsonObject answer(String path, String action, Map<String, String> q, JsonObject body) {
    switch (path) {
      case "api/Account/ValidateUser": return validateUser(body);
      case "api/Dashboard/GetDashboardCounts":
      case "api/Dashboard/GetDashboardCountsForDepartmentParking": return ok(counts(q));
      case "api/Dashboard/GetDashboardCountsForRepeatComplains": return ok(repeatCounts(q));
      default:
    }
    if (!path.startsWith("api/UserAction/") && !path.startsWith("api/UserActionJDA/")) return null;
    switch (action) {
      case "GetMessages": return ok(messages());
      case "GetComplainDetails": return ok(complaints(q));
      case "GetAfterJobImage": return afterJobImage(q);
      case "GetDepartments": return ok(select("departments", d -> str(d, "ZONE").equals(q.get("ZoneCode")), "ZONE"));
      case "GetSections": return ok(select("sections", s -> str(s, "DEPT_CODE").equals(q.get("DeptCode")), "DEPT_CODE"));
      case "GetJobDescriptions": return ok(select("jobs", j -> str(j, "SEC_CODE").equals(q.get("SecCode")),
          "SEC_CODE", "DAYS", "REPEAT_REQUIRED", "ROOT_CAUSES"));
      case "GetExpectedComplianceDate": return expectedDate(q);
      case "GetVendors": return ok(select("vendors", v -> any(q.get("DeptCode"), str(v, "DEPT_CODE"))
          && any(q.get("ZoneCode"), str(v, "ZONE")), "DEPT_CODE", "ZONE"));
      case "GetVendorWorkmen": return ok(select("workmen", w -> str(w, "VENDOR_CODE").equals(q.get("VendorCode")), "VENDOR_CODE"));
      case "GetJobRootCause": return ok(job(q.get("JobCode")).getAsJsonArray("ROOT_CAUSES"));
      case "GetJobRepeatRequired": return ok(job(q.get("JobCode")).get("REPEAT_REQUIRED"));
      case "GetRepeatRemarks": return ok(select("repeatRemarks", r -> str(r, "IS_REPEAT").equals(q.get("isRepeat")), "IS_REPEAT"));
      case "GetJobNotFeasibleRemarks": return ok(select("notFeasibleRemarks", r -> true));
      case "GetVendorJobReturnRemarks": return ok(select("returnReasons", r -> true));
      case "GetJobStatus": return ok(select("jobStatus", s -> str(s, "VIEW").equals(q.get("View")), "VIEW"));
      case "PostComplainAcknowledgement":
      case "UpdateComplainDetails": return acknowledge(body);
      case "PostUpdateJob": return updateJob(body);
      case "PostCloseComplain": return close(body);
      default: return null;
    }
  }

  private JsonObject validateUser(JsonObject body) {
    JsonObject user = find(all("users"), u -> str(u, "UserId").equalsIgnoreCase(str(body, "Username"))
        && str(u, "Password").equals(str(body, "Password")));
    if (user == null) return fail("Invalid username or password");
    JsonObject details = user.deepCopy();
    details.remove("Password");
    return ok(details);
  }

  // A vendor (VendorCode other than ALL) sees the complaints given to it; everybody else those of
  // their department and zone.
  private boolean visible(JsonObject c, Map<String, String> q) {
    if (!str(c, "REQ_FIN_YR").equals(q.get("FinYr"))) return false;
    String vendor = q.get("VendorCode");
    if (vendor != null && !vendor.isEmpty() && !"ALL".equals(vendor)) return vendor.equals(str(c, "VENDOR_CODE"));
    return any(q.get("DeptCode"), str(c, "DEPT_CODE")) && any(q.get("ZoneCode"), str(c, "REQ_ZONE_CD"));
  }

  private JsonArray counts(Map<String, String> q) {
    JsonArray out = new JsonArray();
    for (JsonElement e : all("statuses")) {
      JsonObject status = e.getAsJsonObject().deepCopy();
      int code = status.get("StatusCode").getAsInt();
      status.addProperty("Count", count(c -> visible(c, q) && c.get("_STATUS").getAsInt() == code));
      out.add(status);
    }
    return out;
  }

  private JsonArray repeatCounts(Map<String, String> q) {
    JsonObject repeat = new JsonObject();
    repeat.addProperty("StatusCode", 23);
    repeat.addProperty("StatusDesc", "Repeat Complains");
    repeat.addProperty("Count", count(c -> visible(c, q) && "R".equals(str(c, "REQ_REPEAT"))));
    JsonArray out = new JsonArray();
    out.add(repeat);
    return out;
  }

  private int count(Predicate<JsonObject> test) {
    int n = 0;
    for (JsonElement e : all("complaints")) if (test.test(e.getAsJsonObject())) n++;
    return n;
  }

  private JsonArray complaints(Map<String, String> q) {
    JsonArray out = new JsonArray();
    for (JsonElement e : all("complaints")) {
      JsonObject c = e.getAsJsonObject();
      if (visible(c, q) && String.valueOf(c.get("_STATUS").getAsInt()).equals(q.get("StatusCd"))) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> f : c.entrySet()) {
          if (!f.getKey().startsWith("_")) row.add(f.getKey(), f.getValue());
        }
        if (row.has("PIC_PATH")) row.addProperty("PIC_PATH", str(row, "PIC_PATH").replace("\"pics/", "\"" + apiPath() + "pics/"));
        out.add(row);
      }
    }
    return out;
  }

  private JsonArray messages() {
    String today = LocalDate.now().toString();
    JsonArray out = new JsonArray();
    for (JsonElement e : all("messages")) {
      JsonObject m = e.getAsJsonObject();
      if (str(m, "START_DATE").compareTo(today) <= 0 && str(m, "END_DATE").compareTo(today) >= 0) out.add(m);
    }
    return out;
  }

  private JsonObject afterJobImage(Map<String, String> q) {
    JsonObject c = complaintOf(q.get("CompNo"), q.get("FinYr"));
    JsonObject images = c.getAsJsonObject("_IMAGES");
    if (images == null || str(images, "AFTER_JOB_IMG").isEmpty()) return fail("No image found for " + q.get("CompNo"));
    JsonObject image = new JsonObject();
    for (String key : new String[] {"AFTER_JOB_IMG", "AFTER_JOB_IMG_CONTENT_TYPE", "AFTER_JOB_IMG_FILENAME"}) {
      image.addProperty(key, str(images, key));
    }
    image.addProperty("REQ_COMP_NO", str(c, "REQ_COMP_NO"));
    image.addProperty("REQ_FIN_YR", str(c, "REQ_FIN_YR"));
    return ok(image);
  }

  private JsonObject expectedDate(Map<String, String> q) {
    return ok(gson.toJsonTree(expectedDate(complaintOf(q.get("CompNo"), q.get("FinYr")), q.get("JobCode"))));
  }

  /** A job is due its number of days after the complaint was made. */
  private String expectedDate(JsonObject c, String jobCode) {
    int days = job(jobCode).get("DAYS").getAsInt();
    return LocalDate.parse(str(c, "REQ_COMP_DATE"), DAY).plusDays(days).format(DAY);
  }

  // Assigning, transferring or re-assigning: the status, and the vendor when one is named.
  private JsonObject acknowledge(JsonObject body) {
    JsonObject info = body.has("ComplainInfo") && body.get("ComplainInfo").isJsonObject()
        ? body.getAsJsonObject("ComplainInfo") : body;
    String compNo = str(info, "CompNo").isEmpty() ? str(body, "CompNo") : str(info, "CompNo");
    String finYr = str(info, "FinYr").isEmpty() ? str(body, "FinYr") : str(info, "FinYr");
    JsonObject c = complaintOf(compNo, finYr);
    c.addProperty("_STATUS", Integer.parseInt(str(info, "StatusCd")));
    if (!str(info, "VendCode").isEmpty()) applyVendor(c, str(info, "VendCode"));
    c.addProperty("REQ_ASSIGN_BY", str(body, "UserId").isEmpty() ? str(body, "UserCd") : str(body, "UserId"));
    c.addProperty("REQ_ASSIGN_DT", LocalDateTime.now().format(STAMP));
    return ok(gson.toJsonTree(1));
  }

  private JsonObject updateJob(JsonObject body) {
    JsonObject c = complaintOf(str(body, "REQ_COMP_NO"), str(body, "REQ_FIN_YR"));
    c.addProperty("DEPT_CODE", str(body, "REQ_DEPT_CODE"));
    applyJob(c, str(body, "REQ_COMP_CD"));
    c.addProperty("REQ_EXP_COMP_DATE", str(body, "REQ_EXP_COMP_DATE"));
    c.addProperty("_STATUS", Integer.parseInt(str(body, "REQ_STA_CODE")));
    return ok(gson.toJsonTree(1));
  }

  // Closing, not-feasible and job return: the status, the remarks as sent, and the images.
  private JsonObject close(JsonObject body) {
    JsonObject info = body.getAsJsonObject("complainInfo");
    JsonObject c = complaintOf(str(info, "CompNo"), str(info, "FinYr"));
    int status = Integer.parseInt(str(info, "StatusCd"));
    c.addProperty("_STATUS", status);
    if (!str(info, "VendCode").isEmpty()) applyVendor(c, str(info, "VendCode"));
    String when = str(info, "closingTime").isEmpty() ? LocalDateTime.now().format(STAMP) : str(info, "closingTime");
    c.addProperty(status == 8 ? "REQ_RETURN_DT" : "REQ_CLOSE_DT", when);
    if (!str(info, "FoundOkRemarks").isEmpty()) c.addProperty("FOUNDOK_REMARKS", str(info, "FoundOkRemarks"));
    c.add("_CLOSE", info);
    JsonObject customer = body.has("customerDetails") && body.get("customerDetails").isJsonObject()
        ? body.getAsJsonObject("customerDetails") : new JsonObject();
    JsonObject images = c.has("_IMAGES") ? c.getAsJsonObject("_IMAGES") : new JsonObject();
    for (Map.Entry<String, JsonElement> f : customer.entrySet()) {
      if (f.getKey().startsWith("AFTER_JOB_IMG") || f.getKey().startsWith("SIGNATURE")) images.add(f.getKey(), f.getValue());
    }
    c.add("_IMAGES", images);
    return ok(gson.toJsonTree(1));
  }

  private void applyJob(JsonObject c, String jobCode) {
    JsonObject job = job(jobCode);
    JsonObject section = find(all("sections"), s -> str(s, "Id").equals(str(job, "SEC_CODE")));
    JsonObject dept = find(all("departments"), d -> str(d, "DEPT_CODE").equals(str(c, "DEPT_CODE")));
    c.addProperty("REQ_COMP_CD", jobCode);
    c.addProperty("JOB_DESC", str(job, "Value"));
    c.addProperty("REQ_SEC_CD", str(section, "Id"));
    c.addProperty("SEC_DESC", str(section, "Value"));
    c.addProperty("DEPT_DESC", str(dept, "DEPT_DESC"));
  }

  private void applyVendor(JsonObject c, String vendorCode) {
    JsonObject vendor = find(all("vendors"), v -> str(v, "Id").equals(vendorCode));
    if (vendor == null) throw new IllegalArgumentException("No such vendor: " + vendorCode);
    c.addProperty("VENDOR_CODE", vendorCode);
    c.addProperty("REQ_VEND_CODE", vendorCode);
    c.addProperty("VENDOR_NAME", str(vendor, "Value"));
  }

  private JsonObject job(String jobCode) {
    JsonObject job = find(all("jobs"), j -> str(j, "Id").equals(jobCode));
    if (job == null) throw new IllegalArgumentException("No such job: " + jobCode);
    return job;
  }

  private JsonObject complaintOf(String compNo, String finYr) {
    JsonObject c = find(all("complaints"), x -> str(x, "REQ_COMP_NO").equals(compNo) && str(x, "REQ_FIN_YR").equals(finYr));
    if (c == null) throw new IllegalArgumentException("Complain " + compNo + " of " + finYr + " not found");
    return c;
  }

  // A complaint's picture: a solid square whose colour follows its number.
  private void picture(HttpExchange exchange, String name) throws IOException {
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = image.createGraphics();
    g.setColor(new Color(name.hashCode() & 0xFFFFFF));
    g.fillRect(0, 0, 64, 64);
    g.dispose();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    send(exchange, 200, "image/png", png.toByteArray());
  }

  private JsonArray select(String table, Predicate<JsonObject> test, String... hidden) {
    JsonArray out = new JsonArray();
    for (JsonElement e : all(table)) {
      JsonObject row = e.getAsJsonObject();
      if (!test.test(row)) continue;
      JsonObject copy = row.deepCopy();
      for (String h : hidden) copy.remove(h);
      out.add(copy);
    }
    return out;
  }

  private JsonArray all(String table) {
    return data.getAsJsonArray(table);
  }

  private static JsonObject find(JsonArray rows, Predicate<JsonObject> test) {
    for (JsonElement e : rows) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
    return null;
  }

  /** A filter value matches when it is absent, empty or ALL, or equal. */
  private static boolean any(String wanted, String value) {
    return wanted == null || wanted.isEmpty() || "ALL".equals(wanted) || wanted.equals(value);
  }

  private static String str(JsonObject o, String key) {
    if (o == null || !o.has(key) || o.get(key) instanceof JsonNull) return "";
    return o.get(key).getAsString();
  }

  private static JsonObject ok(JsonElement data) {
    JsonObject reply = new JsonObject();
    reply.addProperty("IsSuccessful", true);
    reply.add("Data", data);
    reply.addProperty("Message", "Success");
    return reply;
  }

  private static JsonObject fail(String message) {
    JsonObject reply = new JsonObject();
    reply.addProperty("IsSuccessful", false);
    reply.add("Data", JsonNull.INSTANCE);
    reply.addProperty("Message", message);
    return reply;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int i = pair.indexOf('=');
      if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
          URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
