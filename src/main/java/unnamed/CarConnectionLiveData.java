package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;

/**
 * androidx.car.app.connection CarConnectionTypeLiveData look-alike: the type of the connection to a
 * car (0 not connected, 1 native, 2 projection), read from the car host's content provider while
 * observed, and read again whenever the host broadcasts an update (CarConnectionRegistrar kinds 1
 * and 0 are onActive and onInactive).
 */
public class CarConnectionLiveData extends LiveData<Integer> implements BroadcastTarget {
    public static final String CAR_CONNECTION_STATE = "CarConnectionState";
    public static final Uri HOST_URI = new Uri.Builder().scheme("content").authority("androidx.car.app.connection").build();
    private static final int QUERY_TOKEN = 42;
    private static final int CONNECTION_TYPE_NOT_CONNECTED = 0;
    private static final String TAG = "CarApp.Connection";

    public final Context context;
    public final AppBroadcastReceiver receiver;
    private final AsyncQueryHandler queryHandler;

    public CarConnectionLiveData(Context context) {
        this.context = context;
        this.receiver = new AppBroadcastReceiver(this, (byte) 1);
        this.queryHandler = new QueryHandler(context.getContentResolver(), this);
    }

    @Override
    protected void onActive() {
        new CarConnectionRegistrar(this, (byte) 1).run();
    }

    @Override
    protected void onInactive() {
        new CarConnectionRegistrar(this, (byte) 0).run();
        this.queryHandler.cancelOperation(QUERY_TOKEN);
    }

    @Override
    public void onBroadcast() {
        queryState();
    }

    /** Asks the car host for the connection state; the answer is posted as this live data's value. */
    public void queryState() {
        this.queryHandler.startQuery(QUERY_TOKEN, null, HOST_URI, new String[]{CAR_CONNECTION_STATE}, null, null, null);
    }

    private static final class QueryHandler extends AsyncQueryHandler {
        private final CarConnectionLiveData owner;

        QueryHandler(ContentResolver resolver, CarConnectionLiveData owner) {
            super(resolver);
            this.owner = owner;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor response) {
            if (response == null) {
                Log.w(TAG, "Null response from content provider when checking connection to the car, treating as disconnected");
                owner.postValue(CONNECTION_TYPE_NOT_CONNECTED);
                return;
            }
            try {
                int column = response.getColumnIndex(CAR_CONNECTION_STATE);
                if (column < 0) {
                    Log.e(TAG, "Connection to car response is missing the connection type, treating as disconnected");
                    owner.postValue(CONNECTION_TYPE_NOT_CONNECTED);
                    return;
                }
                if (!response.moveToNext()) {
                    Log.e(TAG, "Connection to car response is empty, treating as disconnected");
                    owner.postValue(CONNECTION_TYPE_NOT_CONNECTED);
                    return;
                }
                owner.postValue(response.getInt(column));
            } finally {
                response.close();
            }
        }
    }
}
