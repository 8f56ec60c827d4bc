/*
 * Stand-in for the app's web service, used for runs and tests on this machine.
 *
 * A small SOAP 1.1 server (JDK only) that answers every operation the app sends, computing each
 * answer from the request and the catalogue in stubs/catalogue.txt. The reply is the JSON text
 * the app parses, inside <return> of <operation>Response.
 *
 * Start from the repository root:  java stubs/ServiceStandIn.java --port 8099 --newest 100 --oldest 100
 * (options: --port N, 0 = a free port; --newest N and --oldest N, the newest and the oldest app
 * version accepted; --data FILE, default stubs/catalogue.txt). The app reaches it through the JVM
 * proxy setting -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N. Tests call ServiceStandIn.start(...).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ServiceStandIn {

    static final int SERVICES = 5845;

    static final class Cat { int id, parent; String name; List<Cat> children = new ArrayList<>(); }
    static final class Shop { int id; String name, site; double rating; List<String[]> channels = new ArrayList<>(); }
    static final class Prod {
        int id, cat; String name;
        Map<String, String> ratings; List<Offer> offers = new ArrayList<>();
        List<Object[]> specs = new ArrayList<>();   // {group, Map<item, List<value>>}
        List<String[]> reviews = new ArrayList<>(); // {title, author, average, recommendation, criteria}
    }
    static final class Offer { int id, parts; Prod prod; Shop shop; String price, text; }

    /** A JSON text written as is. */
    static final class Raw { final String s; Raw(String s) { this.s = s; } public String toString() { return s; } }

    private final Map<Integer, Cat> cats = new LinkedHashMap<>();
    private final Cat top = new Cat(); // id 0, above the root categories
    private final Map<Integer, Shop> shops = new LinkedHashMap<>();
    private final Map<Integer, Prod> prods = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final int newest, oldest;
    private HttpServer server;
    private ExecutorService pool;

    private ServiceStandIn(int newest, int oldest, File data) throws IOException {
        this.newest = newest;
        this.oldest = oldest;
        load(data);
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port). */
    public static ServiceStandIn start(int port, int newest, int oldest, File data) throws IOException {
        ServiceStandIn s = new ServiceStandIn(newest, oldest, data);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The calls of the two log operations, one line each: operation name=value ... */
    public List<String> getLog() { synchronized (log) { return new ArrayList<>(log); } }

    /** Every request received, in the same form. */
    public List<String> getRequests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public static void main(String[] args) throws IOException {
        int port = 8099, newest = 100, oldest = 100;
        File data = new File("stubs/catalogue.txt");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--newest")) newest = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--oldest")) oldest = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = new File(args[i + 1]);
        }
        ServiceStandIn s = start(port, newest, oldest, data);
        System.out.println("Service stand-in on http://127.0.0.1:" + s.getPort() + "/ (newest " + newest + ", oldest " + oldest + ")");
    }

    // ---- catalogue ----

    private void load(File data) throws IOException {
        int offerId = 1;
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            if (f[0].equals("C")) {
                Cat c = new Cat(); c.id = Integer.parseInt(f[1]); c.parent = Integer.parseInt(f[2]); c.name = f[3];
                cats.put(c.id, c);
            } else if (f[0].equals("S")) {
                Shop s = new Shop(); s.id = Integer.parseInt(f[1]); s.name = f[2]; s.site = f[3]; s.rating = Double.parseDouble(f[4]);
                for (String ch : f[5].split(";")) if (!ch.isEmpty()) s.channels.add(ch.split("~"));
                shops.put(s.id, s);
            } else if (f[0].equals("P")) {
                Prod p = new Prod(); p.id = Integer.parseInt(f[1]); p.cat = Integer.parseInt(f[2]); p.name = f[3]; p.ratings = pairs(f[4]);
                prods.put(p.id, p);
            } else if (f[0].equals("O")) {
                Offer o = new Offer(); o.id = offerId++; o.prod = prods.get(Integer.parseInt(f[1]));
                o.shop = shops.get(Integer.parseInt(f[2])); o.price = f[3]; o.parts = Integer.parseInt(f[4]); o.text = f[5];
                o.prod.offers.add(o);
            } else if (f[0].equals("E")) {
                Map<String, List<String>> items = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : pairs(f[3]).entrySet()) items.put(e.getKey(), Arrays.asList(e.getValue().split("~")));
                prods.get(Integer.parseInt(f[1])).specs.add(new Object[] {f[2], items});
            } else if (f[0].equals("R")) {
                prods.get(Integer.parseInt(f[1])).reviews.add(Arrays.copyOfRange(f, 2, 7));
            }
        }
        for (Cat c : cats.values()) (c.parent == 0 ? top : cats.get(c.parent)).children.add(c);
    }

    private static Map<String, String> pairs(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split(",")) if (kv.contains("=")) m.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        return m;
    }

    private boolean within(int catId, int root) {
        if (root == 0) return true;
        for (Cat c = cats.get(catId); c != null; c = cats.get(c.parent)) if (c.id == root) return true;
        return false;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Keyword match: on the item's name or on the name of its category or a category above it. */
    private boolean matches(Prod p, String kw) {
        if (kw == null || kw.isEmpty()) return true;
        if (plain(p.name).contains(plain(kw))) return true;
        for (Cat c = cats.get(p.cat); c != null; c = cats.get(c.parent)) if (plain(c.name).contains(plain(kw))) return true;
        return false;
    }

    private List<Prod> find(Integer catId, String kw) {
        List<Prod> out = new ArrayList<>();
        for (Prod p : prods.values()) if ((catId == null || within(p.cat, catId)) && matches(p, kw)) out.add(p);
        return out;
    }

    private static double rating(Prod p) {
        double sum = 0;
        for (String v : p.ratings.values()) sum += Double.parseDouble(v);
        return p.ratings.isEmpty() ? 0 : Math.round(sum / p.ratings.size() * 10) / 10.0;
    }

    // ---- HTTP and SOAP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            Element body = null;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element && "Body".equals(n.getLocalName())) body = (Element) n;
            Element op = firstElement(body);
            Map<String, String> p = new LinkedHashMap<>();
            for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent().trim());
            String name = op.getLocalName();
            requests.add(describe(name, p));
            String json = answer(name, p);
            String ns = op.getNamespaceURI() == null ? "urn:service" : op.getNamespaceURI();
            if (json == null) {
                status = 500;
                reply = fault("Operação desconhecida: " + name);
            } else {
                reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soap:Body><ns:" + name + "Response xmlns:ns=\"" + xml(ns).replace("\"", "&quot;") + "\"><return>" + xml(json)
                        + "</return></ns:" + name + "Response></soap:Body></soap:Envelope>";
            }
        } catch (Exception e) {
            status = 500;
            reply = fault("Pedido inválido: " + e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("sem operação no corpo");
    }

    private static String fault(String text) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + xml(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static String describe(String op, Map<String, String> p) {
        StringBuilder b = new StringBuilder(op);
        for (Map.Entry<String, String> e : p.entrySet()) b.append(' ').append(e.getKey()).append('=').append(e.getValue());
        return b.toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- answers ----

    private static Integer num(Map<String, String> p, String... names) {
        for (String n : names) if (p.containsKey(n)) return Integer.valueOf(p.get(n));
        return null;
    }

    /** The JSON text for one operation, or null when the operation is unknown. */
    String answer(String op, Map<String, String> p) {
        try {
            Integer version = num(p, "versionAPP", "versaoApp");
            if (version != null && version < oldest) return "{\"cd\":-4}";
            boolean notice = version != null && version < newest && (op.equals("findOfferTop") || op.equals("findCategoryByKeyword"));
            String kw = p.get("keyword");
            Integer limit = num(p, "limit"), page = num(p, "page");
            Pic pic = new Pic(p);
            List<Object> out = new ArrayList<>();
            switch (op) {
                case "setLogPayPerCall":
                case "setLogOffer":
                    log.add(describe(op, p));
                    return "{\"cd\":3}";
                case "findSubCategory": {
                    Integer id = num(p, "idCat", "idCategory");
                    Cat c = id != null && id == 0 ? top : cats.get(id);
                    if (c != null) for (Cat k : c.children) out.add(category(k, pic));
                    return result("category", out, limit, page, notice);
                }
                case "findCategoryByKeyword":
                    for (Cat c : cats.values()) if (plain(c.name).contains(plain(kw == null ? "" : kw))) out.add(category(c, pic));
                    if (!out.isEmpty()) return result("category", out, limit, page, notice);
                    return items(find(null, kw), pic, limit, page, notice);
                case "findProductByCategoryID":
                    return items(find(num(p, "idCategory"), null), pic, limit, page, false);
                case "findProductByKeywordByIdCategory":
                    return items(find(num(p, "idCategory"), kw), pic, limit, page, false);
                case "findProductByKeyword":
                    return items(find(null, kw), pic, limit, page, false);
                case "findOfferTop":
                    for (Prod x : find(null, null)) {
                        if (within(x.cat, SERVICES) || x.offers.isEmpty()) continue;
                        Offer best = x.offers.get(0);
                        for (Offer o : x.offers) if (Double.parseDouble(o.price) < Double.parseDouble(best.price)) best = o;
                        out.add(offerItem(best, pic));
                    }
                    return result("offer", out, limit, page, notice);
                case "findOfferCategoryById":
                case "findOfferCategoryByIdKeyword":
                    for (Prod x : find(num(p, "idCategory"), op.equals("findOfferCategoryById") ? null : kw))
                        for (Offer o : x.offers) out.add(offerItem(o, pic));
                    return result("offer", out, limit, page, false);
                case "findOfferByProductID": {
                    Prod x = prods.get(num(p, "idProduct"));
                    if (x != null) for (Offer o : x.offers) out.add(obj(operator(o, pic, true)));
                    return result("offer", out, limit, page, false);
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return "{\"cd\":1}";
        }
    }

    /** Products under "product"; when none are products (services), the offers of the services under "offer". */
    private String items(List<Prod> found, Pic pic, Integer limit, Integer page, boolean notice) {
        List<Object> goods = new ArrayList<>(), services = new ArrayList<>();
        for (Prod x : found) {
            if (!within(x.cat, SERVICES)) goods.add(product(x, pic));
            else for (Offer o : x.offers) services.add(offerItem(o, pic));
        }
        return goods.isEmpty() && !services.isEmpty() ? result("offer", services, limit, page, notice)
                : result("product", goods, limit, page, notice);
    }

    /** One page (0-based) of the list; cd -1 when it is empty, -2 when the newer-version notice applies. */
    private static String result(String key, List<Object> all, Integer limit, Integer page, boolean notice) {
        int from = 0, to = all.size();
        if (limit != null) {
            from = Math.min(all.size(), page * limit);
            to = Math.min(all.size(), from + limit);
        }
        List<Object> slice = all.subList(from, to);
        if (slice.isEmpty() && !notice) return "{\"cd\":-1}";
        return obj("cd", notice ? -2 : 0, key, slice).s;
    }

    private Raw category(Cat c, Pic pic) {
        return obj("f", c.children.isEmpty(), "id", c.id, "idP", c.parent, "nm", c.name,
                "rt", (double) find(c.id, null).size(), "im", pic.of(c.id));
    }

    private static Raw phone(String name, List<String> values) {
        return obj("nm", name, "vl", values);
    }

    private static List<Object> phones(Map<String, String> criteria) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : criteria.entrySet()) out.add(phone(e.getKey(), Collections.singletonList(e.getValue())));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Raw product(Prod x, Pic pic) {
        double min = Double.MAX_VALUE, max = 0;
        for (Offer o : x.offers) { min = Math.min(min, Double.parseDouble(o.price)); max = Math.max(max, Double.parseDouble(o.price)); }
        List<Object> groups = new ArrayList<>(), reviews = new ArrayList<>();
        for (Object[] g : x.specs) {
            List<Object> it = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : ((Map<String, List<String>>) g[1]).entrySet()) it.add(phone(e.getKey(), e.getValue()));
            groups.add(obj("nm", g[0], "it", it));
        }
        for (String[] r : x.reviews)
            reviews.add(obj("ti", r[0], "LIt", phones(pairs(r[4])), "au", r[1], "nt", r[2], "rp", Integer.valueOf(r[3])));
        return obj("id", x.id, "idP", x.cat, "nm", x.name, "rat", rating(x), "PMa", max, "PMi", x.offers.isEmpty() ? 0.0 : min,
                "rt", (double) x.reviews.size(), "im", pic.of(x.id), "spR", phones(x.ratings), "spP", groups, "opP", reviews);
    }

    /** The fields of one store's offer (Operator); withName adds its "nm" (the offer's description). */
    private static Object[] operator(Offer o, Pic pic, boolean withName) {
        List<Object> channels = new ArrayList<>();
        for (String[] c : o.shop.channels) channels.add(obj("nm", c[0], "nu", c[1], "tp", c[2]));
        String part = o.parts > 1 ? String.format(Locale.ROOT, "%.2f", Double.parseDouble(o.price) / o.parts) : "0";
        return new Object[] {"pr", o.price, "PVl", part, "PNr", o.parts, "PJu", 0.0, "LNm", o.shop.name, "LC", channels,
                "LU", o.shop.site, "LIR", o.shop.rating, "LI", pic.of(100000 + o.shop.id), "LId", o.shop.id, "OId", o.id,
                "nm", withName ? o.text : null};
    }

    /** An offer in a result list (ItemSettings): product name, price, ratings, image, and the Operator fields in the same object. */
    private static Raw offerItem(Offer o, Pic pic) {
        Object[] head = {"nm", o.prod.name, "rat", rating(o.prod), "im", pic.of(o.prod.id), "LR", String.valueOf(o.shop.rating)};
        Object[] all = Arrays.copyOf(head, head.length + 24);
        System.arraycopy(operator(o, pic, false), 0, all, head.length, 24);
        return obj(all);
    }

    // ---- pictures ----

    /** Picture settings of a request: none unless mostraImgs is true; side = imgSize x the smaller of imgw and imgh. */
    static final class Pic {
        final int side;
        Pic(Map<String, String> p) {
            if (!"true".equalsIgnoreCase(p.get("mostraImgs"))) { side = 0; return; }
            int w = Integer.parseInt(p.get("imgw")), h = Integer.parseInt(p.get("imgh"));
            side = (int) Math.max(4, Math.min(128, Math.round(Math.min(w, h) * Double.parseDouble(p.get("imgSize")))));
        }

        /** A square with a dark border and a lighter centre, its colour taken from the id; null when images are off. */
        int[] of(int id) {
            if (side == 0) return null;
            int colour = 0xFF000000 | (((id * 0x9E3779B1) >>> 8) & 0xFFFFFF);
            int light = 0xFF000000 | ((colour & 0xFEFEFE) >> 1) + 0x808080;
            int[] px = new int[side * side];
            for (int y = 0; y < side; y++)
                for (int x = 0; x < side; x++) {
                    boolean border = x == 0 || y == 0 || x == side - 1 || y == side - 1;
                    boolean centre = x >= side / 3 && x < side - side / 3 && y >= side / 3 && y < side - side / 3;
                    px[y * side + x] = border ? 0xFF333333 : centre ? light : colour;
                }
            return px;
        }
    }

    // ---- JSON ----

    /** A JSON object from name, value pairs; a null value leaves its pair out. */
    static Raw obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            if (b.length() > 1) b.append(',');
            value(b, kv[i]);
            b.append(':');
            value(b, kv[i + 1]);
        }
        return new Raw(b.append('}').toString());
    }

    private static void value(StringBuilder b, Object v) {
        if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (v instanceof int[]) {
            b.append('[');
            int[] a = (int[]) v;
            for (int i = 0; i < a.length; i++) b.append(i > 0 ? "," : "").append(a[i]);
            b.append(']');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) { b.append(sep); value(b, o); sep = ","; }
            b.append(']');
        } else {
            b.append(v);
        }
    }
}
