/*
 * The stand-in server's state (see StandInServer): seeded from wellbet-server.json, kept in
 * memory, and changed by the requests.
 */
package com.solvanex.wellbet.standin;

import static com.solvanex.wellbet.standin.StandInServer.error;
import static com.solvanex.wellbet.standin.StandInServer.ok;

import com.google.gson.JsonObject;
import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.account.balance.game.BalanceRequestData;
import com.solvanex.wellbet.model.account.balance.game.GameBalanceResponseData;
import com.solvanex.wellbet.model.account.balance.main.MainBalanceData;
import com.solvanex.wellbet.model.account.balance.main.MainBalanceResponseData;
import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;
import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordUpdateRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordsData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordsResponseData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayResponseData;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsData;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsResponseData;
import com.solvanex.wellbet.model.account.deposit.offline.DepositOfflineRequestData;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineRequestData;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;
import com.solvanex.wellbet.model.account.logs.TransactionsData;
import com.solvanex.wellbet.model.account.logs.TransactionsRequestData;
import com.solvanex.wellbet.model.account.logs.TransactionsResponseData;
import com.solvanex.wellbet.model.account.transfer.TransferResponseData;
import com.solvanex.wellbet.model.account.transfer.transferin.TransferInRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionResponseData;
import com.solvanex.wellbet.model.account.transfer.transferout.TransferOutRequestData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBank;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBindingBankResponseData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBankListResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawRemoveBankBinding;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationResponseData;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapRequestData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameRequestData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseData;
import com.solvanex.wellbet.model.home.HomeResponseData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.model.login.ForgotPasswordData;
import com.solvanex.wellbet.model.login.ForgotPasswordRequestDataCaptcha;
import com.solvanex.wellbet.model.login.ForgotPasswordResponseData;
import com.solvanex.wellbet.model.login.LoginRequestData;
import com.solvanex.wellbet.model.login.LoginUserSessionData;
import com.solvanex.wellbet.model.login.SendForgotPasswordRequestData;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.solvanex.wellbet.model.message.MessageCountResponseData;
import com.solvanex.wellbet.model.message.MessageData;
import com.solvanex.wellbet.model.message.MessageListResponseData;
import com.solvanex.wellbet.model.message.MessageReadRemoveRequestData;
import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;
import com.solvanex.wellbet.model.profile.ChangePasswordRequestData;
import com.solvanex.wellbet.model.profile.ProfileData;
import com.solvanex.wellbet.model.profile.ProfileResponseData;
import com.solvanex.wellbet.model.profile.UserMobileValidationData;
import com.solvanex.wellbet.model.profile.UserMobileValidationRequestData;
import com.solvanex.wellbet.model.profile.UserMobileValidationResponseData;
import com.solvanex.wellbet.model.profile.UserMobileVerificationData;
import com.solvanex.wellbet.model.profile.UserMobileVerificationResponseData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.util.TextUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    public String updateTime;
    public String shareMessage;
    public List<GameData> games = new ArrayList<>();
    public List<PromotionBannerData> banners = new ArrayList<>();
    public List<BroadcastData> broadcasts = new ArrayList<>();
    public VersionResponseData version;
    public MaintenanceResponseData maintenance;
    public LiveChatResponseData liveChat;
    public List<User> users = new ArrayList<>();
    /** Game types whose balance and transfers are closed for maintenance. */
    public List<String> maintenanceGames = new ArrayList<>();
    /** The odds options, "id|min|max", of the games that ask for one before their WAP page. */
    public Map<String, List<String>> wapOptions = new HashMap<>();
    /** The promotions offered on a transfer in, by game type. */
    public Map<String, List<PromotionData>> promotions = new HashMap<>();
    /** The banks that take offline deposits, and the ways of paying into them. */
    public List<DepositOfflineData> offlineBanks = new ArrayList<>();
    public List<String> payways = new ArrayList<>();
    /** The banks a user may bind for withdrawals. */
    public List<WithdrawAvailableAddBank> withdrawBanks = new ArrayList<>();
    /** This server's address, for the links it computes. */
    public String server;
    /** Paths that answer ERROR with the given code while set, as a failing server would; an empty code answers an empty body. */
    public final Map<String, String> failures = new HashMap<>();
    /** The code of the captcha last drawn, by its path. */
    public final Map<String, String> captchas = new HashMap<>();
    /** The device ids the IMEI test button sent. */
    public final List<String> imeis = new ArrayList<>();
    /** The forgotten-password notices sent: login name, then "email" or "sms". */
    public final List<String> passwordNotices = new ArrayList<>();
    /** The install registrations received. */
    public final List<JsonObject> installs = new ArrayList<>();

    public static class User {
        public String userId;
        public String loginName;
        public String password;
        public String realName;
        public String email;
        public String mobile;
        public String birthDay;
        public String userLevel;
        public String balance;
        public boolean emailStatus;
        public boolean mobileStatus;
        public List<String> favorites = new ArrayList<>();
        public List<MessageData> messages = new ArrayList<>();
        /** Balances by game type; a game not listed holds 0. */
        public Map<String, String> gameBalances = new HashMap<>();
        public List<TransactionsData> transactions = new ArrayList<>();
        /** The deposit methods this user may use: ONLINE, ALIPAY, OFFLINE. */
        public List<String> depositMethods = new ArrayList<>();
        public List<AlipayRecordsData> alipayRecords = new ArrayList<>();
        /** The bound banks; status 0 is unverified, 1 verified. */
        public List<WithdrawBankData> banks = new ArrayList<>();
        /** The SMS code last sent for each unverified bank, by bank id. */
        public Map<String, String> bankCodes = new HashMap<>();
        /** The banks whose verification email went out, by id. */
        public List<String> bankEmails = new ArrayList<>();
        /** Whether a verification email went out. */
        public boolean verificationEmailSent;
        /** The code last sent to the mobile, until it is used. */
        public String mobileCode;

        BigDecimal balance() {
            return new BigDecimal(balance);
        }

        BigDecimal gameBalance(String type) {
            return new BigDecimal(gameBalances.getOrDefault(type, "0.00"));
        }

        /** Keeps a transaction of the given type, dated now, numbered in order. */
        public void record(String type, String amount) {
            TransactionsData transaction = new TransactionsData();
            transaction.setNo(String.format("T%s%04d", userId, transactions.size() + 1));
            transaction.setType(type);
            transaction.setAmount(amount);
            transaction.setStatus("Success");
            transaction.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            transactions.add(transaction);
        }

        Object profile() {
            ProfileData data = new ProfileData();
            data.setLoginName(loginName);
            data.setUserName(realName);
            data.setEmail(email);
            data.setMobile(mobile);
            data.setBirthDay(birthDay);
            data.setBalance(balance);
            data.setUserLevel(userLevel);
            data.setEmailStatus(emailStatus);
            data.setMobileStatus(mobileStatus);
            ProfileResponseData response = new ProfileResponseData();
            response.setData(data);
            return ok(response);
        }

        Object emailVerification() {
            if (emailStatus) {
                return error("7027");
            }
            verificationEmailSent = true;
            return ok(new Response());
        }

        /** Sends a new six-digit code to the mobile. */
        Object mobileVerification() {
            mobileCode = String.format("%06d", new Random().nextInt(1000000));
            UserMobileVerificationResponseData response = new UserMobileVerificationResponseData();
            response.setUser(new UserMobileVerificationData());
            return ok(response);
        }

        Object mobileValidation(UserMobileValidationRequestData request) {
            if (mobileCode == null || !mobileCode.equals(request.getVerificationCode())) {
                return error("3006");
            }
            mobileCode = null;
            mobileStatus = true;
            UserMobileValidationResponseData response = new UserMobileValidationResponseData();
            response.setUser(mobileUser());
            return ok(response);
        }

        private UserMobileValidationData mobileUser() {
            UserMobileValidationData user = new UserMobileValidationData();
            user.setLoginName(loginName);
            return user;
        }

        Object changePassword(ChangePasswordRequestData request) {
            if (!password.equals(request.getOldpwd())) {
                return error("1006");
            }
            password = request.getNewpwd();
            return ok(new Response());
        }

        Object messageList() {
            MessageListResponseData response = new MessageListResponseData();
            response.setMessages(messages.toArray(new MessageData[0]));
            return ok(response);
        }

        /** The messages named by comma-joined ids in the given quotes: bare ("7") to read, quoted ("'7','9'") to remove. */
        private List<MessageData> messages(MessageReadRemoveRequestData request, String quote) {
            List<String> ids = Arrays.asList(request.getIds().split(","));
            List<MessageData> named = new ArrayList<>();
            for (MessageData message : messages) {
                if (ids.contains(quote + message.getId() + quote)) {
                    named.add(message);
                }
            }
            return named;
        }

        Object readMessages(MessageReadRemoveRequestData request) {
            List<MessageData> named = messages(request, "");
            for (MessageData message : named) {
                message.setMsgIsRead("true");
            }
            return named.isEmpty() ? error("8001") : ok(new MessageReadRemoveResponseData());
        }

        Object removeMessages(MessageReadRemoveRequestData request) {
            List<MessageData> named = messages(request, "'");
            messages.removeAll(named);
            return named.isEmpty() ? error("8000") : ok(new MessageReadRemoveResponseData());
        }

        /** The transactions dated from the start date to the end date, both "yyyy/MM/dd" and included. */
        Object transactionList(TransactionsRequestData request) {
            String from = request.getStartDate().replace('/', '-');
            String to = request.getEndDate().replace('/', '-') + " 99";
            List<TransactionsData> inRange = new ArrayList<>();
            for (TransactionsData transaction : transactions) {
                if (transaction.getDate().compareTo(from) >= 0 && transaction.getDate().compareTo(to) <= 0) {
                    inRange.add(transaction);
                }
            }
            TransactionsResponseData response = new TransactionsResponseData();
            response.setData(inRange.toArray(new TransactionsData[0]));
            return ok(response);
        }

        Object depositMethods(State state) {
            DepositMethodsData data = new DepositMethodsData();
            data.setMethodList(depositMethods.toArray(new String[0]));
            data.setOfflineBankList(state.offlineBanks.toArray(new DepositOfflineData[0]));
            data.setPayways(state.payways.toArray(new String[0]));
            DepositMethodsResponseData response = new DepositMethodsResponseData();
            response.setData(data);
            return ok(response);
        }

        /** A deposit waits as a pending transaction until the money arrives. */
        private String pendingDeposit(String amount) {
            BigDecimal value;
            try {
                value = new BigDecimal(amount);
            } catch (NumberFormatException | NullPointerException e) {
                return null;
            }
            if (value.signum() <= 0) {
                return null;
            }
            record("1", value.toPlainString());
            TransactionsData deposit = transactions.get(transactions.size() - 1);
            deposit.setStatus("Pending");
            return deposit.getNo();
        }

        Object depositOffline(State state, DepositOfflineRequestData request) {
            boolean bankKnown = false;
            for (DepositOfflineData bank : state.offlineBanks) {
                bankKnown |= bank.getId().equals(request.getCardId());
            }
            if (!depositMethods.contains("OFFLINE") || !bankKnown) {
                return error("5009");
            }
            return pendingDeposit(request.getAmountDeposited()) == null ? error("5002") : ok(new Response());
        }

        /** The page that takes the online payment of a pending deposit. */
        Object depositOnline(State state, DepositOnlineRequestData request) {
            if (!depositMethods.contains("ONLINE")) {
                return error("5009");
            }
            String order = pendingDeposit(request.getAmountDeposited());
            if (order == null) {
                return error("5002");
            }
            DepositOnlineResponseData response = new DepositOnlineResponseData();
            response.setData(state.server + "/pay?order=" + order + "&amount=" + request.getAmountDeposited());
            return ok(response);
        }

        Object alipayRecords() {
            DepositAlipayRecordsData data = new DepositAlipayRecordsData();
            data.setRecords(alipayRecords.toArray(new AlipayRecordsData[0]));
            DepositAlipayRecordsResponseData response = new DepositAlipayRecordsResponseData();
            response.setData(data);
            return ok(response);
        }

        /** A QR code for paying a pending deposit from an Alipay account, which is saved when new. */
        Object depositAlipay(State state, DepositAlipayRequestData request) {
            if (!depositMethods.contains("ALIPAY") || request.getAlipayAccount().isEmpty()) {
                return error("5110");
            }
            String order = pendingDeposit(request.getAmount());
            if (order == null) {
                return error("5002");
            }
            AlipayRecordsData saved = null;
            for (AlipayRecordsData record : alipayRecords) {
                saved = record.getAlipayAccount().equals(request.getAlipayAccount()) ? record : saved;
            }
            if (saved == null) {
                saved = new AlipayRecordsData();
                saved.setId(String.valueOf(alipayRecords.size() + 1));
                saved.setAlipayAccount(request.getAlipayAccount());
                saved.setRealName(request.getRealName());
                alipayRecords.add(saved);
            }
            saved.setAmount(request.getAmount());
            DepositAlipayData data = new DepositAlipayData();
            data.setQrCodeUrl(state.server + "/image/1677ff.png");
            data.setDecodedText(state.server + "/alipay?order=" + order);
            DepositAlipayResponseData response = new DepositAlipayResponseData();
            response.setData(data);
            return ok(response);
        }

        Object updateAlipayRecord(DepositAlipayRecordUpdateRequestData request) {
            for (AlipayRecordsData record : alipayRecords) {
                if (record.getId().equals(request.getId())) {
                    record.setAlipayAccount(request.getAlipayAccount());
                    record.setRealName(request.getRealName());
                    return ok(new Response());
                }
            }
            return error("5110");
        }

        Object boundBanks() {
            WithdrawBindingBankResponseData response = new WithdrawBindingBankResponseData();
            response.setBankBinding(banks.toArray(new WithdrawBankData[0]));
            return ok(response);
        }

        private WithdrawBankData bank(String id) {
            for (WithdrawBankData bank : banks) {
                if (bank.getId().equals(id)) {
                    return bank;
                }
            }
            return null;
        }

        /** Takes the amount from the main balance into a verified bank. */
        Object withdraw(WithdrawSubmitData request) {
            WithdrawBankData bank = bank(request.getBankId());
            if (bank == null || bank.getStatus().equals("0")) {
                return error("3011");
            }
            WithdrawSubmitResponseData response = new WithdrawSubmitResponseData();
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.getAmount());
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                response.setMsg("Enter an amount above 0.");
                return failure(response, "3012");
            }
            if (amount.compareTo(balance()) > 0) {
                response.setMsg("The main balance is " + balance + ", less than " + request.getAmount() + ".");
                return failure(response, "3015");
            }
            balance = balance().subtract(amount).toPlainString();
            record("2", "-" + amount.toPlainString());
            response.setEndBalance(balance);
            return ok(response);
        }

        /** Binds a bank, unverified, for at most three banks. */
        Object addBank(State state, WithdrawAddBank request) {
            WithdrawAvailableAddBank offered = null;
            for (WithdrawAvailableAddBank bank : state.withdrawBanks) {
                offered = bank.getBankName().equals(request.getBankName()) ? bank : offered;
            }
            if (offered == null) {
                return error("3025");
            }
            if (banks.size() >= 3) {
                return error("A015");
            }
            WithdrawBankData bank = new WithdrawBankData();
            bank.setId(userId + "-" + (banks.isEmpty() ? 1 : Integer.parseInt(banks.get(banks.size() - 1).getId().split("-")[1]) + 1));
            bank.setBankName(offered.getBankName());
            bank.setImageURL(offered.getImageURL());
            bank.setBankAccount(request.getBankAccount());
            bank.setAccountName(realName);
            bank.setStatus("0");
            banks.add(bank);
            return ok(new WithdrawAddBankResponse());
        }

        Object removeBank(WithdrawRemoveBankBinding request) {
            return banks.remove(bank(request.getId())) ? ok(new WithdrawAddBankResponse()) : error("3005");
        }

        Object bankEmail(BankBindingEmailVerificationRequestData request) {
            WithdrawBankData bank = bank(request.getId());
            if (bank == null || !bank.getStatus().equals("0")) {
                return error("3022");
            }
            bankEmails.add(bank.getId());
            return ok(new BankBindingEmailVerificationResponseData());
        }

        /** Sends a new six-digit code for the bank to the mobile. */
        Object bankSms(BankBindingSMSVerificationRequestData request) {
            WithdrawBankData bank = bank(request.getId());
            if (bank == null || !bank.getStatus().equals("0")) {
                return error("3023");
            }
            bankCodes.put(bank.getId(), String.format("%06d", new Random().nextInt(1000000)));
            return ok(new BankBindingSMSVerificationResponseData());
        }

        Object bankValidation(BankBindingSMSValidationRequestData request) {
            String code = bankCodes.get(request.getId());
            if (code == null || !code.equals(request.getVerificationCode())) {
                return error("3006");
            }
            bankCodes.remove(request.getId());
            bank(request.getId()).setStatus("1");
            return ok(new BankBindingSMSValidationResponseData());
        }

        UserSessionData session() {
            UserSessionData session = new UserSessionData();
            session.setUserId(userId);
            session.setUserName(loginName);
            session.setRealName(realName);
            return session;
        }

        Object messageCount() {
            int unread = 0;
            for (MessageData message : messages) {
                if (!"true".equals(message.getMsgIsRead())) {
                    unread++;
                }
            }
            MessageCountResponseData response = new MessageCountResponseData();
            response.setUnreadMessageCount(String.valueOf(unread));
            return ok(response);
        }

        Object favoriteGames() {
            List<FavoriteGameData> games = new ArrayList<>();
            for (String id : favorites) {
                FavoriteGameData game = new FavoriteGameData();
                game.setId(id);
                games.add(game);
            }
            FavoriteGameResponseData response = new FavoriteGameResponseData();
            response.setGames(games.toArray(new FavoriteGameData[0]));
            return ok(response);
        }
    }

    Object gameBalance(User user, BalanceRequestData request) {
        GameData game = game(request.getType());
        GameBalanceResponseData response = new GameBalanceResponseData();
        if (game == null) {
            response.setMsg("No account for this game.");
            return failure(response, "4023");
        }
        if (maintenanceGames.contains(game.getType())) {
            response.setMsg(game.getName() + " is under maintenance.");
            return failure(response, "4024");
        }
        response.setCurrency("RMB");
        response.setBalance(user.gameBalance(game.getType()).toPlainString());
        return ok(response);
    }

    Object addFavorite(User user, FavoriteGameRequestData request) {
        if (gameWithId(request.getGame_id()) == null || user.favorites.contains(request.getGame_id())) {
            return error("4018");
        }
        user.favorites.add(request.getGame_id());
        return ok(new FavoriteGameResponseAddRemoveData());
    }

    Object removeFavorite(User user, FavoriteGameRequestData request) {
        if (!user.favorites.remove(request.getGame_id())) {
            return error("4019");
        }
        return ok(new FavoriteGameResponseAddRemoveData());
    }

    /** A link that starts the installed game logged in, with the user and a one-time ticket. */
    Object androidGameAutoLogin(User user, GameAutoLoginRequestData request) {
        GameData game = game(request.getType());
        if (game == null || !"true".equals(game.getAutoLoginAvailableInAndroid())) {
            return error("A008");
        }
        GameAutoLoginResponseData response = new GameAutoLoginResponseData();
        response.setType(game.getType());
        response.setLoginName(user.loginName);
        response.setAndroidAutoLoginURL(server + "/game/" + game.getType() + "?loginName=" + user.loginName
                + "&ticket=" + UUID.randomUUID());
        return ok(response);
    }

    /** The WAP page of a game; a game with odds options asks for one first. */
    Object gameWap(User user, GameWapRequestData request) {
        GameData game = game(request.getType());
        GameWapResponseData response = new GameWapResponseData();
        if (game == null || !"true".equals(game.getAvailableInWap())) {
            response.setMsg((game == null ? "This game" : game.getName()) + " has no web version.");
            return failure(response, "Z005");
        }
        List<String> options = wapOptions.get(game.getType());
        String oddType = request.getOddType();
        if (options != null) {
            if (!"true".equals(request.getConfirmation())) {
                response.setOptionList(options.toArray(new String[0]));
                response.setStatus("CONFIRMATION_REQUIRED");
                return response;
            }
            boolean offered = false;
            for (String option : options) {
                offered |= option.startsWith(oddType + "|");
            }
            if (!offered) {
                response.setMsg("The odds type " + oddType + " is not offered.");
                return failure(response, "Z005");
            }
        }
        response.setWapURL(server + "/wap/" + game.getType() + "?loginName=" + user.loginName
                + (oddType == null || oddType.isEmpty() ? "" : "&oddType=" + oddType));
        return ok(response);
    }

    Object availableWithdrawBanks() {
        WithdrawAvailableAddBankListResponseData response = new WithdrawAvailableAddBankListResponseData();
        response.setBanks(withdrawBanks.toArray(new WithdrawAvailableAddBank[0]));
        return ok(response);
    }

    Object mainBalance(User user) {
        MainBalanceData data = new MainBalanceData();
        data.setBalance(user.balance);
        MainBalanceResponseData response = new MainBalanceResponseData();
        response.setData(data);
        return ok(response);
    }

    Object promotionList(PromotionRequestData request) {
        PromotionResponseData response = new PromotionResponseData();
        List<PromotionData> offered = promotions.getOrDefault(request.getType(), new ArrayList<>());
        response.setBonusList(offered.toArray(new PromotionData[0]));
        return ok(response);
    }

    /** Moves an amount from the main balance into a game; a promotion needs a confirmation. */
    Object transferIn(User user, TransferInRequestData request) {
        TransferResponseData response = transferCheck(request.getGameType(), request.getAmount(), user.balance());
        if (response.getErrorCode() != null) {
            return response;
        }
        PromotionData promotion = promotion(request.getGameType(), request.getBonusId());
        if (promotion != null && !"true".equals(request.getConfirmation())) {
            response.setMsg("The promotion " + promotion.getBonusName() + " needs " + promotion.getWithdrawalMultiple()
                    + " times the amount in bets before a withdrawal. Transfer anyway?");
            response.setStatus("CONFIRMATION_REQUIRED");
            return response;
        }
        BigDecimal amount = new BigDecimal(request.getAmount());
        user.balance = user.balance().subtract(amount).toPlainString();
        user.gameBalances.put(request.getGameType(), user.gameBalance(request.getGameType()).add(amount).toPlainString());
        user.record("3", "-" + amount.toPlainString());
        response.setBonusId(promotion == null ? null : promotion.getId());
        response.setInOrOut("IN");
        return ok(response);
    }

    /** Moves an amount from a game back to the main balance. */
    Object transferOut(User user, TransferOutRequestData request) {
        TransferResponseData response = transferCheck(request.getGameType(), request.getAmount(),
                user.gameBalance(request.getGameType()));
        if (response.getErrorCode() != null) {
            return response;
        }
        BigDecimal amount = new BigDecimal(request.getAmount());
        user.gameBalances.put(request.getGameType(), user.gameBalance(request.getGameType()).subtract(amount).toPlainString());
        user.balance = user.balance().add(amount).toPlainString();
        user.record("3", amount.toPlainString());
        response.setInOrOut("OUT");
        return ok(response);
    }

    /** The reply of a transfer, with its error set when the game or amount does not allow it. */
    private TransferResponseData transferCheck(String type, String amountText, BigDecimal available) {
        TransferResponseData response = new TransferResponseData();
        GameData game = game(type);
        response.setGameType(type);
        response.setAmount(amountText);
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException | NullPointerException e) {
            amount = BigDecimal.ZERO;
        }
        if (game == null) {
            response.setMsg("No such game.");
            failure(response, "4016");
        } else if (maintenanceGames.contains(type)) {
            response.setMsg(game.getName() + " is under maintenance.");
            failure(response, "4016");
        } else if (amount.signum() <= 0) {
            response.setMsg("Enter an amount above 0.");
            failure(response, "4010");
        } else if (amount.compareTo(available) > 0) {
            response.setMsg("The balance is " + available.toPlainString() + ", less than " + amountText + ".");
            failure(response, "4013");
        } else {
            response.setGameId(game.getId());
        }
        return response;
    }

    private PromotionData promotion(String type, String id) {
        for (PromotionData promotion : promotions.getOrDefault(type, new ArrayList<>())) {
            if (promotion.getId().equals(id)) {
                return promotion;
            }
        }
        return null;
    }

    static <T extends Response> T failure(T response, String errorCode) {
        response.setStatus("ERROR");
        response.setErrorCode(errorCode);
        return response;
    }

    GameData gameWithId(String id) {
        for (GameData game : games) {
            if (game.getId().equals(id)) {
                return game;
            }
        }
        return null;
    }

    /** Names the user whose login name, real name and captcha code match. */
    Object forgotPassword(ForgotPasswordRequestDataCaptcha request) {
        if (!request.getCaptchaCode().equals(captchas.get(request.getCaptchaUrl()))) {
            return error("A005");
        }
        User user = userNamed(request.getLoginName());
        if (user == null || !user.realName.equals(request.getUserName())) {
            return error("A006");
        }
        ForgotPasswordData data = new ForgotPasswordData();
        data.setLoginName(user.loginName);
        data.setEmail(TextUtil.maskText(user.email));
        data.setEmailStatus(String.valueOf(user.emailStatus));
        data.setMobile(TextUtil.maskText(user.mobile));
        data.setMobileStatus(String.valueOf(user.mobileStatus));
        ForgotPasswordResponseData response = new ForgotPasswordResponseData();
        response.setData(data);
        return ok(response);
    }

    /** Sends the password notice by email (flag 1) or SMS (flag 0). */
    Object sendForgotPassword(SendForgotPasswordRequestData request) {
        if (userNamed(request.getLoginName()) == null) {
            return error("A006");
        }
        passwordNotices.add(request.getLoginName() + " " + ("1".equals(request.getFlag()) ? "email" : "sms"));
        return ok(new Response());
    }

    public User userNamed(String loginName) {
        for (User user : users) {
            if (user.loginName.equals(loginName)) {
                return user;
            }
        }
        return null;
    }

    /** The user a session names, or null when no user has that id and login name. */
    User user(UserSessionData session) {
        if (session == null) {
            return null;
        }
        User user = userNamed(session.getUserName());
        return user != null && user.userId.equals(session.getUserId()) ? user : null;
    }

    public GameData game(String type) {
        for (GameData game : games) {
            if (game.getType().equals(type)) {
                return game;
            }
        }
        return null;
    }

    Object homeData() {
        HomeResponseData response = new HomeResponseData();
        response.setShareMessage(shareMessage);
        response.setGameList(games.toArray(new GameData[0]));
        response.setPromotionBanners(banners.toArray(new PromotionBannerData[0]));
        response.setBroadcastData(broadcasts.toArray(new BroadcastData[0]));
        response.setUpdateTime(updateTime);
        return ok(response);
    }

    Object login(LoginRequestData request) {
        User user = userNamed(request.getLoginName());
        if (user == null || !user.password.equals(request.getPwd())) {
            return error("A002");
        }
        return session(user);
    }

    Object autoLogin(AutoLoginRequestData request) {
        User user = userNamed(request.getLoginName());
        return user == null ? error("A002") : session(user);
    }

    private Object session(User user) {
        LoginUserSessionData response = new LoginUserSessionData();
        response.setUserSessionData(user.session());
        return ok(response);
    }
}
