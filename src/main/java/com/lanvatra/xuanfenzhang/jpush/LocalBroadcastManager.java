/*
 * A lazily created singleton holds a list of receiver and filter pairs. registerReceiver appends a
 * record and unregisterReceiver drops every record for that receiver; sendBroadcast copies the
 * matching receivers out under the list's lock and delivers after releasing it, so a receiver may
 * register or unregister from inside onReceive without a concurrent modification. The return value
 * only says whether a receiver matched, not whether delivery has happened yet.
 */
package com.lanvatra.xuanfenzhang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app broadcasts: intents never leave the process. A receiver gets an intent whose action its
 * filter matches, always on the main thread (at once when sent from it, else through a Handler).
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager sInstance;

    private final Context mAppContext;
    private final Handler mHandler;
    private final List<ReceiverRecord> mReceivers = new ArrayList<>();

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (sInstance == null) {
                // The application context is kept, so the singleton never holds on to an activity.
                sInstance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        synchronized (mReceivers) {
            // Registering the same receiver twice adds two records, so one broadcast reaches it
            // twice.
            mReceivers.add(new ReceiverRecord(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            // Walking backwards lets remove(i) run without skipping the record after it.
            for (int i = mReceivers.size() - 1; i >= 0; i--) {
                if (mReceivers.get(i).receiver == receiver) {
                    mReceivers.remove(i);
                }
            }
        }
    }

    /**
     * @return true when at least one receiver matched
     */
    public boolean sendBroadcast(final Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return false;
        }
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (mReceivers) {
            for (ReceiverRecord record : mReceivers) {
                // Only the action is matched; categories, data and type in the filter play no
                // part.
                if (record.filter.matchAction(intent.getAction())) {
                    targets.add(record.receiver);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, intent);
        } else {
            // A posted delivery uses the list built now, so a receiver unregistered before it runs
            // still gets the intent.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, intent);
                }
            });
        }
        return true;
    }

    private void deliver(List<BroadcastReceiver> targets, Intent intent) {
        for (BroadcastReceiver receiver : targets) {
            // Receivers get the application context, not the sender's.
            receiver.onReceive(mAppContext, intent);
        }
    }

    private static class ReceiverRecord {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

}
