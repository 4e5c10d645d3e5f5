package app.main.friends;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

/**
 * Navigation arguments for the friends fragment; userId may be null (the graph's default), and
 * then the signed-in user's friends and requests are listed.
 */
public final class FriendsArgs implements NavArgs {
    public final String userId;

    public FriendsArgs(String userId) {
        this.userId = userId;
    }

    public static FriendsArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FriendsArgs.class.getClassLoader());
        return new FriendsArgs(bundle.containsKey("userId") ? bundle.getString("userId") : null);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FriendsArgs && Objects.equals(userId, ((FriendsArgs) other).userId));
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FriendsArgs(userId=" + userId + ")";
    }
}
