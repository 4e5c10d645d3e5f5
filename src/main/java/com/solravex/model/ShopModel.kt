/*
 * Carries one listing record (texts, image links, owner and post IDs, price, package, location,
 * flags, timestamp and view count) and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair: CREATOR calls the constructor, which must
 * read values back in exactly the order they were written. equals, hashCode and toString are
 * written out by hand over all twenty properties, so each must be updated whenever a property is
 * added or reordered.
 */
package com.solravex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and has a default, so ShopModel() builds an empty instance: strings
 * are null, flags false, and timeStamp and views zero.
 */
data class ShopModel (   var title:String?=null,
                        var detail:String?=null,
                        var name:String?=null,
                        var profileImageURL:String?=null,
                        var postImageURL:String?=null,
                        var postImageURL2:String?=null,
                        var userID:String?=null,
                        var postID:String?=null,
                        var price:String?=null,
                        var city:String?=null,
                        var packageID:String?=null,
                        var packageSelected:String?=null,
                        var category:String?=null,
                        var timeStamp:Long=0L,
                        var approved:Boolean=false,
                        var deleted:Boolean=false,
                        var paymentSuccessful:Boolean = false,
                        var country:String?=null,
                        var lastMonth:String?=null,
                        var views:Int=0): Parcelable {

    /**
     * Reads in the same sequence writeToParcel writes: thirteen strings, one long, three ints
     * turned into booleans, two strings, then an int. Swapping any two reads shifts every later
     * value, for example reading a string where the long was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Each flag is written as an int, 1 or 0, and the constructor treats any nonzero int as true;
     * the flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeString(name)
        parcel.writeString(profileImageURL)
        parcel.writeString(postImageURL)
        parcel.writeString(postImageURL2)
        parcel.writeString(userID)
        parcel.writeString(postID)
        parcel.writeString(price)
        parcel.writeString(city)
        parcel.writeString(packageID)
        parcel.writeString(packageSelected)
        parcel.writeString(category)
        parcel.writeLong(timeStamp)
        parcel.writeInt(if (approved) 1 else 0)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeInt(if (paymentSuccessful) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(lastMonth)
        parcel.writeInt(views)
    }

    /**
     * Returning 0 reports that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it as the static field it looks up when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<ShopModel> {
        override fun createFromParcel(parcel: Parcel): ShopModel {
            return ShopModel(parcel)
        }

        /**
         * Every slot starts as null and is left for the caller to fill.
         */
        override fun newArray(size: Int): Array<ShopModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares all twenty properties with ==, which for the nullable strings treats two nulls as
     * equal and otherwise uses String.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopModel) return false

        return title == other.title &&
                detail == other.detail &&
                name == other.name &&
                profileImageURL == other.profileImageURL &&
                postImageURL == other.postImageURL &&
                postImageURL2 == other.postImageURL2 &&
                userID == other.userID &&
                postID == other.postID &&
                price == other.price &&
                city == other.city &&
                packageID == other.packageID &&
                packageSelected == other.packageSelected &&
                category == other.category &&
                timeStamp == other.timeStamp &&
                approved == other.approved &&
                deleted ==other.deleted &&
                paymentSuccessful == other.paymentSuccessful &&
                country == other.country &&
                lastMonth == other.lastMonth&&
                views == other.views
    }

    override fun hashCode(): Int {
        // On a null String?, hashCode resolves to Kotlin's Any?.hashCode extension, which returns
        // 0, so an all-default instance hashes without throwing. Each step multiplies by 31 and
        // adds the next property: title "a" (97) followed by a null detail gives 97*31+0 = 3007,
        // and overflow wraps silently in Int arithmetic.
        var result = title.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + profileImageURL.hashCode()
        result = 31 * result + postImageURL.hashCode()
        result = 31 * result + postImageURL2.hashCode()
        result = 31 * result + userID.hashCode()
        result = 31 * result + postID.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + packageID.hashCode()
        result = 31 * result + packageSelected.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + timeStamp.hashCode()
        // booleans contribute 1 or 0
        result = 31 * result + (if (approved) 1 else 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + (if (paymentSuccessful) 1 else 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + lastMonth.hashCode()
        // For an Int, hashCode returns the value itself, so 5 views add 5.
        result = 31 * result + views.hashCode()
        return result
    }

    /**
     * String templates print null properties as the text "null".
     */
    override fun toString(): String {
        return "ShopModel(title=$title, detail=$detail, name=$name, profileImageURL=$profileImageURL, postImageURL=$postImageURL, postImageURL2=$postImageURL2, userID=$userID, postID=$postID, price=$price, city=$city, packageID=$packageID, packageSelected=$packageSelected, category=$category, timeStamp=$timeStamp, approved=$approved, deleted=$deleted, paymentSuccessful=$paymentSuccessful, country=$country, lastMonth=$lastMonth, views=$views)"
    }


}
