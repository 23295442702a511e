/*
 * Stand-in for the app's server, which cannot be had: a small HTTP server on this machine that
 * answers every path the app's request classes post to. It reads the form the app sends
 * (params decrypted with the app's own EnDecryptionProvider, key, access_token_tag = the user as
 * JSON), keeps its state in memory, seeded from wellbet-server.json, computes each reply from the
 * request and that state, and encrypts the reply the way the request classes decrypt it.
 * Run on its own with a port as the argument, or start it in-process with start(0).
 */
package com.solvanex.wellbet.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.account.balance.game.BalanceRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordUpdateRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRequestData;
import com.solvanex.wellbet.model.account.deposit.offline.DepositOfflineRequestData;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineRequestData;
import com.solvanex.wellbet.model.account.logs.TransactionsRequestData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBank;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitData;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawRemoveBankBinding;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.TransferInRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionRequestData;
import com.solvanex.wellbet.model.account.transfer.transferout.TransferOutRequestData;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameWapRequestData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameRequestData;
import com.solvanex.wellbet.model.login.ForgotPasswordRequestDataCaptcha;
import com.solvanex.wellbet.model.login.LoginRequestData;
import com.solvanex.wellbet.model.login.SendForgotPasswordRequestData;
import com.solvanex.wellbet.model.message.MessageReadRemoveRequestData;
import com.solvanex.wellbet.model.profile.ChangePasswordRequestData;
import com.solvanex.wellbet.model.profile.UserMobileValidationRequestData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Serves HTTP on the loopback address through one handler that sorts requests by path: images,
 * downloads and captchas are drawn on request, and every other POST goes by the last segment of
 * its path to a method of the in-memory State. A request's params field is decrypted into the
 * request type, and its access_token_tag field gives the session. Replies are turned into JSON and
 * encrypted with the same key. route and captcha touch State only while holding its monitor, so
 * other code that locks it sees no half-done change. Get instances through start, which registers
 * the handler before any request is accepted.
 */
