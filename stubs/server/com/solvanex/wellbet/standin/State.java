/*
 * The stand-in server's state (see StandInServer): seeded from wellbet-server.json, kept in
 * memory, and changed by the requests.
 */
package com.solvanex.wellbet.standin;

import static com.solvanex.wellbet.standin.StandInServer.error;
import static com.solvanex.wellbet.standin.StandInServer.ok;

import com.google.gson.JsonObject;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseData;
import com.solvanex.wellbet.model.home.HomeResponseData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.model.login.LoginUserSessionData;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.solvanex.wellbet.model.message.MessageCountResponseData;
import com.solvanex.wellbet.model.message.MessageData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.solvanex.wellbet.model.version.VersionResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /** Paths that answer ERROR with the given code while set, as a failing server would. */
    public final Map<String, String> failures = new HashMap<>();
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

    Object login(com.solvanex.wellbet.model.login.LoginRequestData request) {
        User user = userNamed(request.getLoginName());
        if (user == null || !user.password.equals(request.getPwd())) {
            return error("A002");
        }
        return session(user);
    }

    Object autoLogin(com.solvanex.wellbet.model.autologin.AutoLoginRequestData request) {
        User user = userNamed(request.getLoginName());
        return user == null ? error("A002") : session(user);
    }

    private Object session(User user) {
        LoginUserSessionData response = new LoginUserSessionData();
        response.setUserSessionData(user.session());
        return ok(response);
    }
}
