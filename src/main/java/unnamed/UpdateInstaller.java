/*
 * Coroutine body that downloads an update package into a fixed cache file, checks it and installs
 * it through PackageInstaller. The download URL and, after redirects, the final host must both
 * pass UpdateUtil.isAllowed; bytes go to the file and a SHA-256 digest together while progress is
 * reported. The digest is compared with the published sha256 when one is given, then the file is
 * streamed into an install session whose commit result arrives as a broadcast to this package. The
 * result is null on success or a message string naming the failed step.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateInstaller extends SuspendLambda implements Function2 {
    public final Context context;
    public final UpdateInfo request;

    /**
     * Receives the coroutine scope in create; invokeSuspend does not read it.
     */
    public Object scope;
    public final UpdateProgressListener progressListener;

    public UpdateInstaller(Context context, UpdateInfo updateRequest, UpdateProgressListener progressListener, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.request = updateRequest;
        this.progressListener = progressListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((UpdateInstaller) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        UpdateInfo updateRequest = this.request;
        UpdateProgressListener progressListener = this.progressListener;
        UpdateInstaller updateInstaller = new UpdateInstaller(this.context, updateRequest, progressListener, continuation);
        updateInstaller.scope = obj;
        return updateInstaller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object result = Unit.INSTANCE;
            // Rethrows if the coroutine was resumed with a failure.
            AndroidUtil.throwOnFailure(obj);
            Context context = this.context;
            File file = new File(context.getCacheDir(), "Fast-update.apk");
            UpdateInfo updateRequest = this.request;
            String url = updateRequest.url;
            // Checked before any network access; a refusal is returned as a message, not thrown.
            if (!UpdateUtil.isAllowed(url)) {
                return "endereço do download não permitido";
            }
            // Hashing while downloading makes the checksum cover exactly the bytes written,
            // without reading the file again.
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            UpdateProgressListener progressListener = this.progressListener;
            Object oFailure;
            try {
                RequestBuilder requestBuilder = new RequestBuilder((byte) 5);
                requestBuilder.url(url);
                requestBuilder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                PlaylistRequest request = new PlaylistRequest(requestBuilder);
                HttpClient client = HttpClients.getClient();
                client.getClass();
                HttpResponse response = new PlaylistCall(client, request).execute();
                String message = null;
                try {
                    // At most one message is chosen; the response is still closed before it is
                    // returned.
                    if (!response.successful) {
                        message = "download recusado (" + response.message + ")";
                    } else if (!UpdateUtil.isAllowed(response.request.url.host)) {
                        message = "download redirecionado para endereço não permitido";
                    } else {
                        ResponseBody body = response.body;
                        if (body == null) {
                            message = "download vazio";
                        } else {
                            long contentLength = body.contentLength();
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                InputStream input = body.source().inputStream();
                                try {
                                    byte[] buffer = new byte[65536];
                                    long j = 0;
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        fos.write(buffer, 0, read);
                                        sha.update(buffer, 0, read);
                                        j += read;
                                        // Progress is the fraction read so far, e.g. 32768 of
                                        // 131072 bytes reports 0.25; a length that is not positive
                                        // reports nothing.
                                        if (contentLength > 0) {
                                            progressListener.reportProgress(new Float((float) j / contentLength));
                                        }
                                    }
                                } catch (Throwable inputError) {
                                    // Hands the stream and the error to closeFinally, then
                                    // rethrows so the error reaches the outer catch.
                                    DisposedMarkers.closeFinally(input, inputError);
                                    throw inputError;
                                }
                                input.close();
                            } catch (Throwable fileError) {
                                DisposedMarkers.closeFinally(fos, fileError);
                                throw fileError;
                            }
                            fos.close();
                        }
                    }
                } catch (Throwable responseError) {
                    DisposedMarkers.closeFinally(response, responseError);
                    throw responseError;
                }
                response.close();
                if (message != null) {
                    return message;
                }
                oFailure = result;
            } catch (Throwable th3) {
                // Any exception during the download becomes a Failure whose message is returned
                // below.
                oFailure = new Failure(th3);
            }
            Throwable exceptionOrNull = Results.exceptionOrNull(oFailure);
            if (exceptionOrNull != null) {
                return "falha ao baixar: " + exceptionOrNull.getMessage();
            }
            String str3 = updateRequest.sha256;
            byte[] digest = sha.digest();
            digest.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            int i = 0;
            for (byte b : digest) {
                i++;
                if (i > 1) {
                    sb.append("");
                }
                // Each byte becomes two lowercase hex digits with no separator: 10 gives 0a and -1
                // gives ff, so 32 digest bytes give 64 characters.
                sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            sb.append("");
            String digestHex = sb.toString();
            // Skipped when no sha256 is published or it is blank; the published value is trimmed
            // before matching, and a mismatch deletes the file.
            if (str3 != null && !StringUtils.isBlank(str3) && !StringMatcher.matches(StringUtils.trim(str3).toString(), digestHex)) {
                file.delete();
                return "arquivo baixado não confere com o publicado (sha256)";
            }
            Object installResult = result;
            try {
                PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
                packageInstaller.getClass();
                int iCreateSession = packageInstaller.createSession(new PackageInstaller.SessionParams(1));
                PackageInstaller.Session sessionOpenSession = packageInstaller.openSession(iCreateSession);
                try {
                    // Declares the full file length up front, then copies the file in and syncs
                    // the stream before closing it.
                    OutputStream outputStreamOpenWrite = sessionOpenSession.openWrite("Fast", 0L, file.length());
                    try {
                        FileInputStream apk = new FileInputStream(file);
                        try {
                            outputStreamOpenWrite.getClass();
                            UtilKt.copyTo(apk, outputStreamOpenWrite);
                        } catch (Throwable copyError) {
                            DisposedMarkers.closeFinally(apk, copyError);
                            throw copyError;
                        }
                        apk.close();
                        sessionOpenSession.fsync(outputStreamOpenWrite);
                    } catch (Throwable writeError) {
                        DisposedMarkers.closeFinally(outputStreamOpenWrite, writeError);
                        throw writeError;
                    }
                    outputStreamOpenWrite.close();
                    // The session id doubles as the PendingIntent request code, so each session's
                    // commit gets its own broadcast.
                    sessionOpenSession.commit(PendingIntent.getBroadcast(context, iCreateSession, new Intent("br.com.Zenlara.tv.INSTALADO").setPackage(context.getPackageName()), 167772160).getIntentSender());
                } catch (Throwable sessionError) {
                    DisposedMarkers.closeFinally(sessionOpenSession, sessionError);
                    throw sessionError;
                }
                sessionOpenSession.close();
                // Runs only once the session was committed and closed without error.
                UpdateUtil.afterInstall(context);
            } catch (Throwable installError) {
                installResult = new Failure(installError);
            }
            Throwable exceptionOrNull2 = Results.exceptionOrNull(installResult);
            if (exceptionOrNull2 != null) {
                return "falha ao instalar: " + exceptionOrNull2.getMessage();
            }
            // Null signals that every step up to the commit finished without error.
            return null;
        } catch (Throwable undeclared) {
            // Exceptions outside the inner handlers, such as from MessageDigest.getInstance, are
            // rethrown unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
