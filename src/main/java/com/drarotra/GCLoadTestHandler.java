/*
 * Lets load-test automation learn that the game finished loading and then shut it down.
 * finished_loading registers the shared instance for the shut-down action, then broadcasts load
 * completion; onReceive tells the Unity side, finishes the activity and kills the process.
 */
package com.drarotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

public class GCLoadTestHandler extends BroadcastReceiver
{   
    /**
     * Created lazily on the first instance() call and reused afterwards.
     */
    private static GCLoadTestHandler s_instance;
    
    public static GCLoadTestHandler instance()
    {
        if (null == s_instance)
        {
            s_instance = new GCLoadTestHandler();
        }
        
        return s_instance;
    }
    
    public void finished_loading()
    {
        // The receiver is registered before LoadComplete is sent, so it is already listening when
        // automation answers with the shut-down action.
        final IntentFilter intent_filter = new IntentFilter();
        intent_filter.addAction("drarotra.action.ShutDown");
        
        // Only an app holding the load-test permission, which the manifest keeps to apps signed
        // like this one, may shut the game down.
        NativeUtilities.get_activity().registerReceiver(this, intent_filter, "drarotra.permission.LoadTest", null);
        
        // Send broadcast that we are finished loading
        final Intent intent = new Intent("drarotra.action.LoadComplete");
        UnityPlayer.currentActivity.sendBroadcast(intent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        if (intent.getAction().equals("drarotra.action.ShutDown")) 
        {
            intent.getStringExtra("FirstLoad");
        
            // The Unity side is told before the activity finishes and the process ends.
            NativeUtilities.send_message("GCLoadTestHandler", "load_automation_shut_down", "");
            UnityPlayer.currentActivity.finish();
            
            // Ends the process at once after finish(), rather than leaving it running after the
            // activity closes.
            android.os.Process.killProcess(android.os.Process.myPid());  
        }
    }
}
