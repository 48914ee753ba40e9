package app.benefit.core.auth;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import java.util.ArrayList;
import java.util.Set;

import e.s.a.a;

// Sends the session-ready intent through the local broadcast manager.
public final class SessionBroadcastHandler implements h.c.a0.f_2 {
    public final AuthManager authManager;

    @Override
    public final void b(Object t) {
        AuthManager authManager = this.authManager;
        String sessionValue = (String) t;
        a localBroadcastManager = a.a(authManager.context);
        android.content.Intent intent = new Intent("com.zenvitec.buzzad.benefit.core.auth.SESSION_READY_INTENT_FILTER");
        // Matching and flag changes happen under lock d, so no other thread locking d sees the c
        // flags mid-pass.
        synchronized(localBroadcastManager.d) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(localBroadcastManager.c.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION. Only with it set are the verbose
            // resolution logs written.
            boolean debug = (intent.getFlags()&8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }

            // Entries are looked up by action alone. With no entries for the action, nothing is
            // queued or sent.
            ArrayList<a.c_2> entry = (ArrayList)localBroadcastManager.e.get(intent.getAction());
            if (entry != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entry);
                }

                Object receivers = null;

                for(int i = 0; i < entry.size(); ++i) {
                    a.c_2 receiver = (a.c_2)entry.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a);
                    }

                    // An entry whose c is already set is skipped, so each entry is added at most
                    // once per broadcast.
                    if (receiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // IntentFilter.match returns a non-negative value on a match. The codes -1
                        // to -4 mean the type, data, action or category failed.
                        int match = receiver.a.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }

                            // The list is created on the first match, so null below means no
                            // filter matched.
                            if (receivers == null) {
                                receivers = new ArrayList();
                            }

                            ((ArrayList)receivers).add(receiver);
                            receiver.c = true;
                        } else if (debug) {
                            String reason;
                            switch(match) {
                                case -4:
                                    reason = "category";
                                    break;
                                case -3:
                                    reason = "action";
                                    break;
                                case -2:
                                    reason = "data";
                                    break;
                                case -1:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                            }

                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    // The c flags are cleared after matching, so the next broadcast starts with
                    // every entry eligible.
                    for(int i = 0; i < ((ArrayList)receivers).size(); ++i) {
                        ((a.c_2)((ArrayList)receivers).get(i)).c = false;
                    }

                    localBroadcastManager.f.add(new a.b_2(intent, (ArrayList)receivers));
                    // Message 1 is sent only when none is pending, so at most one is pending
                    // however many entries f holds.
                    if (!localBroadcastManager.g.hasMessages(1)) {
                        localBroadcastManager.g.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public SessionBroadcastHandler(AuthManager authManager) {
        this.authManager = authManager;
    }
}
