/*
 * The app's ad sessions: sessions holds every one, activeSessions those that are live now.
 */
package app.lifecycle;

import java.util.ArrayList;

public final class AdSessionRegistry {
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    public final ArrayList<n5.AdSession> sessions = new ArrayList<>();
    public final ArrayList<n5.AdSession> activeSessions = new ArrayList<>();
}
