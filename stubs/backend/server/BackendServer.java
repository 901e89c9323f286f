/*
 * Stand-in for the app's backend (the PHP scripts at Admin.BASE_URL and their MySQL database):
 * all_apis.php, make_it_query.php, android_file_upload.php and the images folder, served over
 * HTTP on 127.0.0.1 from an in-memory H2 database in MySQL mode. For the tests and the start class only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The all_apis.php funcs that list a whole table, with their order. */
    private static final Map<String, String> TABLE_QUERIES = new HashMap<>();

    static {
        TABLE_QUERIES.put("settings", "SELECT * FROM settings ORDER BY id");
        TABLE_QUERIES.put("banners", "SELECT * FROM banners ORDER BY id");
        TABLE_QUERIES.put("banners2", "SELECT * FROM banners2 ORDER BY id");
        TABLE_QUERIES.put("sponsor_ads", "SELECT * FROM sponsor_ads ORDER BY id");
        TABLE_QUERIES.put("notifications", "SELECT * FROM notifications ORDER BY date DESC, id DESC");
        TABLE_QUERIES.put("redeem_modes", "SELECT * FROM redeem_modes ORDER BY id");
        TABLE_QUERIES.put("categories", "SELECT * FROM categories ORDER BY id");
        TABLE_QUERIES.put("ad_details", "SELECT * FROM ad_details ORDER BY id");
    }

    private final String jdbcUrl;
    private final Path imagesDir;
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(String jdbcUrl, Path imagesDir, HttpServer http, ExecutorService executor) {
        this.jdbcUrl = jdbcUrl;
        this.imagesDir = imagesDir;
        this.http = http;
        this.executor = executor;
    }

    /** Starts a server with a new in-memory database (schema + seed) on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            // The data lives only in memory: DB_CLOSE_DELAY=-1 keeps it across connections until
            // SHUTDOWN in stop, unlike a MySQL database, which persists.
            String jdbcUrl = "jdbc:h2:mem:backend_" + UUID.randomUUID().toString().replace("-", "")
                    + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE"
                    + ";IGNORECASE=TRUE"; // text compares ignoring case, as MySQL's default collations
            Path imagesDir = Files.createTempDirectory("backend-images");
            try (InputStream in = BackendServer.class.getResourceAsStream("/server/images/sample.png")) {
                Files.copy(in, imagesDir.resolve("sample.png"));
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(jdbcUrl, imagesDir, http, executor);
            server.reset();
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Empties the database and loads the schema and the seed again. */
    public void reset() {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            RunScript.execute(c, new StringReader(resource("/server/schema.sql")));
            RunScript.execute(c, new StringReader(resource("/server/seed.sql").replace("${BASE_URL}", url())));
        } catch (SQLException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Runs a query in the server's database and returns its rows (column labels in lower case). */
    public List<Map<String, Object>> rows(String sql, Object... params) {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /** Changes the server's database. */
    public void update(String sql, Object... params) {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, params)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("SHUTDOWN");
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        try (var files = Files.list(imagesDir)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.delete(p);
            }
            Files.delete(imagesDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Connection connect() throws SQLException {
        return DriverManager.getConnection(jdbcUrl);
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/all_apis.php")) {
                allApis(ex, form(ex.getRequestURI().getRawQuery()));
            } else if (path.equals("/make_it_query.php")) {
                makeItQuery(ex, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equals("/android_file_upload.php")) {
                upload(ex);
            } else if (path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** all_apis.php: each func answers a JSON array of rows. */
    private void allApis(HttpExchange ex, Map<String, String> q) throws IOException, SQLException {
        String func = q.getOrDefault("func", "");
        JsonArray rows;
        if (TABLE_QUERIES.containsKey(func)) {
            rows = json(TABLE_QUERIES.get(func));
        } else if (func.equals("login")) {
            rows = json("SELECT * FROM admin_logins WHERE email = ?", q.getOrDefault("email", ""));
        } else if (func.equals("referral_check")) {
            rows = json("SELECT * FROM admin_logins WHERE refferal = ?", q.getOrDefault("referral", ""));
        } else if (func.equals("posts_data")) {
            String search = q.getOrDefault("search", "");
            int page = Integer.parseInt(q.getOrDefault("page", "0"));
            rows = json("SELECT tr.object_id, tr.term_taxonomy_id, tr.term_order, p.post_title, p.post_date, p.attachment"
                            + " FROM term_relationships tr JOIN posts p ON p.id = tr.object_id"
                            + " WHERE tr.term_taxonomy_id = ? AND (? = '' OR p.post_title LIKE ?)"
                            + " ORDER BY p.post_date DESC, p.id DESC LIMIT 20 OFFSET ?",
                    q.getOrDefault("option_id", ""), search, "%" + search + "%", page * 20);
        } else if (func.equals("post_infos")) {
            rows = json("SELECT * FROM posts WHERE id = ?", q.getOrDefault("id", ""));
            // The posts table's key column is the upper-case "ID" of a WordPress post.
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                row.add("ID", row.remove("id"));
            }
        } else {
            send(ex, 404, "text/plain", ("Unknown func " + func).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(rows).getBytes(StandardCharsets.UTF_8));
    }

    /** make_it_query.php: runs the app's own SQL as given and answers the code, or the error. */
    private void makeItQuery(HttpExchange ex, Map<String, String> form) throws IOException {
        String answer;
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute(mysqlLiterals(form.getOrDefault("query", "")));
            JsonObject done = new JsonObject();
            done.addProperty("code", form.getOrDefault("code", ""));
            done.addProperty("status", "done");
            answer = gson.toJson(done);
        } catch (SQLException e) {
            // H2 quotes the statement in its message; leave the quoted parts out (MySQL's errors do
            // not repeat the statement either), so a failed "update ..." does not answer "update".
            String message = e.getMessage();
            int sql = message.indexOf("; SQL statement:");
            // getErrorCode gives H2's own vendor code, so the number in the answer differs from
            // the one MySQL would give for the same failure.
            answer = "Error " + e.getErrorCode() + ": " + (sql >= 0 ? message.substring(0, sql) : message).replaceAll("\"[^\"]*\"", "\"...\"");
        }
        send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Rewrites the '...' literals of MySQL SQL, which take backslash escapes, as H2 reads them. */
    private static String mysqlLiterals(String sql) {
        StringBuilder out = new StringBuilder();
        boolean inText = false;
        for (int i = 0; i < sql.length(); i++) {
            char ch = sql.charAt(i);
            if (inText && ch == '\\' && i + 1 < sql.length()) {
                char next = sql.charAt(++i);
                int known = "0bnrtZ".indexOf(next);
                ch = known >= 0 ? "\0\b\n\r\t\032".charAt(known) : next;
                if (next == '%' || next == '_') {
                    out.append('\\'); // kept, as MySQL keeps it for LIKE
                }
                out.append(ch == '\'' ? "''" : String.valueOf(ch));
            } else {
                // Only single quotes open a literal here, while MySQL by default also reads
                // double-quoted text as a string with the same escapes; such text passes through
                // unchanged.
                if (ch == '\'') {
                    inText = !inText;
                }
                out.append(ch);
            }
        }
        return out.toString();
    }

    /** android_file_upload.php: stores the multipart part that carries a filename in the images folder. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        JsonObject answer = new JsonObject();
        String stored = null;
        if (b >= 0) {
            String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
            stored = storeFilePart(ex.getRequestBody().readAllBytes(), ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        }
        answer.addProperty("success", stored != null);
        answer.addProperty("message", stored != null ? "File uploaded: " + stored : "No file was uploaded");
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Returns the stored file's name, or null when no part has a filename. */
    private String storeFilePart(byte[] body, byte[] delimiter) throws IOException {
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // past "\r\n" (or the final "--")
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                String filename = headers.substring(f + "filename=\"".length(), headers.indexOf('"', f + "filename=\"".length()));
                String name = Paths.get(filename).getFileName().toString();
                // The content runs to the "\r\n" before the next delimiter.
                Files.write(imagesDir.resolve(name), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                return name;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** images/<name>: a stored file. */
    private void image(HttpExchange ex, String name) throws IOException {
        Path file = imagesDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    /** Runs a query with parameters and turns its rows into JSON objects; values are strings, as PHP's mysqli gives them. */
    private JsonArray json(String sql, Object... params) throws SQLException {
        JsonArray rows = new JsonArray();
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                JsonObject row = new JsonObject();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.addProperty(md.getColumnLabel(i), rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** Decodes a query string or a form-urlencoded body. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
