/*
 * Orders user models by getName rather than by user name. compareValues places null names, and
 * null users, before any non-null name.
 */
package app.comment;

import com.solravex.model.UserModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

final public class UserNameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        UserModel firstUser = (UserModel) first;
        String name = firstUser != null ? firstUser.getName() : null;
        UserModel secondUser = (UserModel) second;
        return ComparisonsKt.compareValues(name, secondUser != null ? secondUser.getName() : null);
    }
}
