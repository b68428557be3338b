/*
 * Stand-in for the branch's field-service server (the real one can't be had): a small working
 * replacement for tests and manual runs, not the real service. Plain HTTP on 127.0.0.1, operations
 * under /<DATA_SOURCE>/AndroidService.svc/<Operation>. Every answer is computed from the branch
 * data loaded from server-data.json beside this file (classpath resource
 * /fieldservice/server-data.json); FieldAssistant uploads add transactions to that data in memory.
 * Dates go out as /Date(<ms of the day's midnight at +06:00>+0600)/.
 * Run: java -cp <classes>:<gson jar> fieldservice.FieldServer [port]
 */
package fieldservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FieldServer {
    /** The values the app's Settings should hold (user and password are the officer's in the data). */
    public static final String DATA_SOURCE = "fieldservice";
    public static final String USER_ID = "2117";
    public static final String PASSWORD = "fo2117";

    static final String BAD_LOGIN = "Invalid User Id or Password.";
    static final ZoneOffset ZONE = ZoneOffset.ofHours(6);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    // ---- the data file's shape ----
    static class Data { Branch branch; Officer officer; List<Program> programs; List<Center> centers;
        List<Product> products; List<Member> members; List<Account> accounts; List<Txn> transactions; CashBook cashBook; }
    static class Branch { String id, name, date; }
    static class Officer { String id, name, userId, password; }
    static class Program { String id, name; }
    static class Center { String code, name, programId; int workingAreaType; }
    static class Product { String code, name, category; boolean inSheet; }
    static class Member { long id; String customerId, name, center; }
    static class Account { String id, no, product, firstDue; long member; double opening, installment; int installments; }
    static class Txn { String acc, date, type; double deposit, withdrawal, interest; boolean sheet; transient boolean uploaded; }
    static class CashBook { String organizationId, outletId, userName, password; List<CashAccount> accounts; List<Voucher> vouchers; }
    static class CashAccount { String id, name, openingDate; double openingBalance; boolean collections; }
    static class Voucher { String account, date, no, type, accDesc, narration; double dr, cr; }

    private final Data data;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private FieldServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(FieldServer.class.getResourceAsStream("/fieldservice/server-data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server with fresh data on 127.0.0.1:port (0 = a free port). */
    public static FieldServer start(int port) {
        try {
            return new FieldServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        FieldServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Field-service stand-in at http://127.0.0.1:" + s.port() + "/" + DATA_SOURCE + "/AndroidService.svc/");
        System.out.println("Settings: mode Online, Server Name 127.0.0.1:" + s.port() + ", Data Source " + DATA_SOURCE
                + ", User Id " + USER_ID + ", Password " + PASSWORD + ", Transfer Mode HTTP");
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String prefix = "/" + DATA_SOURCE + "/AndroidService.svc/";
            String path = ex.getRequestURI().getPath();
            String op = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
            boolean post = op.equals("FieldAssistant");
            if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) {
                send(ex, 405, "text/plain", "Method not allowed");
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = post ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null;
            Object answer;
            synchronized (data) {
                answer = answer(op, q, ex.getRequestHeaders(), body);
            }
            if (answer == null) send(ex, 404, "text/plain", "Unknown operation");
            else if (answer instanceof String) send(ex, 200, "text/plain; charset=utf-8", (String) answer);
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object answer(String op, Map<String, String> q, Headers h, String body) {
        if (op.equals("FieldAssistant")) return upload(body);
        if (op.equals("CashBookReportForApp_lang")) return cashBook(q, h);
        if (op.equals("GetMemberTransactionsReportData")) {
            return data.officer.userId.equals(q.get("user_Id")) ? memberTransactions(q.get("accountNo")) : BAD_LOGIN;
        }
        boolean login = data.officer.userId.equals(q.get("user_Id")) && data.officer.password.equals(q.get("user_Pass"));
        switch (op) {
            case "FieldCollectionListForAndroid": return login ? collectionList() : BAD_LOGIN;
            case "GetBranchInfoForAndroid": return login ? map("branchName", data.branch.name, "programOrgName", data.officer.name,
                    "branchcurrentDate", jsonDate(branchDate())) : BAD_LOGIN;
            case "CurrentBranchDateForAndroid": return login ? map("currentDate", jsonDate(branchDate())) : BAD_LOGIN;
            case "GetAccountListForAndroid": return login ? accountList() : BAD_LOGIN;
            case "GetCenterSamityListForAndroid": return login ? centers(q.get("workingAreaType")) : BAD_LOGIN;
            case "GetMemberListForAndroid": return login ? memberList(q.get("centerCode")) : BAD_LOGIN;
            case "GetProductsByMemberIdForAndroid": return login ? products(q.get("accountType"), q.get("memberId")) : BAD_LOGIN;
            case "GetAccountNoForReportForAndroid": return login ? accountNos(q) : BAD_LOGIN;
            case "GetPassBookCheckRegisterReportData": return login ? passBook(q) : BAD_LOGIN;
            case "GetDailySummaryReportForAndroid": return login ? dailySummary(q.get("CurrentDate")) : BAD_LOGIN;
            default: return null;
        }
    }

    // ---- operations ----
    private List<Object> collectionList() {
        LocalDate day = branchDate();
        List<Object> rows = new ArrayList<>();
        for (Center c : data.centers) for (Member m : membersOf(c.code, "ALL")) for (Account a : accountsOf(m)) {
            if (!product(a).inSheet) continue;
            double[] due = due(a, day);
            rows.add(map("id", a.id + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE), "categoryType", c.workingAreaType,
                    "categoryId", Long.parseLong(c.code), "categoryName", c.name, "memberId", m.id, "memberName", m.name,
                    "accountNo", a.no, "balance", num(loan(a) ? paid(a, day) : balance(a, day)), "installment", num(a.installment),
                    "amount", num(a.installment), "dueInstNum", num(due[1]), "account_id", a.id, "branch_id", data.branch.id,
                    "customer_id", m.customerId, "progarm_organizer_id", data.officer.id, "working_id", c.code, "centId", c.code,
                    "dueAmount", num(due[0]), "disburseamountsc", num(loan(a) ? disbursed(a) : 0), "productName", product(a).name,
                    "programid", c.programId, "currentDate", jsonDate(day), "programOrgName", data.officer.name,
                    "branchName", data.branch.name));
        }
        return rows;
    }

    private List<Object> accountList() {
        List<Object> rows = new ArrayList<>();
        for (Center c : data.centers) for (Member m : membersOf(c.code, "ALL")) for (Account a : accountsOf(m)) {
            rows.add(map("id", a.id, "CustomerId", String.valueOf(m.id), "CustomerName", m.name, "Accountno", a.no,
                    "branch_id", data.branch.id, "customer_id", m.customerId, "progarm_organizer_id", data.officer.id,
                    "working_id", c.code, "CenterId", c.code, "PaidAmount", num(paid(a, branchDate())),
                    "productName", product(a).name));
        }
        return rows;
    }

    private List<Object> centers(String type) {
        List<Object> rows = new ArrayList<>();
        for (Center c : data.centers) {
            if (String.valueOf(c.workingAreaType).equals(type)) rows.add(map("centerCode", c.code, "centerName", c.name));
        }
        return rows;
    }

    private List<Object> memberList(String center) {
        List<Object> rows = new ArrayList<>();
        for (Member m : membersOf(center, "ALL")) rows.add(map("CustomerId", String.valueOf(m.id), "customerMemberName", m.name));
        return rows;
    }

    private List<Object> products(String type, String member) {
        Set<String> names = new LinkedHashSet<>();
        for (Product p : data.products) for (Account a : data.accounts) {
            if (a.product.equals(p.code) && typeMatches(a, type) && ("ALL".equals(member) || String.valueOf(a.member).equals(member))) names.add(p.name);
        }
        List<Object> rows = new ArrayList<>();
        for (String n : names) rows.add(map("ProductName", n));
        return rows;
    }

    private List<Object> accountNos(Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (Member m : membersOf(q.get("CenterId"), q.get("memberId"))) for (Account a : accountsOf(m)) {
            if (product(a).name.equals(q.get("ProductName")) && typeMatches(a, q.get("accountType"))) rows.add(map("AccountNo", a.no));
        }
        return rows;
    }

    private List<Object> memberTransactions(String accountNo) {
        List<Object> rows = new ArrayList<>();
        Account a = account(accountNo);
        if (a == null) return rows;
        double bal = a.opening;
        for (Txn t : txnsOf(a)) {
            double op = bal;
            bal += effect(a, t);
            rows.add(map("Sl_No", rows.size() + 1, "CustomerId", String.valueOf(a.member), "ProductType", loan(a) ? "Loan" : "Savings",
                    "accountno", a.no, "transdate", t.date, "opBalance", num(op), "Deposit", num(t.deposit), "Withdrawal", num(t.withdrawal),
                    "Interest", num(t.interest), "closingBalance", num(bal), "SingleOrCollectionasc", t.sheet ? "Collection" : "Single",
                    "TransType", t.type));
        }
        return rows;
    }

    private Object passBook(Map<String, String> q) {
        LocalDate day = parseDay(q.get("SelectedReportDate"));
        if (day == null) return "Invalid report date.";
        List<Object> rows = new ArrayList<>();
        for (Member m : membersOf(q.get("SelectedCenterSamity"), q.get("SelectedMember"))) for (Account a : accountsOf(m)) {
            rows.add(map("Sl_No", rows.size() + 1, "Center_No", m.center, "CustomerId", String.valueOf(m.id), "CustomerName", m.name,
                    "productcode", a.product, "Balance", num(balance(a, day.plusDays(1)))));
        }
        return rows;
    }

    private Object dailySummary(String date) {
        LocalDate day = parseDay(date);
        if (day == null) return "Invalid date.";
        long[] grand = new long[4];
        List<Object> subs = new ArrayList<>();
        for (Program p : data.programs) {
            long[] sub = new long[4];
            List<Object> infos = new ArrayList<>();
            for (Center c : data.centers) {
                if (!c.programId.equals(p.id)) continue;
                long[] col = new long[4]; // loan, regular, security, voluntary
                for (Member m : membersOf(c.code, "ALL")) for (Account a : accountsOf(m)) for (Txn t : txnsOf(a)) {
                    if (t.date.equals(day.toString())) col[List.of("loan", "rs", "ss", "vs").indexOf(product(a).category)] += Math.round(t.deposit);
                }
                for (int i = 0; i < 4; i++) sub[i] += col[i];
                infos.add(summaryRow(map("programName", p.name, "samityId", c.code, "samityName", c.name), "", col));
            }
            for (int i = 0; i < 4; i++) grand[i] += sub[i];
            Map<String, Object> s = summaryRow(map("programName", p.name), "sub", sub);
            s.put("ProgramInfoList", infos);
            subs.add(s);
        }
        Map<String, Object> g = summaryRow(new LinkedHashMap<>(), "grnd", grand);
        g.put("SubTotalList", subs);
        return g;
    }

    private static Map<String, Object> summaryRow(Map<String, Object> m, String pre, long[] c) {
        m.put(pre + "loanCol", c[0]);
        m.put(pre + "rsCol", c[1]);
        m.put(pre + "ssCol", c[2]);
        m.put(pre + "vsCol", c[3]);
        m.put(pre + "tsCol", c[1] + c[2] + c[3]);
        m.put(pre + "totCol", c[0] + c[1] + c[2] + c[3]);
        return m;
    }

    private Object upload(String body) {
        JsonObject o;
        try {
            o = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return "false";
        }
        if (!data.officer.userId.equals(str(o.get("androidUserId"))) || !data.officer.password.equals(str(o.get("androidUserPass")))
                || !jsonDate(branchDate()).equals(str(o.get("currentDate"))) || !o.has("fildCollections")) return "false";
        List<Txn> add = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("fildCollections")) {
            JsonObject f = e.getAsJsonObject();
            Account a = account(str(f.get("accountNo")));
            if (a == null) return "false";
            double amount;
            try {
                amount = Double.parseDouble(str(f.get("amount")));
            } catch (RuntimeException ex) {
                amount = 0;
            }
            if (amount <= 0) continue;
            Txn t = new Txn();
            t.acc = a.no;
            t.date = branchDate().toString();
            t.type = loan(a) ? "Installment" : "Deposit";
            t.deposit = amount;
            t.sheet = !"0".equals(str(f.get("IsCollectionSheet")));
            t.uploaded = true;
            add.add(t);
        }
        for (Txn t : add) { // an account's upload of the day replaces its earlier one
            data.transactions.removeIf(x -> x.uploaded && x.acc.equals(t.acc) && x.date.equals(t.date));
            data.transactions.add(t);
        }
        return "true";
    }

    private Object cashBook(Map<String, String> q, Headers h) {
        CashBook cb = data.cashBook;
        if (!cb.organizationId.equals(h.getFirst("OrganizationId")) || !cb.outletId.equals(h.getFirst("Outlet_id"))
                || !cb.userName.equals(h.getFirst("userName")) || !cb.password.equals(h.getFirst("password"))) return BAD_LOGIN;
        CashAccount acc = null;
        for (CashAccount c : cb.accounts) if (c.id.equals(q.get("account_id"))) acc = c;
        LocalDate from = parseDay(q.get("FromDate")), to = parseDay(q.get("ToDate"));
        if (acc == null || from == null || to == null) return "Invalid account or dates.";
        // the account's vouchers, plus (for the branch cash account) one receipt and one payment
        // voucher a day computed from the members' transactions
        TreeMap<String, List<Voucher>> byDay = new TreeMap<>();
        for (Voucher v : cb.vouchers) if (v.account.equals(acc.id)) byDay.computeIfAbsent(v.date, k -> new ArrayList<>()).add(v);
        if (acc.collections) {
            Map<String, double[]> sums = new TreeMap<>();
            for (Txn t : data.transactions) {
                double[] s = sums.computeIfAbsent(t.date, k -> new double[4]);
                s[0] += t.deposit;
                s[1] += t.withdrawal;
                if (t.deposit > 0) s[2]++;
                if (t.withdrawal > 0) s[3]++;
            }
            sums.forEach((d, s) -> {
                String no = d.replace("-", "");
                if (s[0] > 0) byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(voucher(d, "RV-" + no, "Receive",
                        "Member Collection", "Savings and loan collections, " + (long) s[2] + " entries", s[0], 0));
                if (s[1] > 0) byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(voucher(d, "PV-" + no, "Payment",
                        "Loan Disbursement and Savings Withdrawal", "Member payments, " + (long) s[3] + " entries", 0, s[1]));
            });
        }
        List<Voucher> all = new ArrayList<>();
        for (List<Voucher> vs : byDay.values()) for (Voucher v : vs) {
            if (!LocalDate.parse(v.date).isBefore(LocalDate.parse(acc.openingDate))) all.add(v);
        }
        double closing = acc.openingBalance;
        for (Voucher v : all) if (LocalDate.parse(v.date).isBefore(from)) closing += v.dr - v.cr;
        List<Object> rows = new ArrayList<>();
        rows.add(map("SLNo", "", "VoucherDate", from.toString(), "VoucherNo", "", "VoucherType", "", "AccDesc", "Opening Balance",
                "narration", "", "DR", "", "CR", "", "Closing", money(closing)));
        for (Voucher v : all) {
            LocalDate d = LocalDate.parse(v.date);
            if (d.isBefore(from) || d.isAfter(to)) continue;
            closing += v.dr - v.cr;
            rows.add(map("SLNo", String.valueOf(rows.size()), "VoucherDate", v.date, "VoucherNo", v.no, "VoucherType", v.type,
                    "AccDesc", v.accDesc, "narration", v.narration, "DR", money(v.dr), "CR", money(v.cr), "Closing", money(closing)));
        }
        return map("accountingReportApp", rows);
    }

    private static Voucher voucher(String date, String no, String type, String desc, String narration, double dr, double cr) {
        Voucher v = new Voucher();
        v.date = date; v.no = no; v.type = type; v.accDesc = desc; v.narration = narration; v.dr = dr; v.cr = cr;
        return v;
    }

    // ---- computations on the data ----
    private LocalDate branchDate() {
        return LocalDate.parse(data.branch.date);
    }

    /** The day's midnight at +06:00, in the app's /Date(ms+0600)/ text. */
    static String jsonDate(LocalDate d) {
        return "/Date(" + d.atStartOfDay(ZONE).toInstant().toEpochMilli() + "+0600)/";
    }

    private static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<Member> membersOf(String center, String member) {
        List<Member> list = new ArrayList<>();
        for (Member m : data.members) {
            if (m.center.equals(center) && ("ALL".equals(member) || String.valueOf(m.id).equals(member))) list.add(m);
        }
        return list;
    }

    private List<Account> accountsOf(Member m) {
        List<Account> list = new ArrayList<>();
        for (Account a : data.accounts) if (a.member == m.id) list.add(a);
        return list;
    }

    private Account account(String no) {
        for (Account a : data.accounts) if (no != null && a.no.equals(no.trim())) return a;
        return null;
    }

    private Product product(Account a) {
        for (Product p : data.products) if (p.code.equals(a.product)) return p;
        throw new IllegalStateException("no product " + a.product);
    }

    private boolean loan(Account a) {
        return product(a).category.equals("loan");
    }

    private boolean typeMatches(Account a, String accountType) {
        return loan(a) ? "Loan".equals(accountType) : "Savings".equals(accountType);
    }

    /** The account's transactions in date order (uploads after the data's entries of that day). */
    private List<Txn> txnsOf(Account a) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : data.transactions) if (t.acc.equals(a.no)) list.add(t);
        list.sort((x, y) -> x.date.compareTo(y.date));
        return list;
    }

    /** Savings: deposit + interest - withdrawal; loans (outstanding): disbursed + service charge - repaid. */
    private double effect(Account a, Txn t) {
        return loan(a) ? t.withdrawal + t.interest - t.deposit : t.deposit + t.interest - t.withdrawal;
    }

    /** Balance (loans: outstanding) from the transactions dated before the given day. */
    private double balance(Account a, LocalDate before) {
        double b = a.opening;
        for (Txn t : txnsOf(a)) if (LocalDate.parse(t.date).isBefore(before)) b += effect(a, t);
        return b;
    }

    private double paid(Account a, LocalDate before) {
        double p = 0;
        for (Txn t : txnsOf(a)) if (LocalDate.parse(t.date).isBefore(before)) p += t.deposit;
        return p;
    }

    private double disbursed(Account a) {
        double d = 0;
        for (Txn t : txnsOf(a)) d += t.withdrawal + t.interest;
        return d;
    }

    /** {due amount, due installments}: weekly installments from firstDue falling before the day, less what was paid. */
    private double[] due(Account a, LocalDate day) {
        if (a.firstDue == null || a.installment <= 0) return new double[]{0, 0};
        long days = ChronoUnit.DAYS.between(LocalDate.parse(a.firstDue), day);
        long n = days > 0 ? (days - 1) / 7 + 1 : 0;
        if (a.installments > 0) n = Math.min(n, a.installments);
        double due = Math.max(0, n * a.installment - paid(a, day));
        return new double[]{due, Math.ceil(due / a.installment)};
    }

    // ---- small helpers ----
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object num(double d) {
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
