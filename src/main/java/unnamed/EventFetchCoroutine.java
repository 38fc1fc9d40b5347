/*
 * One coroutine body class that picks one of five behaviours from the $state byte fixed at
 * construction: state 0 downloads a league scoreboard through EventosActivity, 1 merges remote
 * favorites into FavoritesStore and preferences, 2 runs a RequestCreator's blocking get under an
 * interruptible future, 3 attaches a lifecycle observer or cancels, and 4 hands favorites to
 * FavoritesStore2. Each invoke first asks create for a fresh instance carrying the same state and
 * payload, then runs its invokeSuspend with Unit. Any throwable from a branch leaves through
 * rethrow unchanged.
 */
package unnamed;

import android.content.Context;

import br.com.Zenlara.tv.EventosActivity;
import br.com.Zenlara.tv.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;

import sun.misc.Unsafe;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class EventFetchCoroutine extends SuspendLambda implements Function2 {
	   /**
	    * Chooses the branch in invoke, create and invokeSuspend; only constructors set it, and any
	    * value other than 0 to 3 behaves as state 4.
	    */
	   public final byte $state;
	   /**
	    * Not final because create stores the launching scope here for states 2 and 3, which
	    * invokeSuspend then casts to CoroutineScope.
	    */
	   public Object owner;
	   public final Object payload;

	   /**
	    * Always builds a state-4 instance; the string and list are later passed, in that order, to
	    * FavoritesStore2.syncFavorites.
	    */
	   public EventFetchCoroutine(String liga, List events, Continuation completion) {
	      super(2, completion);
	      this.$state = 4;
	      this.payload = liga;
	      this.owner = events;
	   }

	   /**
	    * The cast to an erased type parameter lets checked exceptions pass through without being
	    * declared, and the return type lets callers write throw rethrow(t).
	    */
	   private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
      throw (T) error;
   }
	   
	   @Override
	   public final Object invoke(Object scope, Object continuation) {
	      Unit unit = Unit.INSTANCE;
	      CoroutineScope coroutineScope = (CoroutineScope)scope;
	      Continuation cont = (Continuation)continuation;
	      // States 0 and 2 return what invokeSuspend produced, the download result or
	      // creator.get(); the other states discard it and return Unit.
	      switch(this.$state) {
	      case 0:
	         return ((EventFetchCoroutine)this.create(cont, coroutineScope)).invokeSuspend(unit);
	      case 1:
	         ((EventFetchCoroutine)this.create(cont, coroutineScope)).invokeSuspend(unit);
	         return unit;
	      case 2:
	         return ((EventFetchCoroutine)this.create(cont, coroutineScope)).invokeSuspend(unit);
	      case 3:
	         ((EventFetchCoroutine)this.create(cont, coroutineScope)).invokeSuspend(unit);
	         return unit;
	      case 4:
	      default:
	         ((EventFetchCoroutine)this.create(cont, coroutineScope)).invokeSuspend(unit);
	         return unit;
	      }
	   }

	   @Override
	   public final Continuation create(Continuation continuation, Object scope) {
	      Continuation cont = continuation;
	      Object payload;
	      EventFetchCoroutine coroutine;
	      
	      // States 0, 1 and 4 copy owner and payload into the new instance; states 2 and 3 take
	      // the scope argument as owner instead.
	      switch(this.$state) {
	      case 0:
	    	  payload = this.payload;
	         return new EventFetchCoroutine((EventosActivity)this.owner, (String)payload, cont, (byte)0);
	      case 1:
	         payload = this.payload;
	         return new EventFetchCoroutine((MainActivity)this.owner, (String)payload, cont, (byte)1);
	      case 2:
	    	  coroutine = new EventFetchCoroutine ((RequestCreator) this.payload, cont, (byte)2);
	         coroutine.owner = scope ;
	         return coroutine;
	      case 3:
	    	  coroutine = new EventFetchCoroutine ((LifecycleScope) this.payload, cont, (byte)3);
	         coroutine.owner = scope ;
	         return coroutine;
	      case 4:
	      default:
	         return new EventFetchCoroutine((String)this.payload, (List)this.owner, cont);
	      }
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      try {
		      switch(this.$state) {
		      case 0:
		         AndroidUtil.throwOnFailure(result);
		         EventosActivity eventosActivity = (EventosActivity)this.owner;
		         // The payload is placed between the fixed prefix and "/scoreboard", so a payload
		         // of soccer/eng.1 gives a path ending sports/soccer/eng.1/scoreboard.
		         String url = MiscUtils.concat3("https://site.api.espn.com/apis/site/v2/sports/", (String)this.payload, "/scoreboard");
		         return eventosActivity.download(url);
		      case 1:
		    	  String uid, favoritesUrl;
		    	   AndroidUtil.throwOnFailure(result);
		    	   Context context = (MainActivity) this.owner;
		    	   uid = (String)this.payload;
		    	   try {
		    		   int changed;
		    		   String body, cloudJson;
			    	   JSONArray favoritesArray;
		    	   favoritesUrl = "https://favorites-db.example/usuarios/" + uid + "/favoritos/canais.json";
		    	   RequestBuilder builder = new RequestBuilder((byte)5);
		    	   builder.url(favoritesUrl);
		    	   builder.header("Accept", "application/json");
		    	   // The request is executed synchronously on the current thread through the
		    	   // client that FavoritesStore.rtdb holds.
		    	   PlaylistRequest request = new PlaylistRequest(builder);
		    	   HttpClient clientHolder = (HttpClient) FavoritesStore.rtdb.get();
		    	   PlaylistCall obj = new PlaylistCall(clientHolder, request);
		    	   
		    	   HttpResponse tmp = obj.execute();
		    	   HttpResponse response = tmp;
		    	   
		    	   if (response.successful) {
		    		   
		    		   ResponseBody responseBody = response.body;
		    		   
		    		   if (responseBody != null) {
		    			   
		    			   body = responseBody.string();
		    			   
		    		   } else {
		    			   
		    			   body = null;
		    		   
		    		   }
		    		   // A missing body is treated as empty so the single length check below
		    		   // covers both cases.
		    		   if (body == null) body = "";
		    		   
		    		   response.close();
		    		   // An empty body or the literal text null means nothing is stored remotely;
		    		   // in that case a non-empty local set is uploaded instead of merged.
		    		   if (body.length() > 0 && !body.equals("null")) {
		    			   
		    			   cloudJson = body;
		    			   changed = 0;
		    			   favoritesArray = new JSONArray(cloudJson);
		    			   // Set.add returns true only for new entries, so changed becomes 1 only
		    			   // when a value was absent: remote ["a","b",""] against local {"a"}
		    			   // skips the blank, adds b and sets changed.
		    			   synchronized(FavoritesStore.INSTANCE) {
		    				   int i = 0;
		    				   int len = favoritesArray.length();
		    			
		    				   while(i < len) {
		    					   String value = favoritesArray.optString(i, "");
		    					   if (!StringUtils.isEmpty(value) 
		    							   && FavoritesStore.favorites.add(value)) {
		    						   changed = 1;
		    					   }
		    					   
		    					   ++i;
		    				   }
		    			   }
		    			   
		    			   if (changed != 0) {
		    				   // The set is copied before storing it in the "Fast" preferences,
		    				   // and only when something new was added.
		    				   Set set = new HashSet(FavoritesStore.favorites);
		    				   context.getSharedPreferences("Fast", 0).edit().putStringSet("favorites", set).apply();
		    		           }
		    	      } else if ( !FavoritesStore.favorites.isEmpty()) {
		    		     FavoritesStore.INSTANCE.uploadFavorites(uid, FavoritesStore.favorites);
		    	      }
		    	   
		    	   } else {
		    		   response.close();
		    	   }
		    	   } catch (Exception ignored) {
		    		   
		    	   }
		    	   // Any exception from the request or JSON parsing is swallowed above, so this
		    	   // branch always completes with Unit.
		    	   return Unit.INSTANCE;
		      case 2:
		  		CoroutineScope coroutineScope = (CoroutineScope) this.owner;
		  		AndroidUtil.throwOnFailure(result);
		  		CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
		  		RequestCreator creator = (RequestCreator) this.payload;
		  		try {
		  			// keeps the checked InterruptedException catchable
		  			if (false) {
		  				throw (InterruptedException) null;
		  			}
		  			InterruptibleFuture future = new InterruptibleFuture();
		  			// cancelHandler keeps what startBlocking returns for this coroutine's context;
		  			// finishCancel in the finally below runs once get ends, normally or not.
		  			future.cancelHandler = UtilKt.startBlocking(UtilKt.contextOf(coroutineContext), true, (InterruptibleFuture) future);

		  			while (true) {
		  				Unsafe unsafe = UnsafeAccess.UNSAFE;
		  				long offset = InterruptibleFuture.STATE_OFFSET;
		  				// State 0 is swapped to 0 only to confirm it is still unchanged, retrying
		  				// if the swap loses; states 2 and 3 go straight to get, and any other
		  				// value is passed to throwIllegalState.
		  				int state = unsafe.getIntVolatile(future, offset);
		  				if (state != 0) {
		  					if (state != 2 && state != 3) {
		  						InterruptibleFuture.throwIllegalState(state);
		  						throw null;
		  					}
		  				} else if (!unsafe.compareAndSwapInt(future, offset, state, 0)) {
		  					continue;
		  				}

		  				try {
		  					return creator.get();
		  				} finally {
		  					future.finishCancel();
		  				}
		  			}
		  		} catch (InterruptedException interrupted) {
		  			// An interrupt during get is reported as cancellation, with the
		  			// InterruptedException kept as the cause.
		  			throw (new CancellationException("Blocking call was interrupted due to parent cancellation")).initCause((Throwable)interrupted);
		  		}
		      case 3:
		         AndroidUtil.throwOnFailure(result);
		         CoroutineScope ownerScope = (CoroutineScope) this.owner;
		         LifecycleScope lifecycleScope = (LifecycleScope) this.payload;
		         ObservedLifecycle lifecycle = lifecycleScope.lifecycle;
		         // Any lifecycle state ordered before INITIALIZED cancels the launching scope's
		         // context instead of registering the observer.
		         if (lifecycle.currentState.compareTo(LifecycleStage.INITIALIZED) >= 0) {
		            lifecycle.addObserver(lifecycleScope);
		         } else {
		            UtilKt.cancel(ownerScope.getCoroutineContext(), null);
		         }
		         return Unit.INSTANCE;
		      case 4:
		      default:
		         AndroidUtil.throwOnFailure(result);
		         String uid_ = (String)this.payload;
		         FavoritesStore2.syncFavorites(uid_, (List)this.owner);
		         return Unit.INSTANCE;
		      } 
      } catch (Throwable t) {
    	  throw rethrow(t);
      }
	   }

	   /**
	    * Leaves owner null; create fills it with the scope for states 2 and 3.
	    */
	   public EventFetchCoroutine(Object payload, Continuation completion, byte state) {
	      super(2, completion);
	      this.$state = state;
	      this.payload = payload;
	   }

	   /**
	    * Used for states 0 and 1, where owner is the activity and payload the league or user id.
	    */
	   public EventFetchCoroutine(MenuHost owner, String uid, Continuation completion, byte state) {
	      super(2, completion);
	      this.$state = state;
	      this.payload = uid;
	      this.owner = owner;
	   }
	}
