/*
 * Immutable bundle of the settings one image load runs with: context, target size, scale and
 * precision, optional disk cache key, the okio FileSystem to read through, the three coil cache
 * policies and extras. equals and hashCode cover every field so two bundles built from the same
 * inputs compare equal, and toString prints them all. Every field except diskCacheKey is
 * dereferenced in hashCode, so only that key may be null there.
 */
package unnamed;

import android.content.Context;

import coil3.request.CachePolicy;
import okio.FileSystem;

public final class Options {
	   public final Context context;
	   public final Size size;
	   public final ScaleType scale;
	   public final MatchMode precision;
	   public final String diskCacheKey;
	   public final FileSystem fileSystem;
	   public final CachePolicy memoryCachePolicy;
	   public final CachePolicy diskCachePolicy;
	   public final CachePolicy networkCachePolicy;
	   public final Extras extras;

	   public Options(Context context, Size size, ScaleType scale, MatchMode precision, String diskCacheKey, FileSystem fileSystem, CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy, CachePolicy networkCachePolicy, Extras extras) {
	      this.context = context;
	      this.size = size;
	      this.scale = scale;
	      this.precision = precision;
	      this.diskCacheKey = diskCacheKey;
	      this.fileSystem = fileSystem;
	      this.memoryCachePolicy = memoryCachePolicy;
	      this.diskCachePolicy = diskCachePolicy;
	      this.networkCachePolicy = networkCachePolicy;
	      this.extras = extras;
	   }

	   @Override
	   public final String toString() {
	      return "Options(context=" + this.context + ", size=" + this.size + ", scale=" + this.scale + ", precision=" + this.precision + ", diskCacheKey=" + this.diskCacheKey + ", fileSystem=" + this.fileSystem + ", memoryCachePolicy=" + this.memoryCachePolicy + ", diskCachePolicy=" + this.diskCachePolicy + ", networkCachePolicy=" + this.networkCachePolicy + ", extras=" + this.extras + ")";
	   }

	   @Override
	   public final int hashCode() {
	      // Each step multiplies the running value by 31 before adding the next field, so the
	      // result depends on field order.
	      int result = this.context.hashCode();
	      result = (result * 31 + this.size.hashCode()) * 31;
	      result = (result + this.scale.hashCode()) * 31;
	      result = (result + this.precision.hashCode()) * 31;
	      String key = this.diskCacheKey;
	      // A null disk cache key contributes 0 instead of failing.
	      result = (result + (key != null ? key.hashCode() : 0)) * 31;
	      result = (result + this.fileSystem.hashCode()) * 31;
	      result = (result + this.memoryCachePolicy.hashCode()) * 31;
	      result = (result + this.diskCachePolicy.hashCode()) * 31;
	      result = (result + this.networkCachePolicy.hashCode()) * 31;
	      // Extras are hashed through their values field, while equals compares the extras objects
	      // themselves.
	      return result + this.extras.values.hashCode();
	   }

	   @Override
	   public final boolean equals(Object other) {
	      if (this != other) {
	         if (other instanceof Options) {
	            Options options = (Options)other;
	            // scale, precision and the three cache policies are compared by reference with ==,
	            // the other fields through Intrinsics.areEqual.
	            if (Intrinsics.areEqual(this.context, options.context) && Intrinsics.areEqual(this.size, options.size) && this.scale == options.scale && this.precision == options.precision && Intrinsics.areEqual(this.diskCacheKey, options.diskCacheKey) && Intrinsics.areEqual(this.fileSystem, options.fileSystem) && this.memoryCachePolicy == options.memoryCachePolicy && this.diskCachePolicy == options.diskCachePolicy && this.networkCachePolicy == options.networkCachePolicy && Intrinsics.areEqual(this.extras, options.extras)) {
	               return true;
	            }

	            return false;
	         }

	         return false;
	      } else {
	         return true;
	      }
	   }
	}
