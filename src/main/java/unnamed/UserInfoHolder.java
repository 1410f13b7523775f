/*
 * The signed-in user as this install knows it: the HEADER token the backend keys the user by, and
 * the user id shown to the user (the token's first eight characters). clear() forgets the user, so
 * the next request starts a new one.
 */
package unnamed;

import com.garrilix.common.network.NetworkRequest;

public class UserInfoHolder {
    public static final UserInfoHolder instance = new UserInfoHolder();

    public static UserInfoHolder instance() {
        return instance;
    }

    public static UserInfoHolder getInstance() {
        return instance;
    }

    public String getToken() {
        return NetworkRequest.Companion.header();
    }

    public String getUserId() {
        return getToken().replace("-", "").substring(0, 8);
    }

    public String getUid() {
        return getUserId();
    }

    public void clear() {
        MmkvStore.INSTANCE.putString(NetworkRequest.KEY_USER_TOKEN, "");
    }
}
