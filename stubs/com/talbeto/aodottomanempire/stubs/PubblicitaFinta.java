/*
 * Stand-in for the advertising service's rewarded videos. Asked to show the video of a reward, it reports the video
 * watched to the end, so the game grants the reward its code names.
 */
package com.talbeto.aodottomanempire.stubs;

public final class PubblicitaFinta {

    private PubblicitaFinta() {
    }

    /**
     * Shows the rewarded video for this reward; true when the player watched it to the end.
     */
    public static boolean mostraVideo(String ricompensa) {
        return true;
    }
}
