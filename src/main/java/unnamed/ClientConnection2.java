package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result.Failure;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientConnection2 {
    public final Context context;
    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;
    public final ExecutorService executor;
    public String clientId;
    public String deviceName;
    public boolean authenticated;

    public ClientConnection2(Context context, Socket socket, InputStream inputStream, OutputStream outputStream) {
        this.context = context;
        this.socket = socket;
        this.input = inputStream;
        this.output = outputStream;
        this.deviceName = "Celular";
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executor = newSingleThreadExecutor;
    }

    public final void sendWelcome() throws JSONException {
        this.authenticated = true;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("t", "welcome");
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("id", ConnectServer.deviceName);
        jSONObject2.put("name", ConnectServer.deviceLabel());
        jSONObject.put("tv", jSONObject2);
        String sendWelcome = jSONObject.toString();
        sendWelcome.getClass();
        send(sendWelcome);
        ConnectServer.notifyClients();
    }

    public final void send(String str) {
        this.executor.execute(new ClientConnection(this, str, (byte) 9));
    }

    public final void close() {
        ConnectServer.clientListeners.remove(this);
        String str = this.clientId;
        if (str != null) {
            ConnectServer.phoneSessions.remove(str);
            ConnectServer.mainHandler.post(new BroadcastRunnable((byte) 2));
            ConnectServer.notifyClients();
        }
        try {
            this.executor.shutdownNow();
        } catch (Throwable unused) {
        }
        try {
            this.socket.close();
        } catch (Throwable unused2) {
        }
    }

    public final void handleMessage(String str) throws JSONException {
        Object parsed;
        try {
            parsed = new JSONObject(str);
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        JSONObject jSONObject = (JSONObject) (parsed instanceof Failure ? null : parsed);
        if (jSONObject == null) {
            return;
        }
        String optString = jSONObject.optString("t");
        if (Intrinsics.areEqual(optString, "hello")) {
            String optString2 = jSONObject.optString("cid");
            optString2.getClass();
            if (StringUtils.isBlank(optString2)) {
                optString2 = null;
            }
            if (optString2 == null) {
                return;
            }
            String optString3 = jSONObject.optString("name", "Celular");
            optString3.getClass();
            String truncate = StringUtils.truncate(40, optString3);
            if (StringUtils.isBlank(truncate)) {
                truncate = "Celular";
            }
            this.deviceName = truncate;
            this.clientId = optString2;
            String optString4 = jSONObject.optString("pin");
            optString4.getClass();
            String obj = StringUtils.trim(optString4).toString();
            boolean z;
            boolean z2 = !StringUtils.isBlank(obj) && obj.equals(ConnectServer.pairingPin);
            Set set = ConnectServer.trustedClientIds;
            synchronized (set) {
                z = set.contains(optString2);
            }
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("fast_connect", 0);
            boolean autoApprove = sharedPreferences.getBoolean("auto_aprovar", false);
            if (z || z2 || autoApprove) {
                ConnectServer.trustClient(this.context, optString2);
                sendWelcome();
                ConnectServer.mainHandler.post(new ToastRunnable(this, (byte) 0));
                return;
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("t", "pending");
            jSONObject2.put("pin", "");
            jSONObject2.put("tvName", ConnectServer.deviceLabel());
            String jSONObject3 = jSONObject2.toString();
            jSONObject3.getClass();
            send(jSONObject3);
            String str2 = this.deviceName;
            ResultCallback3 resultCallback3 = new ResultCallback3(this, optString2, (byte) 0);
            ConnectServer.mainHandler.post(new PendingTimeoutRunnable(this, 60, resultCallback3, str2));
        } else if (Intrinsics.areEqual(optString, "ping")) {
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("t", "pong");
            if (jSONObject.has("c0")) {
                jSONObject4.put("c0", jSONObject.optLong("c0"));
            }
            jSONObject4.put("tv", System.currentTimeMillis());
            String jSONObject5 = jSONObject4.toString();
            jSONObject5.getClass();
            send(jSONObject5);
        } else if (this.authenticated) {
            optString.getClass();
            ConnectServer.mainHandler.post(new MediaTask(optString, jSONObject, this, (byte) 2));
        }
    }

    // Reads WebSocket frames until the server stops, the peer closes or the stream ends.
    public final void readLoop() {
        try {
            frames:
            while (true) {
                if (!ConnectServer.running || this.socket.isClosed()) {
                    break;
                }
                int read = this.input.read();
                if (read == -1) {
                    break;
                }
                int i = read & 15;
                int read2 = this.input.read();
                if (read2 == -1) {
                    break;
                }
                boolean z = (read2 & 128) != 0;
                long j = read2 & 127;
                if (j == 126) {
                    int read3 = this.input.read();
                    int read4 = this.input.read();
                    if (read3 == -1 || read4 == -1) {
                        break;
                    }
                    j = (read3 << 8) | read4;
                } else if (j == 127) {
                    j = 0;
                    for (int i2 = 0; i2 < 8; i2++) {
                        int read5 = this.input.read();
                        if (read5 == -1) {
                            break frames;
                        }
                        j = (j << 8) | (read5 & 255);
                    }
                }
                byte[] bArr = new byte[4];
                if (z) {
                    for (int i3 = 0; i3 < 4; i3++) {
                        int read6 = this.input.read();
                        if (read6 == -1) {
                            break frames;
                        }
                        bArr[i3] = (byte) read6;
                    }
                }
                if (j > 1048576) {
                    break;
                }
                int i4 = (int) j;
                byte[] bArr2 = new byte[i4];
                int i5 = 0;
                while (i5 < i4) {
                    int read7 = this.input.read(bArr2, i5, i4 - i5);
                    if (read7 == -1) {
                        break;
                    }
                    i5 += read7;
                }
                if (z) {
                    for (int i6 = 0; i6 < i4; i6++) {
                        bArr2[i6] = (byte) (bArr2[i6] ^ bArr[i6 % 4]);
                    }
                }
                if (i == 1) {
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    handleMessage(new String(bArr2, charset));
                } else if (i == 8) {
                    break;
                } else if (i == 9) {
                    // Answer a ping with an empty pong frame.
                    synchronized (this.output) {
                        this.output.write(138);
                        this.output.write(0);
                        this.output.flush();
                    }
                }
            }
        } catch (Exception unused) {
        } finally {
            close();
        }
    }
}
