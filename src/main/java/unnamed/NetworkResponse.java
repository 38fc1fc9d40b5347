/*
 * Immutable value holding one network response: status code, request and response times, headers,
 * optional body and an opaque delegate. equals, hashCode and toString each cover all six fields,
 * so two responses match only when every field does.
 */
package unnamed;

import coil3.network.NetworkHeaders;
import coil3.network.NetworkResponseBody;

public final class NetworkResponse {

	   public final int statusCode;
	   public final long requestMillis;
	   public final long responseMillis;
	   public final NetworkHeaders headers;
	   public final NetworkResponseBody body;
	   public final Object delegate;

	   public NetworkResponse(int statusCode, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkResponseBody body, Object delegate) {
	  
	      this.statusCode = statusCode;
	      this.requestMillis = requestMillis;
	      this.responseMillis = responseMillis;
	      this.headers = headers;
	      this.body = body;
	      this.delegate = delegate;
	   }

	   @Override
	   public final String toString() {
	      return "NetworkResponse(code=" + this.statusCode + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + this.headers + ", body=" + this.body + ", delegate=" + this.delegate + ")";
	   }

	   @Override
	   public final int hashCode() {
	      int result = this.statusCode;
	      long millis = this.requestMillis;
	      // Folds the long into an int the way Long.hashCode does: 4294967297 (2^32 + 1) XOR its
	      // upper half 1 gives 2^32, which casts to 0.
	      result = result * 31 + (int)(millis ^ millis >>> 32);
	      millis = this.responseMillis;
	      result = (result * 31 + (int)(millis ^ millis >>> 32)) * 31;
	      // Headers are hashed without a null check, so hashCode expects them to be set; body and
	      // delegate may be null and then add 0.
	      result = (result + this.headers.hashCode()) * 31;
	      NetworkResponseBody responseBody = this.body;
	      // Hashes headers and body as wholes, as equals compares them.
	      result = (result + (responseBody != null ? responseBody.hashCode() : 0)) * 31;
	      Object delegateObject = this.delegate;
	      return result + (delegateObject != null ? delegateObject.hashCode() : 0);
	   }

	   @Override
	   public final boolean equals(Object other) {
	      // The identity check returns true early before any field comparison.
	      if (this != other) {
	         if (other instanceof NetworkResponse) {
	            NetworkResponse response = (NetworkResponse)other;
	            if (this.statusCode == response.statusCode && this.requestMillis == response.requestMillis && this.responseMillis == response.responseMillis && Intrinsics.areEqual(this.headers, response.headers) && Intrinsics.areEqual(this.body, response.body) && Intrinsics.areEqual(this.delegate, response.delegate)) {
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
