/*
 * Button handler for the force-update dialog. When showAppStoreButton is set, it opens the store
 * page for the activity's own package name; otherwise it moves the activity's task to the back.
 * The index of the pressed button is not consulted.
 */
package jp.co.valvilio.sdtd.ping;

import android.content.DialogInterface;

class PingManagerImpl$ForceUpdateListener$4 implements DialogInterface.OnClickListener {

   PingManagerImpl$ForceUpdateListener$4(PingManagerImpl.ForceUpdateListener pingmanagerimpl_forceupdatelistener, boolean flag) {
      listener = pingmanagerimpl_forceupdatelistener;
      showAppStoreButton = flag;
   }

   final PingManagerImpl.ForceUpdateListener listener;
   final boolean showAppStoreButton;

   @Override
   public void onClick(DialogInterface dialoginterface, int which) {
      if(showAppStoreButton) {
            PingManagerImpl.ForceUpdateListener.openAppStore(listener.outer.activity, listener.outer.activity.getPackageName());
      } else {
      listener.outer.activity.moveTaskToBack(true);
      }
   }
}
