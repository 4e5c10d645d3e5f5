package app.myshop;

import com.solravex.model.ShopModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders shop items by time stamp, newest first; either item may be null and is passed on as a
 * null time.
 */
public final class ShopModelTimeComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {

        // Compares the second item's time stamp with the first's, so newer items come first.
        Long secondTime = (second == null) ? null : ((ShopModel) second).getTimeStamp();
        Long firstTime = (first == null) ? null : ((ShopModel) first).getTimeStamp();

        return ComparisonsKt.compareValues(secondTime, firstTime);
    }
}
