/*
 * Dismiss handler for the force-update dialog. It clears the listener's dialog reference only when
 * the dismissed dialog is the one held, so a newer dialog stored in the meantime is kept.
 */
package jp.co.valvilio.sdtd.ping;

import android.content.DialogInterface;

class PingManagerImpl$ForceUpdateListener$5 implements DialogInterface.OnDismissListener {

   PingManagerImpl$ForceUpdateListener$5(PingManagerImpl.ForceUpdateListener pingmanagerimpl_forceupdatelistener) {
      listener = pingmanagerimpl_forceupdatelistener;
   }

   final PingManagerImpl.ForceUpdateListener listener;

   @Override
   public void onDismiss(DialogInterface dialoginterface) {
      if(listener.dialog == dialoginterface) {
         listener.dialog = null;
      }
   }
}
