// Stand-in for the sound-wave Wi-Fi configuration library: told when a play starts and when
// it has finished (not when it is stopped). Called on the player's own thread.
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
