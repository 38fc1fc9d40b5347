/*
 * Listener for network service discovery registration. A failed registration is logged as a
 * warning with its error code, and a successful one logs the service name, or null when no info is
 * given. Both unregistration callbacks ignore their events.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public final class MdnsRegistrationListener implements NsdManager.RegistrationListener {
   @Override
   public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
      Log.w("Quick Pair", "Falha ao registrar mDNS: " + errorCode);
   }

   @Override
   public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
      String serviceName = serviceInfo != null ? serviceInfo.getServiceName() : null;
      Log.i("Quick Pair", "mDNS registrado: " + serviceName);
   }

   @Override
   public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {
   }

   @Override
   public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
   }
}