public class StandInServer {

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final String baseUrl;
    final State state;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The seed is a classpath resource. If it is missing, getResourceAsStream gives null and
        // construction fails with a NullPointerException.
        try (InputStream seed = StandInServer.class.getResourceAsStream("/wellbet-server.json")) {
            // Links in the data point at this server.
            String text = new String(seed.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            state = gson.fromJson(text, State.class);
            // Filled from the bound address after parsing, so it holds this server's address
            // whatever the seed says.
            state.server = baseUrl;
        }
        // One context at the root receives every path, and handle does all the sorting.
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port of the loopback address; 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port);
        // The constructor binds but does not accept connections. Starting here, after the handler
        // is registered, means no request arrives before routing is ready.
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        // Without an argument the port is 8080; an argument that is not a number throws
        // NumberFormatException.
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + standIn.url());
    }

    public String url() {
        return baseUrl;
    }

    public State state() {
        return state;
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for open exchanges to finish.
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            // The checks run in order: image, download and captcha paths answer any method, and
            // only after them is a request that is not POST refused with 404.
            if (path.startsWith("/image/")) {
                // For /image/ff8800.png, substring(7) gives ff8800.png and the replace leaves
                // ff8800. A name that is not hex throws and ends in a 500.
                send(exchange, 200, image(path.substring(7).replace(".png", "")), "image/png");
            } else if (path.startsWith("/download/")) {
                // Any path under /download/ gets a short text body labelled as an Android package,
                // naming the rest of the path.
                send(exchange, 200, ("stand-in package " + path.substring(10)).getBytes(StandardCharsets.UTF_8),
                        "application/vnd.android.package-archive");
            } else if (path.endsWith(".cap")) {
                // Any path ending in .cap, in whatever folder, gets a new captcha image.
                send(exchange, 200, captcha(path), "image/png");
            } else if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, new byte[0], "text/plain");
            } else {
                // Reading the form and encrypting the reply happen outside the lock; only route
                // runs under it.
                Form form = new Form(readForm(exchange));
                Object reply;
                synchronized (state) {
                    // For /a/b/login the name is login; folders before the last slash are ignored.
                    reply = route(path.substring(path.lastIndexOf('/') + 1), form);
                }
                if (reply == null) {
                    send(exchange, 404, new byte[0], "text/plain");
                } else {
                    // The empty-string reply, from a failure whose code is empty, goes out as an
                    // empty 200 body without encryption. Any other reply goes to JSON and is
                    // encrypted with the key the request classes decrypt with.
                    String body = "".equals(reply) ? "" : EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, gson.toJson(reply));
                    send(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                }
            }
        } catch (Exception e) {
            // Any exception, from bad hex to missing params, is printed and answered with a bare
            // 500.
            e.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** The reply of each path, or null for a path the server does not have. */
    private Object route(String name, Form form) {
        // A name listed in failures fails before any other check, even without a session or for a
        // name neither switch knows. An empty code gives the empty reply, and any other code gives
        // an error response carrying it.
        if (state.failures.containsKey(name)) {
            return state.failures.get(name).isEmpty() ? "" : error(state.failures.get(name));
        }
        switch (name) {
            case "install":
                state.installs.add(form.json(JsonObject.class));
                return ok(new Response());
            case "homeData":
                return state.homeData();
            case "getVersion":
                return ok(state.version);
            case "maintenanceStatus":
                return ok(state.maintenance);
            case "getLiveChatUrl":
                return ok(state.liveChat);
            case "login":
                return state.login(form.json(LoginRequestData.class));
            case "autoLogin":
                return state.autoLogin(form.json(AutoLoginRequestData.class));
            case "testservlet.wb":
                // The IMEI comes as plain JSON, not encrypted.
                state.imeis.add(gson.fromJson(form.fields.get("params"), JsonObject.class).get("imei").getAsString());
                return ok(new Response());
            case "forgotPassword":
                return state.forgotPassword(form.json(ForgotPasswordRequestDataCaptcha.class));
            case "sendForgotPassword":
                return state.sendForgotPassword(form.json(SendForgotPasswordRequestData.class));
        }
        // Every name below needs a user from the session. When state.user finds none, the reply is
        // error A004 and no handler below runs.
        State.User user = state.user(form.session());
        if (user == null) {
            return error("A004");
        }
        switch (name) {
            case "getMessageCount":
                return user.messageCount();
            case "getFavoriteGame":
                return user.favoriteGames();
            case "getProfile":
                return user.profile();
            case "userEmailVerification":
                return user.emailVerification();
            case "userMobileVerification":
                return user.mobileVerification();
            case "userMobileValidation":
                return user.mobileValidation(form.json(UserMobileValidationRequestData.class));
            case "changePassword":
                return user.changePassword(form.json(ChangePasswordRequestData.class));
            case "getMessages":
                return user.messageList();
            case "setReadMessage":
                return user.readMessages(form.json(MessageReadRemoveRequestData.class));
            case "setRemoveMessage":
                return user.removeMessages(form.json(MessageReadRemoveRequestData.class));
            case "addFavoriteGame":
                return state.addFavorite(user, form.json(FavoriteGameRequestData.class));
            case "removeFavoriteGame":
                return state.removeFavorite(user, form.json(FavoriteGameRequestData.class));
            case "getGameBalance":
                return state.gameBalance(user, form.json(BalanceRequestData.class));
            case "getAndroidGameAutoLogin":
                return state.androidGameAutoLogin(user, form.json(GameAutoLoginRequestData.class));
            case "getGameWap":
                return state.gameWap(user, form.json(GameWapRequestData.class));
            case "transactionList":
                return user.transactionList(form.json(TransactionsRequestData.class));
            case "getDepositMethods":
                return user.depositMethods(state);
            case "depositOffline":
                return user.depositOffline(state, form.json(DepositOfflineRequestData.class));
            case "depositOnline":
                return user.depositOnline(state, form.json(DepositOnlineRequestData.class));
            case "depositAlipayRecords":
                return user.alipayRecords();
            case "depositAlipay":
                return user.depositAlipay(state, form.json(DepositAlipayRequestData.class));
            case "depositAlipayRecordUpdate":
                return user.updateAlipayRecord(form.json(DepositAlipayRecordUpdateRequestData.class));
            case "getUserAvailableWithdrawBankList":
                return user.boundBanks();
            case "withdrawBank":
                return user.withdraw(form.json(WithdrawSubmitData.class));
            case "getAvailableWithdrawBankList":
                return state.availableWithdrawBanks();
            case "addWithdrawBank":
                return user.addBank(state, form.json(WithdrawAddBank.class));
            case "removeWithdrawBank":
                return user.removeBank(form.json(WithdrawRemoveBankBinding.class));
            case "sendBankBindingEmailValidation":
                return user.bankEmail(form.json(BankBindingEmailVerificationRequestData.class));
            case "sendBankBindingSMSValidation":
                return user.bankSms(form.json(BankBindingSMSVerificationRequestData.class));
            case "setBankBindingValidation":
                return user.bankValidation(form.json(BankBindingSMSValidationRequestData.class));
            case "getMainBalance":
                return state.mainBalance(user);
            case "getPromotionList":
                return state.promotionList(form.json(PromotionRequestData.class));
            case "transferIn":
                return state.transferIn(user, form.json(TransferInRequestData.class));
            case "transferOut":
                return state.transferOut(user, form.json(TransferOutRequestData.class));
        }
        // A name neither switch knows falls through to null, which handle answers with 404.
        return null;
    }

    /**
     * Sets the status on the given object and hands it back with its own type, so a caller gets
     * its Response subclass unchanged.
     */
    static <T extends Response> T ok(T response) {
        response.setStatus("SUCCESS");
        return response;
    }

    static Response error(String errorCode) {
        // Builds a new Response and leaves filling in the failure to State.failure.
        return State.failure(new Response(), errorCode);
    }

    /** Digits 0 to 9 as 3 by 5 dots, row by row from the top. */
    private static final int[] DIGITS = {075557, 022222, 071747, 071717, 055711, 074717, 074757, 071111, 075757, 075717};

    /** A new four-digit code for the captcha at this path, drawn in dots; the last one drawn counts. */
    private byte[] captcha(String path) throws IOException {
        // %04d pads to four digits, so 42 becomes 0042 and every character has a glyph.
        String code = String.format("%04d", new Random().nextInt(10000));
        synchronized (state) {
            // Keyed by the whole path, so each captcha path keeps its own code, and a newer image
            // replaces the older code.
            state.captchas.put(path, code);
        }
        // Each digit takes a 24 by 36 pixel cell of 6-pixel dots, four columns by six rows, with
        // the last column and row blank as spacing. Four digits therefore need 96 by 36 pixels.
        BufferedImage image = new BufferedImage(4 * 4 * 6, 6 * 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // x / 24 picks the digit, and subtracting '0' turns its character into the DIGITS
                // index.
                int digit = DIGITS[code.charAt(x / 24) - '0'];
                int column = x % 24 / 6;
                int row = y / 6;
                // Each row is three bits, the top row highest and the left column highest within
                // its row. For x = 30 (digit 1, column 1) and y = 13 (row 2), the shift is
                // 3*(4-2)+2-1 = 7.
                boolean dot = column < 3 && row < 5 && (digit >> (3 * (4 - row) + 2 - column) & 1) == 1;
                image.setRGB(x, y, dot ? 0x202020 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** A solid PNG of the colour named by six hex digits. */
    private static byte[] image(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // With radix 16 the six hex digits read as 0xRRGGBB, which is what setRGB takes.
        int rgb = Integer.parseInt(color, 16);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes into memory, so send gets the whole body and its length at once.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        // Pairs without '=', or with an empty name, are dropped. A repeated name keeps its last
        // value, and URLDecoder turns + into a space, so a=1&b&=x&a=2+3 gives {a=2 3}.
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // sendResponseHeaders takes -1 to mean no body, while 0 would mean a body of unknown
        // length, so an empty array must map to -1.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            // Closing the body stream ends the exchange.
            out.write(body);
        }
    }

    /** The form of one request. */
    class Form {
        /**
         * Names and values are URL-decoded; params is decrypted only when json reads it.
         */
        final Map<String, String> fields;

        Form(Map<String, String> fields) {
            this.fields = fields;
        }

        /** The decrypted params field, read as the given type. */
        <T> T json(Class<T> type) {
            String params = fields.get("params");
            // Missing params gives the handler null instead of an error. Present params are
            // decrypted with the same key handle encrypts replies with, then parsed as the
            // requested type.
            return params == null ? null : gson.fromJson(EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, params), type);
        }

        UserSessionData session() {
            String token = fields.get("access_token_tag");
            // access_token_tag is read as plain JSON, not encrypted; without it the session is
            // null.
            return token == null ? null : gson.fromJson(token, UserSessionData.class);
        }
    }
}
