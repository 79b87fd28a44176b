package com.syrator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for network changes.
 * To be used by netwrk controller to know the
 * status of network.
 * 
 */
public class AdNetworkBroadcastReceiver extends BroadcastReceiver
{
  //-------------------------
  // Variables
  //-------------------------
  private AdNetworkController networkController;  //!< Network controller to inform about network updates.
  
  //-------------------------
  // Required methods.
  //-------------------------
  /**
   * Constructor to set network controller.
   * @param networkController
   */
  public AdNetworkBroadcastReceiver(AdNetworkController networkController)
  {
    super();
    this.networkController = networkController;
  }

  /**
   * This is the method where information about network is
   * received.
   */
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if(action.equals(AdDefines.decodeString("")))
    {
      networkController.onConnectionChanged();
    }
  }
}
