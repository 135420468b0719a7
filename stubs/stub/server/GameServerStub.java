/*
 * Stand-in for the game server (not rebuilt): a small HTTP server on 127.0.0.1 that answers every
 * endpoint the app's API interfaces declare with BaseResponseEntity JSON ({code, msg, data}),
 * computed from the request and a little in-memory state of one player.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GameServerStub {
    static final String[] IDIOMS = {"一心一意", "三心二意", "四面八方", "五颜六色", "七上八下", "十全十美",
            "百发百中", "千言万语", "万紫千红", "风和日丽", "鸟语花香", "春暖花开", "山清水秀", "心想事成"};
    static final int[] LEVEL_GOLD = {100, 200, 300, 500, 800};
    static final String[] RANKS = {"童生", "秀才", "举人", "进士", "状元"};

    private static GameServerStub running;

    private final Gson gson = new Gson();
    private HttpServer server;

    // The player.
    int coin;
    int energy = 30;
    int done;
    int levelDone;
    int level = 1;
    int gold = 3000;
    int idiomCursor;
    boolean registered;
    int nextPacketId = 1;
    final List<Integer> redPackets = new ArrayList<>();
    final List<JsonObject> withdrawLogs = new ArrayList<>();
    final List<JsonObject> welfareTasks = new ArrayList<>();
    int welfareWithdrawDone;
    /** The eCPM sent with the last red packet claimed. */
    public int ecpmOfLastRedPacket;
    /** Every eCPM report and channel-user request received, newest last. */
    public final List<JsonObject> ecpmReports = new ArrayList<>();
    public final List<JsonObject> adUserReports = new ArrayList<>();
    /** The OAIDs of devices that came through an ad click. */
    public final Set<String> adClickOaids = new HashSet<>();

    /** Starts the stand-in on the port of the given base URL, once per process. */
    public static synchronized GameServerStub start(String baseUrl) throws IOException {
        if (running == null) {
            running = new GameServerStub();
            running.listen(java.net.URI.create(baseUrl).getPort());
        }
        return running;
    }

    public static synchronized GameServerStub get() {
        return running;
    }

    /** Forgets the player: the next login is a new user's. */
    public synchronized void reset() {
        GameServerStub fresh = new GameServerStub();
        coin = fresh.coin; energy = fresh.energy; done = fresh.done; levelDone = fresh.levelDone;
        level = fresh.level; gold = fresh.gold; idiomCursor = 0; registered = false; nextPacketId = 1;
        redPackets.clear(); withdrawLogs.clear(); welfareTasks.clear(); welfareWithdrawDone = 0; ecpmOfLastRedPacket = 0;
        ecpmReports.clear(); adUserReports.clear(); adClickOaids.clear();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), params(exchange, body));
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
        } catch (IllegalArgumentException e) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The request's JSON body, or its form fields as a JSON object. */
    private static JsonObject params(HttpExchange exchange, String body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static int integer(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private JsonElement answer(String path, JsonObject p) {
        switch (path) {
            case "/v1/user/login": return login(p);
            case "/v1/answer/home": return home();
            case "/v1/answer/addHpByAd": energy += 5; return hp();
            case "/v1/answer/addOneHp": energy += 1; return hp();
            case "/v1/answer/withdrawRecords": return withdrawRecords();
            case "/v1/answer/idioms": return idioms(5);
            case "/v1/answer/levels": return levels();
            case "/v1/answer/rank": return rank();
            case "/v1/answer/complete": return complete(integer(p, "ecpm"));
            case "/v1/answer/withdraw": return withdraw(0.3, "答题提现");
            case "/v1/answer/reward": return reward(integer(p, "type"));
            case "/v1/gold/withdraw_2": return goldWithdraw(integer(p, "id"));
            case "/v1/gold/get": return goldList();
            case "/v1/gold/drawEcpmRedPackage": return drawRedPacket(integer(p, "id"), integer(p, "ecpm"));
            case "/v1/gold/ecpmRedPackage": return redPacketList();
            case "/v1/welfare/everyday": return welfare();
            case "/v1/welfare/withdraw": welfareWithdrawDone++; return withdraw(0.5, "福利提现");
            case "/v1/welfare/complete": return completeWelfare(integer(p, "id"));
            case "/v1/report/ecpm": ecpmReports.add(p); return new JsonObject();
            case "/v1/user/adUser": return adUser(p);
            case "/v1/user/adUserEvent": adUserReports.add(p); return new JsonObject();
            default: throw new IllegalArgumentException("unknown endpoint " + path);
        }
    }

    private JsonElement login(JsonObject p) {
        String code = p.has("code") ? p.get("code").getAsString() : "";
        if (code.isEmpty()) {
            throw new IllegalArgumentException("no auth code");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", "10001");
        user.addProperty("nickname", "玩家10001");
        user.addProperty("headPic", "");
        user.addProperty("token", "token-" + code);
        user.addProperty("newUser", !registered);
        registered = true;
        return user;
    }

    private int levelSize() {
        return 5 * level;
    }

    private JsonObject home() {
        JsonObject home = new JsonObject();
        home.addProperty("doing", done);
        home.addProperty("coin", coin);
        home.addProperty("energy", energy);
        home.addProperty("addEnergyTime", 300);
        home.addProperty("adAddEnergy", 5);
        home.addProperty("official_level_id", level);
        home.addProperty("next_official_level", level + 1);
        home.addProperty("next_official_residue_done", levelDone);
        home.addProperty("next_official_residue_all", levelSize());
        home.addProperty("rank", RANKS[Math.min(level - 1, RANKS.length - 1)]);
        home.add("idioms", idioms(10).get("idioms"));
        return home;
    }

    private JsonObject hp() {
        JsonObject hp = new JsonObject();
        hp.addProperty("energy", energy);
        hp.addProperty("addEnergyTime", 300);
        return hp;
    }

    /** Idiom puzzles: the idiom laid out on row 3 with its last character to fill in. */
    private JsonObject idioms(int count) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            String name = IDIOMS[idiomCursor++ % IDIOMS.length];
            JsonObject idiom = new JsonObject();
            JsonArray chars = new JsonArray();
            chars.add(name.substring(3));
            idiom.add("char", chars);
            idiom.add("charPos", gson.toJsonTree(new int[][]{{3, 5}}));
            JsonObject question = new JsonObject();
            question.addProperty("name", name);
            question.add("pos", gson.toJsonTree(new int[][]{{3, 2}, {3, 3}, {3, 4}, {3, 5}}));
            JsonArray questions = new JsonArray();
            questions.add(question);
            idiom.add("question", questions);
            list.add(idiom);
        }
        JsonObject idioms = new JsonObject();
        idioms.add("idioms", list);
        return idioms;
    }

    private JsonObject withdrawRecords() {
        JsonObject records = new JsonObject();
        records.addProperty("id", 10001);
        JsonArray logs = new JsonArray();
        withdrawLogs.forEach(logs::add);
        records.add("withdrawLogs", logs);
        return records;
    }

    private JsonObject levels() {
        JsonObject levels = new JsonObject();
        levels.addProperty("officialId", level);
        levels.addProperty("done", done);
        JsonArray list = new JsonArray();
        for (int i = 0; i < LEVEL_GOLD.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("answer_done", 5 * (i + 1));
            item.addProperty("gold", LEVEL_GOLD[i]);
            list.add(item);
        }
        levels.add("officialLevels", list);
        return levels;
    }

    private JsonObject rank() {
        JsonObject rank = new JsonObject();
        rank.addProperty("user_name", "玩家10001");
        rank.addProperty("today_done", done);
        rank.addProperty("gold", coin);
        JsonArray ranking = new JsonArray();
        int[] others = {120, 80, 40};
        int position = 1;
        for (int i = 0; i < others.length; i++) {
            if (others[i] > done) {
                position++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("user_name", "玩家" + (20001 + i));
            item.addProperty("done", others[i]);
            item.addProperty("gold", others[i] * 10);
            ranking.add(item);
        }
        rank.addProperty("rank", String.valueOf(position));
        rank.add("ranking", ranking);
        return rank;
    }

    /**
     * One answer: 10 coins and one energy; the level rises when its answers are done, which adds
     * a red packet; every third answer offers the doubled interval reward.
     */
    private JsonObject complete(int ecpm) {
        if (energy <= 0) {
            throw new IllegalArgumentException("体力不足");
        }
        int added = 10 + Math.max(ecpm, 0) / 100;
        energy--;
        done++;
        levelDone++;
        coin += added;
        boolean upLevel = levelDone >= levelSize();
        String oldRank = RANKS[Math.min(level - 1, RANKS.length - 1)];
        int levelGold = 0;
        if (upLevel) {
            levelGold = LEVEL_GOLD[Math.min(level - 1, LEVEL_GOLD.length - 1)];
            level++;
            levelDone = 0;
            redPackets.add(nextPacketId++);
        }
        String rank = RANKS[Math.min(level - 1, RANKS.length - 1)];
        JsonObject result = new JsonObject();
        result.addProperty("done", done);
        result.addProperty("coin", added);
        result.addProperty("totalCoin", coin);
        result.addProperty("energy", energy);
        result.addProperty("up_level", upLevel);
        result.addProperty("official_level_id", level);
        result.addProperty("next_official_level_id", level + 1);
        result.addProperty("next_official_residue_done", levelDone);
        result.addProperty("next_official_residue_all", levelSize());
        result.addProperty("up_rank", !rank.equals(oldRank));
        result.addProperty("rank", rank);
        result.addProperty("rank_coin", upLevel ? levelGold / 2 : 0);
        result.addProperty("levelGold", levelGold);
        result.addProperty("upLevelDoubleCount", upLevel ? 2 : 0);
        result.addProperty("intervalDoubleGold", done % 3 == 0 ? added * 2 : 0);
        result.addProperty("intervalDoubleCount", done % 3 == 0 ? 2 : 0);
        return result;
    }

    private JsonObject withdraw(double amount, String desc) {
        JsonObject log = new JsonObject();
        log.addProperty("amount", amount);
        log.addProperty("desc", desc);
        log.addProperty("info", "已到账");
        log.addProperty("status", 1);
        log.addProperty("time", System.currentTimeMillis() / 1000);
        withdrawLogs.add(log);
        JsonObject result = new JsonObject();
        result.addProperty("paid", true);
        result.addProperty("status", 1);
        return result;
    }

    /** Type 1 is the fresher reward, 2 the level reward, 3 the interval reward. */
    private JsonObject reward(int type) {
        int added = type == 1 ? 888 : type == 2 ? 200 : 60;
        coin += added;
        JsonObject result = new JsonObject();
        result.addProperty("coin", coin);
        result.addProperty("addGold", added);
        return result;
    }

    private JsonObject goldWithdraw(int id) {
        double amount = 0.3 * id;
        int cost = (int) Math.round(amount * 10000);
        if (cost > gold) {
            throw new IllegalArgumentException("金币不足");
        }
        gold -= cost;
        return withdraw(amount, "金币提现");
    }

    private JsonObject goldList() {
        JsonObject list = new JsonObject();
        list.addProperty("exchangeRate", 10000);
        list.addProperty("exchangeAmount", 1.0);
        list.addProperty("gold", gold);
        list.addProperty("newUserGold", 3000);
        list.addProperty("drawedNewUserGold", registered);
        list.addProperty("withdrawedId", withdrawLogs.size());
        JsonArray items = new JsonArray();
        for (int id = 1; id <= 3; id++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("amount", 0.3 * id);
            items.add(item);
        }
        list.add("withdrawList", items);
        return list;
    }

    private JsonObject drawRedPacket(int id, int ecpm) {
        if (!redPackets.remove(Integer.valueOf(id))) {
            throw new IllegalArgumentException("红包不存在");
        }
        ecpmOfLastRedPacket = ecpm;
        int added = 50 + Math.max(ecpm, 0) / 10;
        coin += added;
        JsonObject result = new JsonObject();
        result.addProperty("coin", coin);
        result.addProperty("addedCoin", added);
        return result;
    }

    /** The home screen always offers at least three red packets. */
    private JsonObject redPacketList() {
        while (redPackets.size() < 3) {
            redPackets.add(nextPacketId++);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < redPackets.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("index", i);
            item.addProperty("id", redPackets.get(i));
            list.add(item);
        }
        JsonObject packets = new JsonObject();
        packets.add("redPkg", list);
        return packets;
    }

    public JsonObject welfare() {
        if (welfareTasks.isEmpty()) {
            String[] names = {"观看视频领红包", "答对10题", "签到领红包"};
            for (int i = 0; i < names.length; i++) {
                JsonObject task = new JsonObject();
                task.addProperty("id", i + 1);
                task.addProperty("content", names[i]);
                task.addProperty("done", false);
                task.addProperty("canDraw", true);
                welfareTasks.add(task);
            }
        }
        JsonObject welfare = welfareState();
        JsonArray contents = new JsonArray();
        welfareTasks.forEach(contents::add);
        welfare.add("contents", contents);
        return welfare;
    }

    private JsonObject welfareState() {
        long finished = welfareTasks.stream().filter(t -> t.get("done").getAsBoolean()).count();
        JsonObject state = new JsonObject();
        state.addProperty("status", finished == welfareTasks.size() ? 1 : 0);
        state.addProperty("withdrawAmount", 0.5);
        state.addProperty("withdrawAllCount", welfareTasks.size());
        state.addProperty("withdrawAllDone", (int) finished);
        return state;
    }

    public JsonObject completeWelfare(int id) {
        for (JsonObject task : welfareTasks) {
            if (task.get("id").getAsInt() == id) {
                task.addProperty("done", true);
                task.addProperty("canDraw", false);
                return welfareState();
            }
        }
        throw new IllegalArgumentException("任务不存在");
    }

    /** Users that came through a channel other than the official one, or an ad click, are ad users. */
    private JsonObject adUser(JsonObject p) {
        adUserReports.add(p);
        String channel = p.has("channelId") ? p.get("channelId").getAsString() : "";
        JsonObject result = new JsonObject();
        String oaid = p.has("oaid") ? p.get("oaid").getAsString() : "";
        result.addProperty("adUser", !channel.isEmpty() && !"official".equals(channel) || adClickOaids.contains(oaid));
        result.addProperty("cb", false);
        result.addProperty("channelId", channel);
        result.addProperty("audited", true);
        return result;
    }

    /** Starts the stand-in from the command line on the base URL given, the app's base_url setting. */
    public static void main(String[] args) throws Exception {
        start(args[0]);
        Thread.currentThread().join();
    }
}
