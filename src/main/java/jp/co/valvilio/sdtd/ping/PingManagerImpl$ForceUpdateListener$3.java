/*
 * Key handler for the force-update dialog: key code 4 with action 1 sends the outer activity's
 * task to the back. It returns true for every key, so all key events are consumed and the dialog's
 * own key handling is skipped.
 */
package jp.co.valvilio.sdtd.ping;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PingManagerImpl$ForceUpdateListener$3 implements DialogInterface.OnKeyListener {

   PingManagerImpl$ForceUpdateListener$3(PingManagerImpl.ForceUpdateListener pingmanagerimpl_forceupdatelistener) {
      listener = pingmanagerimpl_forceupdatelistener;
   }

   final PingManagerImpl.ForceUpdateListener listener;

   @Override
   public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyEvent) {
      if(keyCode == 4 && keyEvent.getAction() == 1) {
         listener.outer.activity.moveTaskToBack(true);
      }
      return true;
   }
}
