/*
 * Models an operation outcome; Success holds its data, and its equality, hash and text form depend
 * only on that data, with null data hashing to 0.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

  public Result(DefaultConstructorMarker marker) {}

  public static final class Success<T> extends Result<T> {

    public final T data;

    public Success(T data) {
      // The marker argument is never read, so null is passed.
      super(null);
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if(this != o) {
        if(o instanceof Result.Success) {
          Result.Success other = (Result.Success) o;
          if(Intrinsics.areEqual(this.data, other.data)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      int result = 0;
      if(this.data != null) {
        result = this.data.hashCode();
      }

      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Success(data=").append(this.data).append(")");
      return builder.toString();
    }
  }
}
