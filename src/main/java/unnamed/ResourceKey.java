/*
 * An immutable key made of two integers and four optional strings, with value equality and a
 * matching hash. This makes it usable as a map or set key.
 */
package unnamed;

import android.text.TextUtils;

public final class ResourceKey {
  public final int major;
  public final int minor;
  public final String type;
  public final String name;
  public final String variant;
  public final String locale;

  public ResourceKey(int major, int minor, String type, String name, String variant, String locale) {
    this.major = major;
    this.minor = minor;
    this.type = type;
    this.name = name;
    this.variant = variant;
    this.locale = locale;
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal = true;
    if (this == other) {
      return true;
    } else if (other != null && ResourceKey.class == other.getClass()) {
      ResourceKey key = (ResourceKey)other;
      // TextUtils.equals treats two nulls as equal, so keys whose missing strings are null in the
      // same places still match.
      if (this.major != key.major || this.minor != key.minor || !TextUtils.equals(this.type, key.type) || !TextUtils.equals(this.name, key.name) || !TextUtils.equals(this.variant, key.variant) || !TextUtils.equals(this.locale, key.locale)) {
        equal = false;
      }

      return equal;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // The hash follows the usual base-31 polynomial, with a null string adding 0. For example,
    // major 1 and minor 2 start at 33, and a null type gives 33*31*31 before name is added.
    int result = this.major * 31 + this.minor;
    String value = this.type;
    int hash;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }

    result = (result * 31 + hash) * 31;
    value = this.name;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }

    result = (result + hash) * 31;
    value = this.variant;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }

    result = (result + hash) * 31;
    value = this.locale;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }

    return result + hash;
  }
}
