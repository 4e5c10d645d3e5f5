/*
 * Static helpers for Android view access, string assembly, Firebase paths and notification writes,
 * all stateless. Many methods append to a StringBuilder the caller passes in and return its full
 * contents, so the caller's builder is changed. Methods that reach the signed-in user read the uid
 * from FirebaseAuth on each call and need a user to be signed in, since getCurrentUser() returns
 * null otherwise. The two pushNotification overloads write one entry to the Realtime Database and
 * to Firestore under the same generated key.
 */
package app.util.helpers;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;


import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.GIFPostsModel;
import com.solravex.ImagePostsModel;
import com.solravex.NotificationsModel;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;


/**
 * Shared helper routines for string building, Firebase references and view access.
 */
public class AppHelpers {
    /**
     * Throws ClassCastException if the view found is not an ImageView. The returned builder is new
     * and empty, unrelated to the view.
     */
    public static StringBuilder setImageAndCreateBuilder(IViewInjector holder, int id, int resId) {
        ((ImageView) holder.findViewById(id)).setImageResource(resId);
        return new StringBuilder();
    }

    public static DatabaseReference setImageAndChildRef(IViewInjector holder, int id, int resId, String path) {
        ((ImageView) holder.findViewById(id)).setImageResource(resId);
        // getReference() with no argument is the database root, so the path is resolved from the
        // top, not from the holder.
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /**
     * Appends to the caller's builder, so any earlier content is kept: an empty sb, String.class
     * and "#x" give "java.lang.String#x".
     */
    public static String buildClassNameKey(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The inflater uses the parent's context, while root and attachToRoot go to inflate
        // unchanged, so root may differ from parent.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * The simple name is written twice around prefix: a class Foo with "(" and ")" yields
     * "Foo(Foo)".
     */
    public static String buildSimpleNameKey(Class cls, StringBuilder sb, String prefix, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(prefix);
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }


    public static String concatWithInt(String s, int i) {
        return s + i;
    }

    public static boolean containsCurrentUid(String s) {
        // A substring test, so a string that holds the uid anywhere, such as a combined key of two
        // uids, matches. Use equalsCurrentUid for an exact match.
        return s.contains(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static boolean equalsCurrentUid(String s) {
        return s.equals(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    public static String concatMixedInts(String prefix, int a, String arrow, int b) {
        return prefix + a + arrow + b;
    }

    public static RequestBuilder withDefaultRequest(RequestBuilder builder) {
        // Applies a freshly built RequestOptions that sets no options of its own.
        return builder.apply(new RequestOptions());
    }

    public static String concatLong(String s, long value) {
        return s + value;
    }

    public static String concatUri(String s, Uri uri) {
        return s + uri;
    }

    public static String concatFragment(String s, Fragment fragment, String suffix) {
        return s + fragment + suffix;
    }

    public static int hashCombine(String a, int b, int seed) {
        // int arithmetic wraps on overflow. For "ab" (hashCode 3105), b = 1 and seed = 31, the
        // result is (3105 + 1) * 31 = 96286.
        return (a.hashCode() + b) * seed;
    }

    public static String concatObject(String s, Object o) {
        return s + o;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String concatType(String s, Type type) {
        return s + type;
    }


    /**
     * Returns the builder's whole contents, not just the two appended parts.
     */
    public static String appendIntAndString(StringBuilder b, int value, String suffix) {
        b.append(value);
        b.append(suffix);
        return b.toString();
    }

    public static String appendLongAndString(StringBuilder b, long value, String s) {
        b.append(value);
        b.append(s);
        return b.toString();
    }

    public static String appendFragmentAndString(StringBuilder b, Fragment fragment, String suffix) {
        b.append(fragment);
        b.append(suffix);
        return b.toString();
    }

    public static String appendTwoStrings(StringBuilder b, String first, String second) {
        b.append(first);
        b.append(second);
        return b.toString();
    }

    public static long currentTimeMillis() {
        // Milliseconds since the epoch, the same clock as System.currentTimeMillis().
        return new Date().getTime();
    }

    public static String appendThreeStrings(StringBuilder b, String first, String second, String third) {
        b.append(first);
        b.append(second);
        b.append(third);
        return b.toString();
    }

    public static String appendFourStrings(StringBuilder b, String first, String second, String third, String fourth) {
        b.append(first);
        b.append(second);
        b.append(third);
        b.append(fourth);
        return b.toString();
    }


    public static String appendParserPosition(XmlPullParser p, StringBuilder b, String suffix) {
        b.append(p.getPositionDescription());
        b.append(suffix);
        return b.toString();
    }

    public static StringBuilder newBuilderWithCapacity(int capacity, String s) {
        // Capacity is only an initial size, and the builder grows past it as needed.
        return new StringBuilder(capacity).append(s);
    }

    public static StringBuilder newBuilderWithMixed(int capacity, String prefix, int a, String suffix, int b) {
        return new StringBuilder(capacity).append(prefix).append(a).append(suffix).append(b);
    }

    public static float scaleAndOffset(float ratio, float factor, float base, float offset) {
        // ratio 0.75, factor 0.5, base 100 and offset 10 give 0.25 * 100 + 10 = 35.
        return (ratio - factor) * base + offset;
    }

    public static StringBuilder newBuilderWithLong(long value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    public static float mixedScale(float base, float mul, float offset, float div) {
        // base 2, mul 3, offset 10 and div 0.5 give (10 - 6) * 0.5 = 2.
        return (offset - base * mul) * div;
    }

    public static StringBuilder checkViewAndNewBuilder(TextView view, String expression) {
        // Throws when view is null, with expression in the message. Otherwise the view is not used
        // further.
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return new StringBuilder();
    }


    public static StringBuilder checkViewAndAppend(TextView view, String expression, String suffix) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        // The returned builder holds only suffix.
        return new StringBuilder().append(suffix);
    }


    public static StringBuilder newBuilderWithString(String s) {
        return new StringBuilder().append(s);
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // The binder must be read before recycle, because the parcel may not be touched after it
        // is returned to the pool. The caller gives up the parcel here.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static Bundle newStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static DatabaseReference childByCurrentUid(DatabaseReference ref) {
        // Path is ref/<uid> for the signed-in user.
        return ref.child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    public static StringBuilder newBuilderWithIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static DatabaseReference setValueAndChild(DatabaseReference ref, Boolean value, String child) {
        // setValue runs asynchronously and is not awaited, so the returned root reference does not
        // mean the write has finished.
        ref.setValue(value);
        return FirebaseDatabase.getInstance().getReference().child(child);
    }

    public static StringBuilder newBuilderWithMixedFive(String prefix, int index, String middle, int length, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(middle).append(length).append(suffix);
    }

    public static DatabaseReference userChild(DatabaseReference ref, String child) {
        // Path is ref/<uid>/child.
        return ref.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(child);
    }

    public static StringBuilder newBuilderWithTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static DatabaseReference removeUserAndChild(DatabaseReference ref, String child) {
        // The removal is started without waiting for it. The returned reference is a root child,
        // not one under ref.
        ref.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).removeValue();
        return FirebaseDatabase.getInstance().getReference().child(child);
    }

    public static StringBuilder newBuilderWithThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static DatabaseReference gifPostChild(GIFPostsModel model, DatabaseReference ref, String child) {
        // Path is ref/<postID>/child. The image and text variants below build the same shape from
        // their own models.
        return ref.child(model.getPostID()).child(child);
    }


    public static DatabaseReference imagePostChild(ImagePostsModel model, DatabaseReference ref, String child) {
        return ref.child(model.getPostID()).child(child);
    }

    public static DatabaseReference textPostChild(TextPostsModel model, DatabaseReference ref, String child) {
        return ref.child(model.getPostID()).child(child);
    }

    /**
     * int index is boxed to an Integer key, which replaces any list already stored at that index.
     * The new list starts with firstElement, so it is never empty.
     */
    public static ArrayList putListAndCreate(int index, HashMap map, ArrayList list, int initialCapacity, String firstElement) {
        map.put(index, list);
        ArrayList newList = new ArrayList(initialCapacity);
        newList.add(firstElement);
        return newList;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Finishes the old list and files value under index, then returns an empty list for the next
     * group.
     */
    public static ArrayList addAndPutList(ArrayList list, String element, int index, HashMap map, ArrayList value, int initialCapacity) {
        list.add(element);
        map.put(index, value);
        return new ArrayList(initialCapacity);
    }

    public static DatabaseReference rootChild(String child) {
        return FirebaseDatabase.getInstance().getReference().child(child);
    }

    public static Iterator clearAndGetChildren(List list, DataSnapshot snapshot) {
        // Clearing first lets a listener rebuild the list from each new snapshot without keeping
        // stale or duplicate entries.
        list.clear();
        return snapshot.getChildren().iterator();
    }

    public static DatabaseReference referenceChild(String path, String child) {
        // Unlike rootChild, the path is resolved through getReference(path) before child is added.
        return FirebaseDatabase.getInstance().getReference(path).child(child);
    }





    public static Object getMapValue(int key, HashMap map) {
        // The boxed Integer key matches the keys written by putListAndCreate and addAndPutList.
        // Returns null when the key is absent.
        return map.get(new Integer(key));
    }

    public static void removeCurrentUserValue(DatabaseReference ref) {
        ref.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).removeValue();
    }


    public static void setSenderAndType(NotificationsModel model, String type) {
        // The sender is always the signed-in user, whatever the model held before.
        model.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
        model.setNotificationType(type);
    }

    public static Object logAndGetValue(DataSnapshot snapshot, StringBuilder builder, String tag, Class type) {
        // The key is appended to the caller's builder before logging, so the log line is its
        // earlier text plus the key. getValue returns null when the snapshot holds no data.
        builder.append(snapshot.getKey());
        Log.e(tag, builder.toString());
        return snapshot.getValue(type);
    }


    public static String buildStringWithInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static void pushNotification(StringBuilder builder, DatabaseReference ref, NotificationsModel model) {
        // One clock read feeds both the key and any default timestamp, so they match: a builder
        // holding "abc" and a time of 12345 give the key "abc12345".
        long time = new Date().getTime();
        builder.append(time);
        // The notification list and the unread badge read Firestore "Notifications" by receiverID,
        // so the entry is written there too, for the user it is filed under.
        if (model.getReceiverID() == null) model.setReceiverID(ref.getKey());
        // A default is filled in only when the timestamp is 0, so a time set by the caller is
        // kept.
        if (model.getTimeStamp() == 0) model.setTimeStamp(time);
        // Both writes use the same key, so the database child and the Firestore document share an
        // id. The builder keeps the appended time afterwards.
        ref.child(builder.toString()).setValue(model);
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("Notifications").document(builder.toString()).set(model);
    }

    /** The same for the comment screens' notifications, which use the newer model. */
    public static void pushNotification(StringBuilder builder, DatabaseReference ref, com.solravex.model.NotificationModel model) {
        // The key and defaults are built in the same order as the overload above, so both stores
        // again share one id.
        long time = new Date().getTime();
        builder.append(time);
        // ref.getKey() is the last segment of ref's path, the node the entry is filed under.
        if (model.getReceiverID() == null) model.setReceiverID(ref.getKey());
        if (model.getTimeStamp() == 0) model.setTimeStamp(time);
        ref.child(builder.toString()).setValue(model);
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("Notifications").document(builder.toString()).set(model);
    }

    public static String buildStringWithMixed(int capacity, String prefix, int a, String suffix, int b) {
        // capacity 8, "v", 1, "." and 2 give "v1.2".
        return new StringBuilder(capacity).append(prefix).append(a).append(suffix).append(b).toString();
    }

    public static void appendStringLongString(StringBuilder builder, String prefix, long value, String suffix) {
        // Returns nothing, so the caller reads the result from its own builder.
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static String buildStringWithLong(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static void appendFourStringsVoid(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static int computeScaledOffset(int a, int b, int c, int d) {
        // Integer division truncates, and c = 0 throws ArithmeticException. With 7, 3, 2 and 1 the
        // result is 21 / 2 + 1 = 11.
        return (a * b) / c + d;
    }

    public static void addFourToSet(HashSet set, String a, String b, String c, String d) {
        // Repeated strings are stored once, so the set grows by zero to four entries.
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }


    /**
     * The class loader must be set before containsKey, because that call unparcels the bundle and
     * needs the loader to resolve custom Parcelable types. Intrinsics runs first, so a null bundle
     * fails before either step.
     */
    public static boolean bundleContainsKey(Bundle bundle, String key, Class parcelClass, String targetKey) {
        Intrinsics.checkNotNullParameter(bundle, key);
        bundle.setClassLoader(parcelClass.getClassLoader());
        return bundle.containsKey(targetKey);
    }

    public static String appendUserName(UserModel user, StringBuilder builder) {
        // A null name is appended as the text "null".
        builder.append(user.getName());
        return builder.toString();
    }

}
