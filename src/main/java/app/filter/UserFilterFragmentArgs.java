/*
 * Carries the single required string argument filterType for a navigation destination, read from a
 * Bundle by fromBundle; equality, hash and text form depend only on that string.
 */
package app.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public final class UserFilterFragmentArgs implements NavArgs {

  public UserFilterFragmentArgs(@NonNull String filterType) {
    this.filterType = filterType;
  }

  @NonNull
  public final String filterType;


  @NonNull
  public static final UserFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The bundle's class loader is set to this class's loader before any value is read.
    bundle.setClassLoader(UserFilterFragmentArgs.class.getClassLoader());
    String filterType;
    // A missing key and a key mapped to null both fail with IllegalArgumentException; an empty
    // string is accepted.
    if (bundle.containsKey("filterType")) {
      filterType = bundle.getString("filterType");
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"filterType\" is missing and does not have an android:defaultValue");
    }
    return new UserFilterFragmentArgs(filterType);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    UserFilterFragmentArgs that = (UserFilterFragmentArgs) object;
    if (filterType != null ? !filterType.equals(that.filterType) : that.filterType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Starting from 0, multiplying by 31 leaves just the string's hash, or 0 for null.
    result = 31 * result + (filterType != null ? filterType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserFilterFragmentArgs(filterType="
        + filterType
        + ")";
  }
}
