/*
 * Sends Messages to a bound service through a Messenger, tagging each with the application name.
 * Until serviceConnection reports a connection, sendMessage queues messages in pendingMessages. On
 * connect the queue is drained in the order the messages were added, and later messages go out
 * directly. After a disconnect, connected is false again, so messages queue up until the next
 * connect.
 */
package integration;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

import utils.LogUtil;

public class MessengerClient {
    public String appName;

    public static MessengerClient instance;

    public Messenger messenger = null;

    public Queue<Message> pendingMessages = new LinkedList<>();
    public boolean connected = false;

    public MessengerClient(String appName) {
        this.appName = appName;
    }

    public final void sendMessage(int type, Bundle data, Messenger replyTo) {
        // The data bundle must not be null; the application name overwrites any value already
        // stored under this key.
        data.putString("APPLICATION_NAME_BUNDLE_KEY", appName);
        // The handler target is null and both integer arguments are 0, so the receiver tells
        // messages apart only by type and bundle.
        Message msg = Message.obtain(null, type, 0, 0);
        msg.replyTo = replyTo;
        msg.setData(data);

        if (!connected) {
            pendingMessages.add(msg);
        } else {
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                Log.e("i", "sendMessage", e);
            }
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The queue is flushed through the new messenger before connected becomes true, so
            // queued messages go out ahead of any sent directly afterwards.
            messenger = new Messenger(service);
            LogUtil.debug("i", "onServiceConnected");
            sendPendingMessages();
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            LogUtil.debug("i", "onServiceDisconnected");
            messenger = null;
            connected = false;
        }
    };

    private void sendPendingMessages() {
        while (pendingMessages.size() > 0) {
            try {
                // poll removes the message before sending, so a message whose send throws is
                // dropped and the loop moves on to the next one.
                messenger.send(pendingMessages.poll());
            } catch (RemoteException e) {
                Log.e("i", "sendPendingMessages", e);
            }
        }
    }
}
