package app.search;

import com.solravex.model.UserModel;

import java.util.Comparator;

/**
 * Orders users by user name; a null user is treated as having a null name, and both are handed to
 * compareValues.
 */
public final class UserNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        UserModel firstUser = (UserModel) first;
        String firstName = firstUser != null ? firstUser.getUserName() : null;
        UserModel secondUser = (UserModel) second;
        return kotlin.comparisons.ComparisonsKt.compareValues(firstName, secondUser != null ? secondUser.getUserName() : null);
    }
}
