package app.comment;

import com.solravex.model.UserModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders users by display name, treating a null user the same as a null name.
 */
final public class UserNameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        UserModel userModel = (UserModel) obj;
        String str = null;
        String name = userModel != null ? userModel.getName() : null;
        UserModel userModel2 = (UserModel) obj2;
        return ComparisonsKt.compareValues(name, userModel2 != null ? userModel2.getName() : str);
    }
}
